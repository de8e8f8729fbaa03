/*
 * Opens the more-filter screen from the model list, passing the current filterFlag, the activity's
 * url and brand id, and the search text.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class OpenFilterListener implements View.OnClickListener {
    final ModelListActivity activity;

    OpenFilterListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreFilterActivity.class);
        intent.putExtra("filterFlag", ModelListActivity.getFilterFlag(activity));
        // With any text in the search box, the trimmed text is sent; with none, "NoBrandSelected"
        // is sent. Text made only of spaces counts as text and arrives as an empty string after
        // trimming.
        if (!ModelListActivity.searchEditText.getText().toString().equalsIgnoreCase("")
                && !ModelListActivity.searchEditText.getText().toString().isEmpty()) {
            intent.putExtra("isUserSearchBrandUsingName", ModelListActivity.searchEditText.getText().toString().trim());
        } else {
            intent.putExtra("isUserSearchBrandUsingName", "NoBrandSelected");
        }
        intent.putExtra("url", activity.url);
        intent.putExtra("Brand_id", activity.brandId);
        activity.startActivity(intent);
    }
}
