/*
 * Submits the contact form only when ContactFragment.isInputValid reports true. An invalid form
 * returns without doing anything here.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

class ValidateAndSubmitListener implements View.OnClickListener {
	final ContactFragment contactFragment;
	
	ValidateAndSubmitListener(ContactFragment contactfragment) {
		contactFragment = contactfragment;
	}

	@Override
	public void onClick(View view) {
		if (!ContactFragment.isInputValid(contactFragment))
			return;
		ContactFragment.submitForm(contactFragment);
	}
}
