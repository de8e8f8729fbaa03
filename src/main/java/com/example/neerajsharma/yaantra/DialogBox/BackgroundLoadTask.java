/*
 * Sets an image download's resulting bitmap as the background of the owning ImageDialog's
 * imageHolder, then makes its contentLayout visible.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class BackgroundLoadTask extends ImageDialog.ImageDownloadTask
{
    final ImageDialog owner;

    // Uses the downloaded bitmap as background and reveals the content view.
    protected void applyBitmap(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
        owner.imageHolder.setBackgroundDrawable(bitmapdrawable);
        owner.contentLayout.setVisibility(View.VISIBLE);
    }

    BackgroundLoadTask(ImageDialog dialog, String s)
    {
        // The parent task is an inner class of ImageDialog, so its constructor must be called on
        // the dialog instance.
        dialog.super(s);
        owner = dialog;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        applyBitmap((Bitmap)obj);
    }
}
