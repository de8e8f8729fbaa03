/*
 * Sets a bitmap from SubCategoryFragment's BitmapLoadTask as the background of the view returned
 * by getBackgroundView, once the base onPostExecute has run.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class SubCategoryBackgroundLoader extends SubCategoryFragment.BitmapLoadTask {

    private SubCategoryFragment subCategoryFragment;

    SubCategoryBackgroundLoader(SubCategoryFragment fragment) {
        // The qualified super call supplies the enclosing SubCategoryFragment needed by the inner
        // class.
        fragment.super();
        this.subCategoryFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        subCategoryFragment.getBackgroundView().setBackgroundDrawable(background);
    }
}
