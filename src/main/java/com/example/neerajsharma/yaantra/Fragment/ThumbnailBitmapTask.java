/*
 * When the thumbnail load task finishes, shows the bitmap as the thumbnail view's background
 * drawable.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class ThumbnailBitmapTask extends ThumbnailFragment.ThumbnailLoadTask {
	final ThumbnailFragment thumbnailFragment;
	
	ThumbnailBitmapTask(ThumbnailFragment thumbnailfragment) {
		thumbnailfragment.super();
		thumbnailFragment = thumbnailfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// Goes to the base task's onPostExecute explicitly, because calling the override here
		// would recurse.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		thumbnailFragment.thumbnailView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
