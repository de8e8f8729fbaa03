/*
 * Clears the entered code before dismissing the coupon dialog, so the edit text it shares with the
 * activity holds no leftover text.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CancelCouponDialogListener implements View.OnClickListener
{
    final CouponDialogListener parentListener;

    CancelCouponDialogListener(CouponDialogListener parentListener)
    {
        this.parentListener = parentListener;
    }
    @Override
    public void onClick(View v)
    {
        parentListener.activity.couponEditText.setText("");
        parentListener.activity.couponDialog.dismiss();

    }
}
