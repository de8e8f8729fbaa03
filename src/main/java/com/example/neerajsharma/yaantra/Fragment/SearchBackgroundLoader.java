/*
 * Sets a bitmap from SearchFragment3's BitmapLoadTask as the background of the fragment's
 * backgroundView, after the base onPostExecute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class SearchBackgroundLoader extends SearchFragment3.BitmapLoadTask {

    private SearchFragment3 searchFragment;

    SearchBackgroundLoader(SearchFragment3 fragment, String url) {
        // The qualified super call binds the task to this SearchFragment3 and passes the url to
        // the base constructor.
        fragment.super(url);
        this.searchFragment = fragment;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        searchFragment.backgroundView.setBackgroundDrawable(background);
    }
}
