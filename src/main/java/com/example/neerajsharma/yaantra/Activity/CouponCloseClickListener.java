/*
 * Closes the coupon screen on click by finishing the held CouponCode activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CouponCloseClickListener implements View.OnClickListener {
    final CouponCode couponCode;

    CouponCloseClickListener(CouponCode i) {
        couponCode = i;
    }

    public void onClick(View v) {
        couponCode.finish();
    }
}
