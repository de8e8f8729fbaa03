/*
 * On click, clears focus from SearchFragment's static search field and re-enables focus by touch,
 * so the next tap can focus it.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

class SearchClearFocusListener implements View.OnClickListener {
	final SearchFragment searchFragment;
	
	SearchClearFocusListener(SearchFragment searchfragment) {
		searchFragment = searchfragment;
	}

	@Override
	public void onClick(View view) {
		SearchFragment.searchEditText.clearFocus();
		SearchFragment.searchEditText.setFocusableInTouchMode(true);
	}
}
