/*
 * Sets a bitmap from NewArrivalsFragment's BitmapLoadTask as the background of the view returned
 * by getBackgroundView, after the base onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class NewArrivalsBackgroundLoader extends NewArrivalsFragment.BitmapLoadTask {

    private NewArrivalsFragment newArrivalsFragment;

    NewArrivalsBackgroundLoader(NewArrivalsFragment fragment) {
        // The qualified super call supplies the enclosing NewArrivalsFragment that the inner task
        // class needs.
        fragment.super();
        this.newArrivalsFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        newArrivalsFragment.getBackgroundView().setBackgroundDrawable(background);
    }
}
