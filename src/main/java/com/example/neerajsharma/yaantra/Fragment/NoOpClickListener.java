/*
 * Click handler whose onClick does nothing; the stored fragment is never read.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final ContactFragment contactFragment;
	
	NoOpClickListener(ContactFragment contactfragment) {
		contactFragment = contactfragment;
	}

	@Override
	public void onClick(View view)
	{}
}
