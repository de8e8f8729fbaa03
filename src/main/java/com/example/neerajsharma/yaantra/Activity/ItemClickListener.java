/*
 * Forwards item clicks on the login screen's list to handleItemClick with the clicked view and its
 * position. Any exception from that call is printed and swallowed, so it does not propagate out of
 * the click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity_New activity;

    ItemClickListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        try {
            activity.handleItemClick(view, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
