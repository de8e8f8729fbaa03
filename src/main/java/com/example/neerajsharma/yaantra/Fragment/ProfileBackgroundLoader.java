/*
 * Sets a bitmap from ProfileFragment's BitmapLoadTask as the background of that fragment's
 * backgroundView, after the base task's onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class ProfileBackgroundLoader extends ProfileFragment.BitmapLoadTask {

    private ProfileFragment profileFragment;

    ProfileBackgroundLoader(ProfileFragment fragment) {
        // The qualified super call supplies the enclosing ProfileFragment for the inner task.
        fragment.super();
        this.profileFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        profileFragment.backgroundView.setBackgroundDrawable(background);
    }
}
