/*
 * Runs the main fragment's search when the keyboard's Enter or Done is used. It stores the query,
 * records it in ApiConfig.bidStatus, opens the model list and clears the field.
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

class MainEditorActionListener implements TextView.OnEditorActionListener {
	final MainActivityFrgament mainFragment;
	
	MainEditorActionListener(MainActivityFrgament mainactivityfrgament) {
		mainFragment = mainactivityfrgament;
	}

	/**
	 * && binds before ||, so Done triggers even with a null key event. false is always returned,
	 * so the event is not consumed and the editor's default handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
		// enter key or IME "done" action
		if (keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
			// commit writes synchronously, before the next screen starts.
			SharedPreferences.Editor editor = mainFragment.getActivity().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
			// The text is passed on without any emptiness check.
			editor.putString("addresstoolkey", MainActivityFrgament.searchEditText.getText().toString());
			editor.commit();
			// Only bidStatus is trimmed: " phone " gives "Search-phone". The preference keeps the
			// spaces, and the extra strips every space.
			ApiConfig.bidStatus = (new StringBuilder()).append("Search-").append(MainActivityFrgament.searchEditText.getText().toString().trim()).toString();
			Intent intent = new Intent(mainFragment.getActivity(), ModelListActivity.class);
			intent.putExtra("searchitem", MainActivityFrgament.searchEditText.getText().toString().replace(" ", ""));
			mainFragment.startActivity(intent);
			MainActivityFrgament.searchEditText.setText("");
		}
		return false;
	}
}
