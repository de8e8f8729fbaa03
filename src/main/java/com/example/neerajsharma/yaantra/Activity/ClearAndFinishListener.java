/*
 * Empties the shared ApiConfig.logBuffer and then finishes the model list activity, so its
 * contents do not carry over after this screen closes.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class ClearAndFinishListener implements View.OnClickListener {
    final ModelListActivity activity;

    ClearAndFinishListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuffer stringBuffer = ApiConfig.logBuffer;
        // delete(0, length) clears the contents but keeps the same buffer object that other code
        // reaches through ApiConfig.
        stringBuffer.delete(0, stringBuffer.length());
        activity.finish();
    }
}
