/*
 * Opens or closes the bulk buyer screen's left drawer. Each click looks up the DrawerLayout by id,
 * closes the drawer if it is open at the left edge, and otherwise opens it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yaantraretailer.app.R;

/**
 * onClickListener opens or closes the left drawer
 */

class LeftDrawerToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v)
        {
            DrawerLayout drawer   = (DrawerLayout) outer.  findViewById(R.id.drawer_layout);
            // Gravity.LEFT is the absolute left edge in every layout direction, unlike the START
            // edge used by StartDrawerToggleListener.
            if (drawer.isDrawerOpen(Gravity.LEFT))
            {
                drawer.closeDrawer(Gravity.LEFT);
            }
            else
            {
                drawer.openDrawer(Gravity.LEFT);
            }
        }
    final BulkBuyerActivity   outer ;

    LeftDrawerToggleListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
