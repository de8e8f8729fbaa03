/*
 * Closes the screen it was built for, either the bid-and-buy payment page or the delivery screen.
 * Each constructor sets one field and leaves the other null, and onClick finishes whichever field
 * is non-null.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BidAndBuyPaymentPage outer;
    final DeliveryActivity deliveryActivity;

    FinishClickListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
        deliveryActivity = null;
    }

    FinishClickListener(final DeliveryActivity deliveryActivity) {
        outer = null;
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View v) {
        (outer != null ? outer : deliveryActivity).finish();
    }
}
