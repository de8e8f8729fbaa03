/*
 * Keeps the cancel-order reason field in step with the reason spinner: a chosen reason is copied
 * into the hidden field, the first entry clears it, and index 13 shows the field empty for typing.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.widget.AdapterView;

class ReasonSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final CancelOrderActivity activity;

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Any new selection hides an earlier missing-reason error.
        CancelOrderActivity.getReasonError(activity).setVisibility(View.GONE);
        if(i == 0) {
            CancelOrderActivity.getReasonInput(activity).setText("");
            CancelOrderActivity.getReasonInput(activity).setVisibility(View.GONE);
        } else {
            CancelOrderActivity.getReasonInput(activity).setVisibility(View.GONE);
            // Spaces become '+', so 'Item damaged' is stored as 'Item+damaged';
            // ReasonSubmitClickListener later reads this field's text.
            CancelOrderActivity.getReasonInput(activity).setText(adapterview.getSelectedItem().toString().replaceAll(" ", "+"));
        }
        // The last entry lets the user type a reason
        if(i == 13){
            CancelOrderActivity.getReasonInput(activity).setVisibility(View.VISIBLE);
            CancelOrderActivity.getReasonInput(activity).setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }

    ReasonSelectedListener(CancelOrderActivity activity) {
        this.activity = activity;
    }
}
