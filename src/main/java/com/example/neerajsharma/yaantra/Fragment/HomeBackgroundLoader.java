/*
 * Sets a bitmap from HomeFragment's BitmapLoadTask as the background of that fragment's
 * backgroundView, after the base task's onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class HomeBackgroundLoader extends HomeFragment.BitmapLoadTask {

    private HomeFragment homeFragment;

    HomeBackgroundLoader(HomeFragment fragment) {
        // The qualified super call supplies the enclosing HomeFragment for the inner class.
        fragment.super();
        this.homeFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }
    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        homeFragment.backgroundView.setBackgroundDrawable(background);
    }
}
