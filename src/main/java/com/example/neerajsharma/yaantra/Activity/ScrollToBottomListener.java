/*
 * Scrolls the activity's scroll view down on click, to a vertical offset equal to that view's
 * bottom edge coordinate, with a horizontal offset of 1.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ScrollToBottomListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    ScrollToBottomListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        BulkBuyerCartActivity.getScrollView(activity).scrollTo(1, BulkBuyerCartActivity.getScrollView(activity).getBottom());

    }
}
