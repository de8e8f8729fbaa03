/*
 * Expands or collapses the activity's expandable view on each click. It uses View.GONE, so the
 * hidden view takes no layout space. It reads and flips the same isCollapsed flag that
 * ToggleDetailsClickListener uses.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    public void onClick(View v) {
        if (this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getExpandableView(this.activity).setVisibility(View.VISIBLE);
            this.activity.isCollapsed = false;
        } else if (!this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getExpandableView(this.activity).setVisibility(View.GONE);
            this.activity.isCollapsed = true;
        }
    }

    ToggleVisibilityClickListener(BulkBuyerConfigurationActivity activity) {
        this.activity = activity;
    }
}
