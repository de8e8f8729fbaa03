package com.example.neerajsharma.yaantra;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Fragment.NotificationFragment;

class NotificationClickListener implements View.OnClickListener
{
    /**
     * Launch context; the intent is built with and started from this activity.
     */
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        // Passes a NotificationFragment titled "Notification" to showFragment, then starts
        // MenuBarFrgmentActivity, in the same order as the help listener.
        new MenuBarFrgmentActivity().showFragment(new NotificationFragment(), "Notification", null);
        Intent intent = new Intent(this.mainActivity, MenuBarFrgmentActivity.class);
        this.mainActivity.startActivity(intent);
    }

    NotificationClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
