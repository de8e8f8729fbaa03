/*
 * Builds an email to support about the order shown on the confirmation screen, with a fixed
 * subject and a body that quotes the displayed order number. The message/rfc822 type steers the
 * chooser toward email clients, and the chooser asks the user to pick one.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class EmailSupportClickListener implements View.OnClickListener {
    final ConfirmationActivity confirmationActivity;

    EmailSupportClickListener(ConfirmationActivity i) {
        confirmationActivity = i;
    }

    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@store.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Order");
        i.putExtra(Intent.EXTRA_TEXT, "Dear Sir/Mam\n\nOrder No: " + confirmationActivity.orderNumberView.getText().toString());
        i.setType("message/rfc822");
        confirmationActivity.startActivity(Intent.createChooser(i, "Choose an Email client :"));
    }
}
