/*
 * Takes focus off the static search field of the model list and keeps it focusable by touch, so a
 * later tap can focus it again.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ClearSearchFocusListener implements View.OnClickListener {
    final ModelListActivity activity;

    ClearSearchFocusListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModelListActivity.searchEditText.clearFocus();
        ModelListActivity.searchEditText.setFocusableInTouchMode(true);
    }
}
