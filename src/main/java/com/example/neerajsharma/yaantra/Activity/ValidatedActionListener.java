/*
 * Submits the bulk buyer form only when validateForm returns true; a failed validation returns
 * before submitForm runs, so nothing is sent.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ValidatedActionListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        if(!BulkBuyerActivity.validateForm(bulkBuyerActivity))return;
        BulkBuyerActivity.submitForm(bulkBuyerActivity);
    }
    final BulkBuyerActivity bulkBuyerActivity ;

    ValidatedActionListener(BulkBuyerActivity bulkBuyerActivity) {
        this.bulkBuyerActivity = bulkBuyerActivity;
    }
}
