/*
 * Opens OrderViewActivity for the order just confirmed, passing the number shown on the
 * confirmation screen and the status "Confirmed". The other extras are blank, bid_id is "0" and
 * page_name carries its own name as its value, so only the order number and status hold real data.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class ViewOrderClickListener implements View.OnClickListener {
    final ConfirmationActivity confirmationActivity;

    ViewOrderClickListener(ConfirmationActivity i) {
        confirmationActivity = i;
    }

    public void onClick(View v) {
        Intent orderIntent = new Intent(confirmationActivity, OrderViewActivity.class);
        orderIntent.putExtra("LotId", "");
        orderIntent.putExtra("ordernumber", confirmationActivity.orderNumberView.getText().toString());
        orderIntent.putExtra("status", "Confirmed");
        orderIntent.putExtra("dateTime", "");
        orderIntent.putExtra("totalItem", "");
        orderIntent.putExtra("totalPrice", "");
        orderIntent.putExtra("Address", "");
        orderIntent.putExtra("bid_id", "0");
        orderIntent.putExtra("replacement", "");
        orderIntent.putExtra("page_name","page_name");
        confirmationActivity.startActivity(orderIntent);
    }
}
