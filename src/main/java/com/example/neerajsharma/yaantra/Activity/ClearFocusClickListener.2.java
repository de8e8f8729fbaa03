package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Drops focus from the quantity field but keeps it focusable by touch, so a later tap can edit it
 * again.
 */
class ClearFocusClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    ClearFocusClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        BulkBuyerConfigurationActivity.getQuantityInput(this.activity).clearFocus();
        BulkBuyerConfigurationActivity.getQuantityInput(this.activity).setFocusableInTouchMode(true);
    }
}
