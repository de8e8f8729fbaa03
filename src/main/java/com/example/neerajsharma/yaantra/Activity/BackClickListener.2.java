package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CancelOrderActivity activity;

    BackClickListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed(), so any override in the activity applies.
        activity.onBackPressed();
    }
}
