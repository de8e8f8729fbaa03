/*
 * Closes the bulk buyer configuration screen on click by finishing the activity given to the
 * constructor.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    CancelClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
