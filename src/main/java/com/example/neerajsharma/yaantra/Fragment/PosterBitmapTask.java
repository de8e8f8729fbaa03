/*
 * When the poster load task finishes, sets the bitmap as the poster view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class PosterBitmapTask extends PosterFragment.PosterLoadTask {
	final PosterFragment posterFragment;
	
	PosterBitmapTask(PosterFragment posterfragment) {
		posterfragment.super();
		posterFragment = posterfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// Invokes the base class's onPostExecute, not the override below, so the call does not
		// recurse.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		posterFragment.posterView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
