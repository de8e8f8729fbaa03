/*
 * Load task for the header fragment's second image. The string argument is passed to the base
 * constructor, and the resulting bitmap becomes the second image view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class HeaderSecondBitmapTask extends HeaderFragment.HeaderLoadTask {
	final HeaderFragment headerFragment;
	
	HeaderSecondBitmapTask(HeaderFragment headerfragment, String s) {
		headerfragment.super(s);
		headerFragment = headerfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// super selects the base task's onPostExecute rather than this override, which avoids
		// recursion.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		headerFragment.secondImageView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
