/*
 * Opens the delivery and invoice address screen from the bid-and-buy payment page given at
 * construction; the payment page is not finished, so it stays beneath the new screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class AddAddressListener implements View.OnClickListener {
    final BidAndBuyPaymentPage outer ;

    @Override
    public void onClick(View v) {
        Intent intent= new Intent(outer,DeliveryInvoiceAddressActivity.class);
        outer.startActivity(intent);
    }

    AddAddressListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
    }
}
