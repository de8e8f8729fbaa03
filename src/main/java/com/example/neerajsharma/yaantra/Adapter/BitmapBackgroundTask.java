/*
 * Loads a bitmap through BitmapTask's base task and sets it as the background drawable of the
 * given holder's image view.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// Task whose loaded bitmap becomes the holder's background
class BitmapBackgroundTask extends BitmapTask.BaseTask {

    final BitmapTask.BitmapHolder holder;

    BitmapBackgroundTask(BitmapTask adapter, String image_url, BitmapTask.BitmapHolder holder){
        // BaseTask is an inner class of BitmapTask, so its constructor needs an enclosing
        // instance, supplied by the qualified adapter.super call.
        adapter.super(image_url);
        this.holder=holder;
    }

    // Show loaded bitmap
    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        holder.image.setBackgroundDrawable(background);
    }


    @Override
    protected void onPostExecute(Object object) {
        // The base callback receives Object, so the result is cast to Bitmap before display.
        showBitmap((Bitmap) object);
    }
}
