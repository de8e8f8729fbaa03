/*
 * On tap, hands a HelpFragment titled "Help" to MenuBarFrgmentActivity.showFragment and then
 * starts MenuBarFrgmentActivity from MainActivity.
 */
package com.example.neerajsharma.yaantra;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Fragment.HelpFragment;

class HelpClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        // The fragment is handed over before startActivity, the same order the notification and
        // search listeners use.
        new MenuBarFrgmentActivity().showFragment(new HelpFragment(), "Help", null);
        Intent intent = new Intent(this.mainActivity, MenuBarFrgmentActivity.class);
        this.mainActivity.startActivity(intent);
    }

    HelpClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
