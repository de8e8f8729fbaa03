/*
 * Checks the coupon code typed into the dialog that CouponDialogListener opens. When the field is
 * empty it shows a red error; otherwise it applies the code to the current cart and closes the
 * dialog.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.graphics.Color;
import android.view.View;

class ApplyCouponListener implements View.OnClickListener
{
    final CouponDialogListener parentListener;

    ApplyCouponListener(CouponDialogListener parentListener)
    {
        this.parentListener = parentListener;
    }
    @Override
    public void onClick(View v)
    {
        // The text is not trimmed, so a code made only of spaces passes this check.
        if (parentListener.activity.couponEditText.getText().toString().isEmpty())
        {
            parentListener.activity.couponErrorText.setText("Please enter Coupon code");
            parentListener.activity.couponErrorText.setVisibility(View.VISIBLE);
            parentListener.activity.couponErrorText.setTextColor(Color.RED);
        }
        else
        {
            parentListener.activity.applyCoupon(parentListener.activity.couponEditText.getText().toString(), BulkBuyerCartActivity.cartId, parentListener.activity);
            parentListener.activity.couponDialog.dismiss();
        }

    }
}
