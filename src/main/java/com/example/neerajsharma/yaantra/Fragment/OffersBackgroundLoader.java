/*
 * Sets a bitmap from OffersFragment's BitmapLoadTask as the background of the view returned by
 * getBackgroundView, after the base onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class OffersBackgroundLoader extends OffersFragment.BitmapLoadTask {

    private OffersFragment offersFragment;

    OffersBackgroundLoader(OffersFragment fragment) {
        // The qualified super call binds the inner task to this OffersFragment.
        fragment.super();
        this.offersFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        offersFragment.getBackgroundView().setBackgroundDrawable(background);
    }
}
