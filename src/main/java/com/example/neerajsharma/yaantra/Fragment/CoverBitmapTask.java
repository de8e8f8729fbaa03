/*
 * When the cover load task finishes, logs the fragment's image link and shows the bitmap as the
 * cover view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class CoverBitmapTask extends CoverFragment.CoverLoadTask {
	final CoverFragment coverFragment;
	
	CoverBitmapTask(CoverFragment coverfragment) {
		coverfragment.super();
		coverFragment = coverfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// The link is printed to standard output on every completion, before the drawable is
		// applied.
		System.out.println((new StringBuilder()).append("Phone My lik : ").append(coverFragment.imageLink).toString());
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		coverFragment.coverView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
