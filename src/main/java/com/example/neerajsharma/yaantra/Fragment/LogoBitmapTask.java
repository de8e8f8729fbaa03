/*
 * When the logo load task finishes, shows the resulting bitmap as the logo view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class LogoBitmapTask extends LogoFragment.LogoLoadTask {
	final LogoFragment logoFragment;
	
	LogoBitmapTask(LogoFragment logofragment) {
		logofragment.super();
		logoFragment = logofragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// The explicit super call reaches the base task's handler and does not loop back into the
		// override.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		logoFragment.logoView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
