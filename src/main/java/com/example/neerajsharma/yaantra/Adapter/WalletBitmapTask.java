/*
 * Loads a bitmap through WalletTask's base task and sets it as the background drawable of the
 * given holder's image view.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// Task whose loaded bitmap becomes the holder's background
class WalletBitmapTask extends WalletTask.BaseTask {

    final WalletTask.WalletHolder holder;

    WalletBitmapTask(WalletTask adapter, String image_url, WalletTask.WalletHolder holder){
        // BaseTask is an inner class of WalletTask, so the qualified adapter.super call supplies
        // its enclosing instance.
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
        // The base callback passes Object, so the result is cast to Bitmap before it is shown.
        showBitmap((Bitmap) object);
    }
}
