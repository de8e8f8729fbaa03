/*
 * Toggles the drawer of MainActivity's drawer_layout on each tap: it closes the drawer when it is
 * open and opens it otherwise.
 */
package com.example.neerajsharma.yaantra;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yaantraretailer.app.R;

class LeftDrawerToggleListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        DrawerLayout drawerLayout = (DrawerLayout)this.mainActivity.findViewById(R.id.drawer_layout);
        // The same gravity value 3 goes to the check and to both actions, so they always address
        // one drawer.
        if(drawerLayout.isDrawerOpen(3)) {
            drawerLayout.closeDrawer(3);
        }
        else {
            drawerLayout.openDrawer(3);
        }
    }

    LeftDrawerToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
