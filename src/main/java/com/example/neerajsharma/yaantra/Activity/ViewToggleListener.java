/*
 * Switches the bulk buyer screen between its grid and list layouts on each click. The activity's
 * gridShown flag picks which layout to show, and the flag is flipped afterwards.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ViewToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        // gridShown is separate from the listShown flag that AltViewToggleListener uses, and each
        // listener reads and writes only its own flag.
        if(!outer.gridShown)
        {

            BulkBuyerActivity.getGridLayout(outer).setVisibility(View.VISIBLE);
            BulkBuyerActivity.getListLayout(outer).setVisibility(View.GONE);
            outer.gridShown = true;


        }


        else
        {
            BulkBuyerActivity.getListLayout(outer).setVisibility(View.VISIBLE);
            BulkBuyerActivity.getGridLayout(outer).setVisibility(View.GONE);
            outer.gridShown = false;
        }
    }
    final BulkBuyerActivity outer;

    ViewToggleListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
