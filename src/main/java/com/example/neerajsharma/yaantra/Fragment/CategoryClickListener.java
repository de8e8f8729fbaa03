/*
 * On click, opens BrandActivity and passes the owning CategoryFragment's categoryName as the
 * "Category" extra.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.BrandActivity;

class CategoryClickListener implements View.OnClickListener {

    private CategoryFragment categoryFragment;

    CategoryClickListener(CategoryFragment fragment) {
        this.categoryFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categoryFragment.getActivity(), BrandActivity.class);
        // categoryName is read at click time, not when the listener is built, so later changes to
        // it are picked up.
        intent.putExtra("Category", categoryFragment.categoryName);
        categoryFragment.startActivity(intent);

    }
}
