package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Shows or hides the details view using the same isCollapsed flag as
 * ToggleVisibilityClickListener, so the two toggles share one state.
 */
class ToggleDetailsClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    public void onClick(View v) {
        if (this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getDetailsView(this.activity).setVisibility(0);
            this.activity.isCollapsed = false;
        } else if (!this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getDetailsView(this.activity).setVisibility(8);
            this.activity.isCollapsed = true;
        }
    }

    ToggleDetailsClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }
}
