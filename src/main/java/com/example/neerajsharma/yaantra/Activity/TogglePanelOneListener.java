/*
 * Switches the login screen between its two panels using panelOneExpanded. When the flag is false,
 * panel one is shown and panel two hidden; when it is true, the reverse happens, and the flag
 * flips on each click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class TogglePanelOneListener implements View.OnClickListener {
    final LoginNewActivity activity;

    TogglePanelOneListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only panelOneExpanded changes here, while TogglePanelTwoListener keeps its own
        // panelTwoExpanded, so each flag counts its own button's clicks rather than tracking which
        // panel is visible.
        if (!activity.panelOneExpanded) {
            LoginNewActivity.getPanelOne(activity).setVisibility(View.VISIBLE);
            LoginNewActivity.getPanelTwo(activity).setVisibility(View.GONE);
            activity.panelOneExpanded = true;
        } else {
            LoginNewActivity.getPanelTwo(activity).setVisibility(View.VISIBLE);
            LoginNewActivity.getPanelOne(activity).setVisibility(View.GONE);
            activity.panelOneExpanded = false;
        }
    }
}
