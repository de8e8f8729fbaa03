/*
 * Selects cash on delivery on the payment page by checking its COD radio button and unchecking the
 * online one, so only one of them stays checked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CodRadioListener implements View.OnClickListener {
    final BidAndBuyPaymentPage outer;

    @Override
    public void onClick(View v) {
        BidAndBuyPaymentPage.getCodRadioButton(outer).setChecked(true);
        BidAndBuyPaymentPage.getOnlineRadioButton(outer).setChecked(false);

    }

    CodRadioListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
    }
}
