/*
 * Runs a search when the keyboard's Enter key or Done action fires, on either the bulk buyer
 * screen or the model list, depending on which constructor built the listener. On the bulk buyer
 * screen it resets the sort label and searches the trimmed text. On the model list it saves the
 * text under addresstoolkey and opens a new ModelListActivity with the spaces removed. Both paths
 * return false, so the event is not consumed and the editor's default handling still runs.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.ApiConfig;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the model list constructor sets activity, and that constructor leaves outer null,
        // so this branch has to come first.
        if (activity != null) {
            return onModelListAction(event, actionId);
        }
        // event is null for editor actions that have no key event, so it is checked before
        // getKeyCode is called; Done is accepted from actionId alone.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
        {
            // The shared sort label goes back to "Sort by price" before each new search.
            ApiConfig.sortByPriceLabel= "Sort by price";
            outer.searchProducts(outer.searchEditText.getText().toString().trim());
        }

        return false;
    }

    SearchEditorActionListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
    final BulkBuyerActivity outer;

    /**
     * This field is not final, unlike outer, and stays null when the listener is built for the
     * bulk buyer screen.
     */
    ModelListActivity activity;

    SearchEditorActionListener(ModelListActivity activity) {
        this.activity = activity;
        outer = null;
    }

    /**
     * Runs a search from the model list when the keyboard's Enter or Done is used.
     */
    private boolean onModelListAction(KeyEvent event, int actionId) {
        if ((event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // Customerdetail stores the text as typed, while the searchitem extra has every space
            // removed.
            SharedPreferences addresstooi1 = activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit1 = addresstooi1.edit();
            edit1.putString("addresstoolkey", ModelListActivity.searchEditText.getText().toString());
            edit1.commit();
            Intent intent = new Intent(activity, ModelListActivity.class);
            intent.putExtra("searchitem", ModelListActivity.searchEditText.getText().toString().replace(" ", ""));
            // Unlike the model list's search button, this adds no FLAG_ACTIVITY_CLEAR_TOP and does
            // not finish, so each search stacks a new model list on top of the current one.
            activity.startActivity(intent);
        }
        return false;
    }
}
