/*
 * Loads a bitmap through the icon fragment's task, passing the string argument to the base
 * constructor, and shows the result as the icon view's background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class IconBitmapTask extends IconFragment.IconLoadTask {
	final IconFragment iconFragment;
	
	IconBitmapTask(IconFragment iconfragment, String s) {
		iconfragment.super(s);
		iconFragment = iconfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// The base onPostExecute runs first, and super keeps it from calling back into the
		// override.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		iconFragment.iconView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
