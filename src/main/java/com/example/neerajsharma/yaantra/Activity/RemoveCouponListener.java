/*
 * Removes an applied coupon: it hides the applied-coupon view, then calls applyCoupon with an
 * empty code for the current cart id.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class RemoveCouponListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    RemoveCouponListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        BulkBuyerCartActivity.couponAppliedView.setVisibility(View.GONE);
        activity.applyCoupon("", BulkBuyerCartActivity.cartId, activity);

    }
}
