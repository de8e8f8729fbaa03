/*
 * When the fragment's avatar load task finishes, sets the resulting bitmap as the avatar view's
 * background.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class AvatarBitmapTask extends AvatarFragment.AvatarLoadTask {
	final AvatarFragment avatarFragment;
	
	AvatarBitmapTask(AvatarFragment avatarfragment) {
		avatarfragment.super();
		avatarFragment = avatarfragment;
	}

	protected void applyBitmap(Bitmap bitmap) {
		// Runs the base task's onPostExecute, not this class's override, so the two methods never
		// call each other in a loop.
		super.onPostExecute(bitmap);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
		avatarFragment.avatarView.setBackgroundDrawable(bitmapdrawable);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		applyBitmap(bitmap);
	}
}
