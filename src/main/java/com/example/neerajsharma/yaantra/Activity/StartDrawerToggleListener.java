/*
 * Opens or closes the bulk buyer screen's navigation drawer at the start edge. Each click looks up
 * the DrawerLayout by id, closes the drawer if it is open, and otherwise opens it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yaantraretailer.app.R;

class StartDrawerToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        DrawerLayout drawer   = (DrawerLayout) outer.  findViewById(R.id.drawer_layout);
        // START is the left edge in left-to-right layouts and the right edge in right-to-left
        // ones.
        if (drawer.isDrawerOpen(Gravity.START))
        {
            drawer.closeDrawer(Gravity.START);
        }
        else
        {
            drawer.openDrawer(Gravity.START);
        }
    }
    final BulkBuyerActivity   outer ;

    StartDrawerToggleListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
