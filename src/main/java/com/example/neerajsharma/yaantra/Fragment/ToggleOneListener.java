/*
 * Click handler for the contact fragment's first toggle, keeping its own state in toggleOneActive.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

/**
 * Swaps which of the two layouts is shown, so exactly one stays
 * visible.
 */
class ToggleOneListener implements View.OnClickListener {
	final ContactFragment contactFragment;
	
	ToggleOneListener(ContactFragment contactfragment) {
		contactFragment = contactfragment;
	}

	@Override
	public void onClick(View view) {
		// This listener reads and writes only toggleOneActive, and ToggleTwoListener keeps its own
		// flag. Starting with both flags false, a click here shows the first layout, a click on
		// two then shows the second, and another click here shows the second again.
		if (!contactFragment.toggleOneActive)
		{
			ContactFragment.getFirstLayout(contactFragment).setVisibility(View.VISIBLE);
			ContactFragment.getSecondLayout(contactFragment).setVisibility(View.GONE);
			contactFragment.toggleOneActive = true;
		} else
		{
			ContactFragment.getSecondLayout(contactFragment).setVisibility(View.VISIBLE);
			ContactFragment.getFirstLayout(contactFragment).setVisibility(View.GONE);
			contactFragment.toggleOneActive = false;
		}
	}
}
