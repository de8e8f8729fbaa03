package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * onClickListener clears the focus of the search field (bulk buyer home) or, on the bulk product
 * page, drops focus from the quantity field but keeps it focusable by touch, so a later tap can
 * edit it again.
 */
class ClearFocusClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        if (activity != null) {
            BulkBuyerConfigurationActivity.getQuantityInput(this.activity).clearFocus();
            BulkBuyerConfigurationActivity.getQuantityInput(this.activity).setFocusableInTouchMode(true);
            return;
        }
        outer.searchEditText.clearFocus();
        // Re-enabled after clearing so a later tap can focus the search field again.
        outer.searchEditText.setFocusableInTouchMode(true);
    }

    ClearFocusClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
        activity = null;
    }

    ClearFocusClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
        outer = null;
    }

    final BulkBuyerActivity outer ;
    final BulkBuyerConfigurationActivity activity;
}
