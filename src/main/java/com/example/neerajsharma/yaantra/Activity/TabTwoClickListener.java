/*
 * Moves the configuration screen's tab pager to index 2, the third page, with a smooth scroll on
 * click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    TabTwoClickListener(BulkBuyerConfigurationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BulkBuyerConfigurationActivity.getTabPager(this.activity).setCurrentItem(2, true);
    }
}
