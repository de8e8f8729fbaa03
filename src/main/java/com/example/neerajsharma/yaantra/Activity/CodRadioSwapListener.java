/*
 * Selects cash on delivery on the payment page by unchecking the online radio button and then
 * checking COD. The final state is the same as CodRadioListener's; only the order of the two steps
 * differs.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CodRadioSwapListener implements View.OnClickListener {
        final BidAndBuyPaymentPage outer;

        @Override
        public void onClick(View v) {
            BidAndBuyPaymentPage.getOnlineRadioButton(outer).setChecked(false);
            BidAndBuyPaymentPage.getCodRadioButton(outer).setChecked(true);
        }

        CodRadioSwapListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
            outer = bidAndBuyPaymentPage;
        }
    }
