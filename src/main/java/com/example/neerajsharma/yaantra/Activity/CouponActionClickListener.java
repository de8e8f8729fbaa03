/*
 * Hands each click, together with the clicked view, to the static CouponCode.handleCouponAction
 * for the held coupon screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CouponActionClickListener implements View.OnClickListener {
    final CouponCode couponCode;

    CouponActionClickListener(CouponCode i) {
        couponCode = i;
    }

    @Override
    public void onClick(View view) {
        CouponCode.handleCouponAction(couponCode, view);
    }
}
