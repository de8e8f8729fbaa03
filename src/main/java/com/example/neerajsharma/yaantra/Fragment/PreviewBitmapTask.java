/*
 * When the preview fragment's load task finishes, wraps the bitmap in a drawable and sets it as
 * the preview view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class PreviewBitmapTask extends PreviewFragment.PreviewLoadTask {
	final PreviewFragment previewFragment;
	
	PreviewBitmapTask(PreviewFragment previewfragment) {
		previewfragment.super();
		previewFragment = previewfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// super targets the base task's onPostExecute, so the override below is not called again.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		previewFragment.previewView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
