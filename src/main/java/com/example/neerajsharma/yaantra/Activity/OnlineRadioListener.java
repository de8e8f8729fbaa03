/*
 * Selects online payment on the payment page by unchecking the COD radio button and checking the
 * online one, so only one of them stays checked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class OnlineRadioListener implements View.OnClickListener {
    final BidAndBuyPaymentPage outer  ;

    @Override
    public void onClick(View v) {
        BidAndBuyPaymentPage.getCodRadioButton(outer) .setChecked(false);
        BidAndBuyPaymentPage.getOnlineRadioButton(outer).setChecked(true);

    }

    OnlineRadioListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
    }
}
