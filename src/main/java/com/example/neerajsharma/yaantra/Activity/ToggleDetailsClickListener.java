/*
 * Shows or hides the activity's details view on each click and flips the activity's isCollapsed
 * flag to match. ToggleVisibilityClickListener flips the same flag, so a click handled by either
 * one changes what the other does next.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ToggleDetailsClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    public void onClick(View v) {
        if (this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getDetailsView(this.activity).setVisibility(View.VISIBLE);
            this.activity.isCollapsed = false;
        } else if (!this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getDetailsView(this.activity).setVisibility(View.GONE);
            this.activity.isCollapsed = true;
        }
    }

    ToggleDetailsClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }
}
