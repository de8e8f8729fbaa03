/*
 * Checks the coupon field on click. An empty entry gets an inline error; otherwise the typed text
 * and the cart total go to the activity's applyCoupon.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ApplyCouponClickListener implements View.OnClickListener {
    final CouponCode couponCode;

    ApplyCouponClickListener(CouponCode i) {
        couponCode = i;
    }

    public void onClick(View v) {
        if (couponCode.couponInput.getText().toString().isEmpty())
            couponCode.couponInput.setError("Please enter Coupon code");
        else
            couponCode.applyCoupon(couponCode.couponInput.getText().toString(),couponCode.cartTotal,couponCode);
    }//Onclick
}
