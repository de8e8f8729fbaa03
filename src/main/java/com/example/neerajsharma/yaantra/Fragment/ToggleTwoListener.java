/*
 * Click handler for the contact fragment's second toggle, mirroring the first one but tracking its
 * state in toggleTwoActive.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

class ToggleTwoListener implements View.OnClickListener {
	final ContactFragment contactFragment;
	
	ToggleTwoListener(ContactFragment contactfragment) {
		contactFragment = contactfragment;
	}

	@Override
	public void onClick(View view) {
		// A false flag shows the second layout. Because this listener touches only its own flag, a
		// click can re-show the layout that is already visible instead of swapping.
		if (!contactFragment.toggleTwoActive)
		{
			ContactFragment.getSecondLayout(contactFragment).setVisibility(View.VISIBLE);
			ContactFragment.getFirstLayout(contactFragment).setVisibility(View.GONE);
			contactFragment.toggleTwoActive = true;
		} else
		{
			ContactFragment.getFirstLayout(contactFragment).setVisibility(View.VISIBLE);
			ContactFragment.getSecondLayout(contactFragment).setVisibility(View.GONE);
			contactFragment.toggleTwoActive = false;
		}
	}
}
