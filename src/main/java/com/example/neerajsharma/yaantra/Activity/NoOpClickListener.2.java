package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Click handler that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
    final LoginNewActivity activity;

    NoOpClickListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Setting any click listener makes the view clickable, so taps are consumed here.
     */
    @Override
    public void onClick(View v) {
    }
}
