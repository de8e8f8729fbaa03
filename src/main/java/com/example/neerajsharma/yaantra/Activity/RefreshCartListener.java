/*
 * Reloads the bulk buyer cart by passing each click to the activity's refreshCart method.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class RefreshCartListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    RefreshCartListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        activity.refreshCart();

    }
}
