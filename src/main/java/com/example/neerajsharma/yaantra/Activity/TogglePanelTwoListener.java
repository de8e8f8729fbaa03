/*
 * Switches the login screen between its two panels using panelTwoExpanded. When the flag is false,
 * panel two is shown and panel one hidden; when it is true, the reverse happens, and the flag
 * flips on each click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class TogglePanelTwoListener implements View.OnClickListener {
    final LoginNewActivity activity;

    TogglePanelTwoListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only panelTwoExpanded changes here, while TogglePanelOneListener keeps its own
        // panelOneExpanded, so each flag counts its own button's clicks rather than tracking which
        // panel is visible.
        if (!activity.panelTwoExpanded) {
            LoginNewActivity.getPanelTwo(activity).setVisibility(View.VISIBLE);
            LoginNewActivity.getPanelOne(activity).setVisibility(View.GONE);
            activity.panelTwoExpanded = true;
        } else {
            LoginNewActivity.getPanelOne(activity).setVisibility(View.VISIBLE);
            LoginNewActivity.getPanelTwo(activity).setVisibility(View.GONE);
            activity.panelTwoExpanded = false;
        }
    }
}
