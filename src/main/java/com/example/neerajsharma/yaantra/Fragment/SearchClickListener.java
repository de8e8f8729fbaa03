/*
 * Search-button handler for SearchFragment that saves the query and routes it by the user's role
 * code.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;

class SearchClickListener implements View.OnClickListener {
	final SearchFragment searchFragment;
	
	SearchClickListener(SearchFragment searchfragment) {
		searchFragment = searchfragment;
	}

	@Override
	public void onClick(View view) {
		// The query is saved before the empty check, so an empty field still overwrites the stored
		// value with an empty string.
		SharedPreferences.Editor editor = searchFragment.getActivity().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
		editor.putString("addresstoolkey", SearchFragment.searchEditText.getText().toString());
		editor.commit();
		if (SearchFragment.searchEditText.getText().toString().isEmpty()) {
			SearchFragment.searchEditText.setError("please enter search key");
			return;
		}
		// Role code B searches inside the fragment with the raw text, spaces kept. Any other code
		// opens the model list with spaces stripped. The field is not cleared on either path.
		if (ApiConfig.defaultRoleCode.equals("B")) {
			searchFragment.searchBulkItems(SearchFragment.searchEditText.getText().toString());
			return;
		} else {
			Intent intent = new Intent(searchFragment.getActivity(), ModelListActivity.class);
			intent.putExtra("searchitem", SearchFragment.searchEditText.getText().toString().replace(" ", ""));
			searchFragment.startActivity(intent);
			return;
		}
	}
}
