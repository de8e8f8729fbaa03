/*
 * Sets a bitmap from CartFragment's BitmapLoadTask as the background of the fragment's
 * backgroundView and fixes that view's height. The base onPostExecute runs first.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

class CartBackgroundLoader extends CartFragment.BitmapLoadTask {
    private CartFragment cartFragment;

    CartBackgroundLoader( CartFragment cartFragment) {
        // The qualified super call provides the enclosing CartFragment required by the inner task
        // class.
        cartFragment.super();
        this.cartFragment = cartFragment;

    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmapWithHeight(bitmap);
    }

    protected void applyBitmapWithHeight(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        // A NullPointerException, such as when getActivity returns null for a detached fragment,
        // is caught and ignored, so the background is left unset.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            cartFragment.getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);

            // The cast requires backgroundView to sit in a LinearLayout. The height is a pixel
            // value, 180 here, and setLayoutParams re-applies it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cartFragment.backgroundView.getLayoutParams();
            layoutParams.height = 180;

            cartFragment.backgroundView.setLayoutParams(layoutParams);
            cartFragment.backgroundView.setBackgroundDrawable(background);
        } catch (NullPointerException e) {

        }
    }
}
