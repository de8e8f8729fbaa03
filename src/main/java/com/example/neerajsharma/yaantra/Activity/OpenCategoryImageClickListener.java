/*
 * Opens CategoryImageViewActivity with the activity's categoryImage and categoryName as the
 * "image" and "category" extras. The fields are read at click time, so later changes to them are
 * picked up.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class OpenCategoryImageClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    OpenCategoryImageClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CategoryImageViewActivity.class);
        intent.putExtra("image", this.activity.categoryImage);
        intent.putExtra("category", this.activity.categoryName);
        this.activity.startActivity(intent);
    }
}
