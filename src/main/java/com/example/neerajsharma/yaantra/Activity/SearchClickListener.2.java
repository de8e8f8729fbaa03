package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Runs a search from the search button, replacing the current model list.
 */
class SearchClickListener implements View.OnClickListener {
    final ModelListActivity activity;

    SearchClickListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty text shows an error on the field and starts nothing; whitespace-only text passes
        // this check.
        if (ModelListActivity.searchEditText.getText().toString().isEmpty()) {
            ModelListActivity.searchEditText.setError("Please enter search key");
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("Customerdetail", 0).edit();
        editor.putString("addresstoolkey", ModelListActivity.searchEditText.getText().toString());
        editor.commit();
        Intent intent = new Intent(activity, ModelListActivity.class);
        // Spaces are removed from the search extra, while the saved preference keeps the original
        // text.
        intent.putExtra("searchitem", ModelListActivity.searchEditText.getText().toString().replace(" ", ""));
        intent.addFlags(67108864);
        activity.startActivity(intent);
        // This screen finishes after starting the new list, so Back does not return to the old
        // results.
        activity.finish();
    }
}
