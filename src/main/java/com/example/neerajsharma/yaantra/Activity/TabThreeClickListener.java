/*
 * Moves the configuration screen's tab pager to index 3, the fourth page, animating the change on
 * click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    TabThreeClickListener(BulkBuyerConfigurationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BulkBuyerConfigurationActivity.getTabPager(this.activity).setCurrentItem(3, true);
    }
}
