/*
 * Selects online payment on the payment page by checking the online radio button and then
 * unchecking COD. The final state matches OnlineRadioListener's; only the order of the steps
 * differs.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

    class OnlineRadioSwapListener implements View.OnClickListener {
        final BidAndBuyPaymentPage outer;

        @Override
        public void onClick(View v) {
            BidAndBuyPaymentPage.getOnlineRadioButton(outer).setChecked(true);
            BidAndBuyPaymentPage.getCodRadioButton(outer).setChecked(false);
        }

        OnlineRadioSwapListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
            outer = bidAndBuyPaymentPage;
        }
    }
