package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Shows or hides the expandable view. isCollapsed is shared with ToggleDetailsClickListener, so
 * each click here also flips that listener's state.
 */
class ToggleVisibilityClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    public void onClick(View v) {
        if (this.activity.isCollapsed) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            BulkBuyerConfigurationActivity.getExpandableView(this.activity).setVisibility(0);
            this.activity.isCollapsed = false;
        } else if (!this.activity.isCollapsed) {
            BulkBuyerConfigurationActivity.getExpandableView(this.activity).setVisibility(8);
            this.activity.isCollapsed = true;
        }
    }

    ToggleVisibilityClickListener(BulkBuyerConfigurationActivity activity) {
        this.activity = activity;
    }
}
