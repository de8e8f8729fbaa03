/*
 * Toolbar back-button handler that finishes the hosting activity, which returns the user to the
 * screen beneath it.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final ToolBarFragment toolBarFragment;
	
	BackButtonListener(ToolBarFragment toolbarfragment) {
		toolBarFragment = toolbarfragment;
	}

	@Override
	public void onClick(View view) {
		toolBarFragment.getActivity().finish();
	}
}
