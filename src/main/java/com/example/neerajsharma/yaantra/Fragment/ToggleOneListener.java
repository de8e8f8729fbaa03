package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

/**
 * Swaps which of the two layouts is shown. 0 is VISIBLE and 8 is GONE, so exactly one stays
 * visible.
 */
class ToggleOneListener implements View.OnClickListener {
	final ContactFragment contactFragment;
	
	ToggleOneListener(ContactFragment contactfragment) {
		contactFragment = contactfragment;
	}

	@Override
	public void onClick(View view) {
		if (!contactFragment.toggleOneActive)
		{
			ContactFragment.getFirstLayout(contactFragment).setVisibility(0);
			ContactFragment.getSecondLayout(contactFragment).setVisibility(8);
			contactFragment.toggleOneActive = true;
		} else
		{
			ContactFragment.getSecondLayout(contactFragment).setVisibility(0);
			ContactFragment.getFirstLayout(contactFragment).setVisibility(8);
			contactFragment.toggleOneActive = false;
		}
	}
}
