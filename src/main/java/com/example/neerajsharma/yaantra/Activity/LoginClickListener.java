/*
 * Runs the activity's login form check and calls submitLogin only when the check passes; an
 * invalid form ends the click without submitting.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginClickListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginNewActivity.isFormValid(activity)) {
            return;
        }
        LoginNewActivity.submitLogin(activity);
    }
}
