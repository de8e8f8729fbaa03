/*
 * Opens the search screen. It first takes focus from the home search field and saves a filter
 * preference under ApiConfig.defaultClearAllFilterKey with empty values. It then shows
 * SearchFragment2 in MenuBarFrgmentActivity.
 */
package com.example.neerajsharma.yaantra;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Fragment.SearchFragment2;
import com.example.neerajsharma.yaantra.util.AppUtils;

class SearchClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        MainActivity.getSearchEditText(this.mainActivity).clearFocus();
        AppUtils.saveFilterPreference(this.mainActivity, "", ApiConfig.defaultClearAllFilterKey, "");
        MenuBarFrgmentActivity menuBarActivity = new MenuBarFrgmentActivity();
        Intent intent = new Intent(this.mainActivity, MenuBarFrgmentActivity.class);
        // The fragment title "Search Item " keeps its trailing space as given.
        menuBarActivity.showFragment(new SearchFragment2(), "Search Item ", null);
        this.mainActivity.startActivity(intent);
    }

    SearchClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
