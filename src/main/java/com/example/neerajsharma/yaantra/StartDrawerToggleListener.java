package com.example.neerajsharma.yaantra;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yaantraretailer.app.R;

class StartDrawerToggleListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        DrawerLayout drawerLayout = (DrawerLayout)this.mainActivity.findViewById(R.id.drawer_layout);
        // isDrawerOpen, closeDrawer and openDrawer must all get the same argument, or the check and the action no longer match.
        if(drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
        }
        else {
            drawerLayout.openDrawer(8388611);
        }
    }

    StartDrawerToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
