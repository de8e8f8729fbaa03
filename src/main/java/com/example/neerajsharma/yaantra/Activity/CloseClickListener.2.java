package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Closes the forgot-password screen without sending anything.
 */
class CloseClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    CloseClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
