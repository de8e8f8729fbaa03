/*
 * Starts a model search from the bulk buyer screen. Empty input puts an error on the field.
 * Otherwise ModelListActivity opens with the text as the searchitem extra, and the search panel is
 * hidden and the field cleared.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class ModelSearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v)
        {
            if(BulkBuyerActivity.getModelSearchField( outer ).getText().toString().isEmpty())
            {
                BulkBuyerActivity.getModelSearchField( outer ).setError("Please enter search key");
            }
            else {
                Intent intent=new Intent(outer, ModelListActivity.class);
                // Every space is removed, not just leading and trailing ones, so "galaxy s 10" is
                // sent as "galaxys10".
                intent.putExtra("searchitem", BulkBuyerActivity.getModelSearchField(outer).getText().toString().replace(" ", ""));
                BulkBuyerActivity.getModelSearchLayout(outer).setVisibility(View.GONE);
                outer.startActivity(intent);
                // The field is cleared only after the intent has copied its text, so the launched
                // search still receives the value.
                BulkBuyerActivity.getModelSearchField( outer).setText("");
            }

        }

    final BulkBuyerActivity outer;

    ModelSearchClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
