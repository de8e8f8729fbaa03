/*
 * Sets a bitmap from TypeFragment's BitmapLoadTask as the background of the fragment's primary
 * background view, after the base onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class TypeBackgroundLoader extends TypeFragment.BitmapLoadTask {

    private TypeFragment typeFragment;

    TypeBackgroundLoader(TypeFragment fragment, String url) {
        // The qualified super call binds the task to this TypeFragment and passes the url to the
        // base constructor.
        fragment.super(url);
        this.typeFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        typeFragment.getPrimaryBackgroundView().setBackgroundDrawable(background);
    }
}
