/*
 * Closes the bulk buyer cart screen by finishing its activity when the bound view is clicked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    CloseActivityListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        activity.finish();

    }
}
