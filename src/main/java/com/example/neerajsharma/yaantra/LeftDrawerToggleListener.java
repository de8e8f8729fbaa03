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
        if(drawerLayout.C(3)) {
            drawerLayout.d(3);
        }
        else {
            drawerLayout.J(3);
        }
    }

    LeftDrawerToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
