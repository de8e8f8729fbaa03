package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class PlaceOrderListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        System.out.println("Address Print = " + BidAndBuyPaymentPage.getAddressView(outer).getText().toString());
        // Without a delivery address the user is sent to enter one first
        if (BidAndBuyPaymentPage.getAddressView(outer).getText().toString().equals("") || BidAndBuyPaymentPage.getAddressView(outer).getText().toString().equals("Name., Address.,State., City., Pincode., Mobile., Email id.")) {
            Intent intent=new Intent(outer,DeliveryInvoiceAddressActivity.class);
            outer.startActivity(intent);
            outer.finish();
        } else {
            // The online branch only stores the scaled amount; it starts nothing else here.
            if (BidAndBuyPaymentPage.getOnlineRadioButton(outer).isChecked()) {
                String payableAmt = BidAndBuyPaymentPage.getPayableAmountView(outer).getText().toString();
                float amt = Float.parseFloat(payableAmt);
                // Scaled by 100, e.g. payable text "249.50" gives 24950.0; text that is not
                // numeric makes parseFloat throw NumberFormatException.
                float c = amt * 100;
                outer.paymentAmount = c;
            } else if (BidAndBuyPaymentPage.getCodRadioButton(outer).isChecked()) {
                // commit() writes synchronously, so the header value is stored before the order is
                // posted.
                SharedPreferences.Editor editor = outer.preferences.edit();
                editor.putString("headerkey", "Billing Address");
                editor.commit();

                // Hyphens are stripped from the order id before it is sent with payment type
                // "COD".
                BidAndBuyPaymentPage.postOrderInfo(outer, String.valueOf(outer.orderId).replace("-",""), "COD");
            } else {
                // Reached only when neither payment option is checked.
                BidAndBuyPaymentPage.showSelectOptionMessage(outer);
            }
        }
    }
    final BidAndBuyPaymentPage outer;

    PlaceOrderListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
    }
}
