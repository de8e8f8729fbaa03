package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Ends this screen without touching the cart or the quantity.
 */
class CloseClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    CloseClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
