/*
 * Opens MenuBarFrgmentActivity from the bulk buyer screen. Before that, it builds a separate
 * MenuBarFrgmentActivity instance with new and asks it to show a NotificationFragment titled
 * Notification.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.Fragment.NotificationFragment;

class NotificationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MenuBarFrgmentActivity menu= new MenuBarFrgmentActivity();
        menu.showFragment(new NotificationFragment(), "Notification", null);

        Intent intent= new Intent(outer,MenuBarFrgmentActivity.class);
        outer.startActivity(intent);
    }
    final BulkBuyerActivity outer  ;

    NotificationClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
