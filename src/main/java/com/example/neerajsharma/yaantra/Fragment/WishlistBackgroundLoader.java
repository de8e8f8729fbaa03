/*
 * Sets a bitmap from WishListFragment's BitmapLoadTask as the background of that fragment's
 * backgroundView, after the base onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class WishlistBackgroundLoader extends WishListFragment.BitmapLoadTask {

    private WishListFragment wishlistFragment;

    WishlistBackgroundLoader(WishListFragment fragment) {
        // The qualified super call supplies the enclosing WishListFragment for the inner task
        // class.
        fragment.super();
        this.wishlistFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        wishlistFragment.backgroundView.setBackgroundDrawable(background);
    }
}
