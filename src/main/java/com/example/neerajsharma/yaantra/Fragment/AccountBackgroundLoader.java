/*
 * Sets a bitmap from AccountFragment's BitmapLoadTask as the background of that fragment's
 * backgroundView, after the base task's own onPostExecute has run.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class AccountBackgroundLoader extends AccountFragment.BitmapLoadTask {

    private AccountFragment accountFragment;

    AccountBackgroundLoader(AccountFragment fragment) {
        // The qualified super call supplies the enclosing AccountFragment that the inner
        // BitmapLoadTask class needs.
        fragment.super();
        this.accountFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        accountFragment.backgroundView.setBackgroundDrawable(background);
    }
}
