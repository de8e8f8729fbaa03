/*
 * Pay Now callback for the COD advance-payment dialog. transform copies the COD advance amount
 * into advancePayAmount, starts a PayUCOD payment and returns its input unchanged; accept does
 * nothing.
 */
package com.example.neerajsharma.yaantra.Activity;

import com.example.neerajsharma.yaantra.InterFace.ValueHandler;

class CodPayNowCallback implements ValueHandler<String> {
    final PayClickListener payClickListener;

    CodPayNowCallback(final PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public String transform(String s) {
        DeliveryActivity.advancePayAmount = DeliveryActivity.codAdvanceAmount;
        payClickListener.deliveryActivity.startPayment("PayUCOD", "");
        return s;
    }

    @Override
    public void accept(String s) {

    }
}
