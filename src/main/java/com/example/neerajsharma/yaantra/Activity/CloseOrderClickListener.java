/*
 * Closes the save-order screen when its view is clicked, returning to whatever screen is below it
 * on the back stack.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CloseOrderClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        if(activity.origin.equals("")){}
        activity.finish();
    }

    CloseOrderClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
