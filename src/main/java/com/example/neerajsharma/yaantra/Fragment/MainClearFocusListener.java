/*
 * On click, removes focus from the static search field of MainActivityFrgament and turns
 * focus-by-touch back on, so a later tap can focus the field again.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

class MainClearFocusListener implements View.OnClickListener {
	final MainActivityFrgament mainFragment;
	
	MainClearFocusListener(MainActivityFrgament mainactivityfrgament) {
		mainFragment = mainactivityfrgament;
	}

	@Override
	public void onClick(View view) {
		MainActivityFrgament.searchEditText.clearFocus();
		MainActivityFrgament.searchEditText.setFocusableInTouchMode(true);
	}
}
