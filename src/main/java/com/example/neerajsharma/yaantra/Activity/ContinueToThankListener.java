/*
 * Moves from the invoice address screen to the registration thank-you screen and finishes the
 * invoice screen, so Back does not return to it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class ContinueToThankListener implements View.OnClickListener {
    final InvoiceAddressActivity activity;

    ContinueToThankListener(InvoiceAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegistrationThankActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
