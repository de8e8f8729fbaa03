/*
 * Forwards each click, with the clicked view, to ModelListActivity.handleViewClick for the owning
 * model list activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final ModelListActivity activity;

    ViewClickListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ModelListActivity.handleViewClick(activity, view);
    }
}
