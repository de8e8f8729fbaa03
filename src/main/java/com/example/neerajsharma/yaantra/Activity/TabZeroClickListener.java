/*
 * Returns the configuration screen's tab pager to its first page, index 0, animating the scroll
 * whenever the view is clicked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    TabZeroClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        BulkBuyerConfigurationActivity.getTabPager(this.activity).setCurrentItem(0, true);
    }
}
