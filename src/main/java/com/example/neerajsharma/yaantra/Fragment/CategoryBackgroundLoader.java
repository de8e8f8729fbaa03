/*
 * Sets a bitmap from CategoryFragment's BitmapLoadTask as the background of that fragment's
 * backgroundView, after the base task's onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class CategoryBackgroundLoader extends
        CategoryFragment.BitmapLoadTask {

    private CategoryFragment categoryFragment;

    CategoryBackgroundLoader(CategoryFragment fragment) {
        // The qualified super call supplies the enclosing CategoryFragment for the inner task
        // class.
        fragment.super();
        this.categoryFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        categoryFragment.backgroundView.setBackgroundDrawable(background);
    }
}
