/*
 * Search-button handler for the main fragment: it rejects an empty query, and otherwise saves the
 * query and opens the model list.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;

class MainClickListener implements View.OnClickListener {
	final MainActivityFrgament mainFragment;
	
	MainClickListener(MainActivityFrgament mainactivityfrgament) {
		mainFragment = mainactivityfrgament;
	}

	@Override
	public void onClick(View view) {
		// Only a zero-length string is rejected, so text made only of spaces passes.
		if (MainActivityFrgament.searchEditText.getText().toString().isEmpty()) {
			MainActivityFrgament.searchEditText.setError("Please enter search key");
			return;
		} else {
			SharedPreferences.Editor editor = mainFragment.getActivity().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
			editor.putString("addresstoolkey", MainActivityFrgament.searchEditText.getText().toString());
			editor.commit();
			Intent intent = new Intent(mainFragment.getActivity(), ModelListActivity.class);
			// The preference keeps the raw text, while the extra has spaces removed: "red note 9"
			// is saved as typed and sent as "rednote9". The field is cleared afterwards.
			intent.putExtra("searchitem", MainActivityFrgament.searchEditText.getText().toString().replace(" ", ""));
			mainFragment.startActivity(intent);
			MainActivityFrgament.searchEditText.setText("");
			return;
		}
	}
}
