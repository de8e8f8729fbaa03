/*
 * Hides and empties the coupon error message when the code field is tapped, so an earlier
 * empty-code error does not stay on screen while typing.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ClearCouponFieldListener implements View.OnClickListener
{
    final CouponDialogListener parentListener;

    ClearCouponFieldListener(CouponDialogListener parentListener)
    {
        this.parentListener = parentListener;
    }
    @Override
    public void onClick(View v)
    {
        parentListener.activity.couponErrorText.setText("");
        parentListener.activity.couponErrorText.setVisibility(View.GONE);

    }
}
