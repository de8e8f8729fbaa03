/*
 * Runs SearchFragment's search when the keyboard's Enter or Done is used. It saves the query, then
 * either searches bulk items in place or opens the model list, depending on the role code.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchFragment searchFragment;
	
	SearchEditorActionListener(SearchFragment searchfragment) {
		searchFragment = searchfragment;
	}

	/**
	 * && binds before ||, so Done fires even with a null key event. false is returned in every
	 * case, leaving the event unconsumed.
	 */
	@Override
	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
		// enter key or IME "done" action
		if (keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
			// There is no empty check here, so empty text is both stored and searched.
			SharedPreferences.Editor editor = searchFragment.getActivity().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
			editor.putString("addresstoolkey", SearchFragment.searchEditText.getText().toString());
			editor.commit();
			// Routing mirrors the click listener: role B keeps the spaces for the in-place search,
			// and other roles get them stripped in the extra.
			if (!ApiConfig.defaultRoleCode.equals("B")) {
				Intent intent = new Intent(searchFragment.getActivity(), ModelListActivity.class);
				intent.putExtra("searchitem", SearchFragment.searchEditText.getText().toString().replace(" ", ""));
				searchFragment.startActivity(intent);
			} else {
				searchFragment.searchBulkItems(SearchFragment.searchEditText.getText().toString());
			}
		}
		return false;
	}
}
