/*
 * On click, stores "New Arrivals" under addresstoolkey in the fragment's preferences, then opens
 * the new-arrivals screen.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.SharedPreferences;
import android.view.View;

class NewArrivalsClickListener implements View.OnClickListener {

    private NewArrivalsFragment newArrivalsFragment;

    NewArrivalsClickListener(NewArrivalsFragment fragment) {
        this.newArrivalsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = newArrivalsFragment.prefs.edit();
        edit.putString("addresstoolkey", "New Arrivals");
        // commit writes synchronously, so the value is saved before openNewArrivals runs.
        edit.commit();
        newArrivalsFragment.openNewArrivals();
    }
}
