/*
 * Switches the bulk buyer screen between its list and grid layouts on each click. The activity's
 * listShown flag picks which layout to show, and the flag is flipped afterwards so the next click
 * reverses the change.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * onClickListener switches between the two layouts
 */

class AltViewToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v)
        {
            // listShown is separate from the gridShown flag that ViewToggleListener uses, and each
            // listener reads and writes only its own flag.
            if(!outer.listShown)
            {
                BulkBuyerActivity.getListLayout(outer).setVisibility(View.VISIBLE);
                BulkBuyerActivity.getGridLayout(outer).setVisibility(View.GONE);
                outer.listShown =true;
            }
            else
            {
                BulkBuyerActivity.getGridLayout(outer).setVisibility(View.VISIBLE);
                BulkBuyerActivity.getListLayout(outer).setVisibility(View.GONE);
                outer.listShown = false;
            }
        }
    final BulkBuyerActivity   outer ;

    AltViewToggleListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
