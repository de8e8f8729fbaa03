/*
 * Sets a bitmap from DealsFragment's BitmapLoadTask as the background of that fragment's
 * backgroundView, once the base onPostExecute has run.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class DealsBackgroundLoader extends DealsFragment.BitmapLoadTask {

    private DealsFragment dealsFragment;

    DealsBackgroundLoader(DealsFragment fragment) {
        // The qualified super call binds the inner task to this DealsFragment.
        fragment.super();
        this.dealsFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        dealsFragment.backgroundView.setBackgroundDrawable(background);
    }
}
