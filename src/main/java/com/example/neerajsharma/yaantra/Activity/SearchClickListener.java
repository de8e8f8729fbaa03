package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class SearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        if (activity != null) {
            onModelListClick();
            return;
        }
        // The check uses trimmed text, so spaces-only input shows the error instead of searching
        // for an empty string.
        if(outer.searchEditText.getText().toString().trim().isEmpty())
        {
            outer.searchEditText.setError("Please enter search key");
        }
        else
        {
            // Resets the shared sort label.
            ApiConfig.sortByPriceLabel="Sort by price";
            outer.searchProducts(outer.searchEditText.getText().toString().trim());
        }
    }
    final BulkBuyerActivity  outer ;

    SearchClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }

    ModelListActivity activity;

    SearchClickListener(ModelListActivity activity) {
        this.activity = activity;
        outer = null;
    }

    /**
     * Runs a search from the model list's search button, replacing the current model list.
     */
    private void onModelListClick() {
        // Empty or spaces-only text shows an error on the field and starts nothing.
        if (ModelListActivity.searchEditText.getText().toString().trim().isEmpty()) {
            ModelListActivity.searchEditText.setError("Please enter search key");
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
        editor.putString("addresstoolkey", ModelListActivity.searchEditText.getText().toString());
        editor.commit();
        Intent intent = new Intent(activity, ModelListActivity.class);
        // Spaces are removed from the search extra, while the saved preference keeps the original
        // text.
        intent.putExtra("searchitem", ModelListActivity.searchEditText.getText().toString().replace(" ", ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // This screen finishes after starting the new list, so Back does not return to the old
        // results.
        activity.finish();
    }
}
