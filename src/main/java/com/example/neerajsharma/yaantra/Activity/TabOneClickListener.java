/*
 * Moves the configuration screen's tab pager to index 1, its second page, with a smooth scroll on
 * click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    TabOneClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        BulkBuyerConfigurationActivity.getTabPager(this.activity).setCurrentItem(1, true);
    }
}
