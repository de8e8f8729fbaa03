/*
 * When the fragment's banner load task finishes, wraps the bitmap in a drawable and uses it as the
 * banner view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BannerBitmapTask extends BannerFragment.BannerLoadTask {
	final BannerFragment bannerFragment;
	
	BannerBitmapTask(BannerFragment bannerfragment) {
		bannerfragment.super();
		bannerFragment = bannerfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// super reaches the base task's onPostExecute, not the override below, so this call does
		// not recurse.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		bannerFragment.bannerView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
