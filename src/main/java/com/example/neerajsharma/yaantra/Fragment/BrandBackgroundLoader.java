/*
 * Sets a bitmap from BrandFragment2's BitmapLoadTask as the background of the fragment's
 * backgroundView, after the base task's onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BrandBackgroundLoader extends BrandFragment2.BitmapLoadTask {

    private BrandFragment2 brandFragment;

    BrandBackgroundLoader(BrandFragment2 fragment) {
        // The qualified super call binds the inner BitmapLoadTask to this BrandFragment2.
        fragment.super();
        this.brandFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        brandFragment.backgroundView.setBackgroundDrawable(background);
    }
}
