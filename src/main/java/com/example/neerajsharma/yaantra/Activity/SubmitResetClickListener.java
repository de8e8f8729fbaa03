/*
 * Passes each click to ForgotPasswordActivity.sendResetRequest with the owning forgot-password
 * activity; no checks are made here.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SubmitResetClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    SubmitResetClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordActivity.sendResetRequest(activity);
    }
}
