package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class SearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        // The check uses untrimmed text, so spaces-only input passes and searches for an empty
        // string.
        if(outer.searchEditText.getText().toString().isEmpty())
        {
            outer.searchEditText.setError("Please enter search key");
        }
        else
        {
            // Resets the shared sort label.
            ApiConfig.sortByPriceLabel="Sort by price";
            outer.searchProducts(outer.searchEditText.getText().toString().trim());
        }
    }
    final BulkBuyerActivity  outer ;

    SearchClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
