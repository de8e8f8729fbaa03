/*
 * Opens the cart screen from the toolbar after saving "Cart Item" under headerkey in the
 * fragment's shared preferences.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.CartItemActivity;

class CartButtonListener implements View.OnClickListener {
	final ToolBarFragment toolBarFragment;
	
	CartButtonListener(ToolBarFragment toolbarfragment) {
		toolBarFragment = toolbarfragment;
	}

	@Override
	public void onClick(View view) {
		SharedPreferences.Editor editor = toolBarFragment.sharedPreferences.edit();
		editor.putString("headerkey", "Cart Item");
		// commit blocks until the write finishes, so the header value is stored before the cart
		// activity is launched.
		editor.commit();
		Intent intent = new Intent(toolBarFragment.getActivity(), CartItemActivity.class);
		toolBarFragment.startActivity(intent);
	}
}
