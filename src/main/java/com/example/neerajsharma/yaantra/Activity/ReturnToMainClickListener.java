/*
 * Goes back to the main screen, passing on the registration number from the intent that opened
 * this address screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.MainActivity;

class ReturnToMainClickListener implements View.OnClickListener {
    final BulkBuyerInvoiceAddressActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = activity.getIntent();
        Intent intent1 = new Intent(activity, MainActivity.class);
        intent1.putExtra("Registration_No", intent.getStringExtra("Registration_No"));
        activity.startActivity(intent1);
        // finish() removes this address screen from the back stack, so Back from the main screen
        // does not return here.
        activity.finish();
    }

    ReturnToMainClickListener(BulkBuyerInvoiceAddressActivity activity) {
        this.activity = activity;
    }
}
