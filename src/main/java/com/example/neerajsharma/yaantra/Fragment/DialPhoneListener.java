/*
 * Opens the phone dialer with a fixed number filled in. ACTION_DIAL only shows the number, so the
 * user still has to place the call.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneListener implements View.OnClickListener {
	final ToolBarFragment toolBarFragment;
	
	DialPhoneListener(ToolBarFragment toolbarfragment) {
		toolBarFragment = toolbarfragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "5550100", null));
		toolBarFragment.startActivity(intent);
	}
}
