/*
 * Passes each click on its bound view to the activity's handleSecondaryAction method, holding no
 * state beyond the activity reference.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SecondaryActionListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    SecondaryActionListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        activity.handleSecondaryAction();

    }
}
