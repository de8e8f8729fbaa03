/*
 * Sets a bitmap from BannerFragment2's BitmapLoadTask as the background of the fragment's
 * backgroundView, once the base onPostExecute has run.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BannerBackgroundLoader extends BannerFragment2.BitmapLoadTask {

    private BannerFragment2 bannerFragment;

    BannerBackgroundLoader(BannerFragment2 fragment) {
        // The qualified super call gives the inner BitmapLoadTask its enclosing BannerFragment2
        // instance.
        fragment.super();
        this.bannerFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        bannerFragment.backgroundView.setBackgroundDrawable(background);
    }
}
