/*
 * Closes the category image viewer on click by finishing the held CategoryImageViewActivity, which
 * the constructor sets once and nothing changes afterwards.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CategoryImageCloseClickListener implements View.OnClickListener {
    final CategoryImageViewActivity categoryImageViewActivity;

    CategoryImageCloseClickListener(CategoryImageViewActivity categoryImageViewActivity) {
        this.categoryImageViewActivity = categoryImageViewActivity;
    }

    public void onClick(View view) {
        categoryImageViewActivity.finish();
    }
}
