package com.example.neerajsharma.yaantra.Activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.ApiConfig;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Runs on an Enter key event or the Done IME action; event is null for many IME actions.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
        {
            ApiConfig.sortByPriceLabel= "Sort by price";
            outer.searchProducts(outer.searchEditText.getText().toString().trim());
        }

        // Returning false leaves the action to default handling as well.
        return false;
    }

    SearchEditorActionListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
    final BulkBuyerActivity outer;
}
