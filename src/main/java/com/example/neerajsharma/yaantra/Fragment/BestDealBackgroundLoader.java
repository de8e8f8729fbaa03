/*
 * Sets a bitmap from BestDealFragment's BitmapLoadTask as the background of the view returned by
 * getBackgroundView, after the base onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BestDealBackgroundLoader extends BestDealFragment.BitmapLoadTask {

    private BestDealFragment bestDealFragment;

    BestDealBackgroundLoader(BestDealFragment fragment) {
        // The qualified super call supplies the enclosing BestDealFragment needed by the inner
        // task class.
        fragment.super();
        this.bestDealFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        bestDealFragment.getBackgroundView().setBackgroundDrawable(background);
    }
}
