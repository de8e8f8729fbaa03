package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BidAndBuyPaymentPage outer;

    FinishClickListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
    }

    @Override
    public void onClick(View v) {
        // Finishes the payment page; nothing is saved before it closes.
        outer.finish();
    }
}
