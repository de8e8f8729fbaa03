/*
 * Pay Now callback for the COD-plus-wallet advance dialog. transform copies the COD advance amount
 * into advancePayAmount, starts a PayUCODWallet payment and returns its input unchanged; accept
 * does nothing.
 */
package com.example.neerajsharma.yaantra.Activity;

import com.example.neerajsharma.yaantra.InterFace.ValueHandler;

class PayNowCallback implements ValueHandler<String> {
    final PayClickListener payClickListener;

    PayNowCallback(final PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public String transform(String s) {
        DeliveryActivity.advancePayAmount = DeliveryActivity.codAdvanceAmount;
        payClickListener.deliveryActivity.startPayment("PayUCODWallet", "");
        return s;
    }

    @Override
    public void accept(String s) {

    }
}
