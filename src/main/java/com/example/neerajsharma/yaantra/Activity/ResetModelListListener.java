/*
 * Resets the model list: a fresh ItemDetails, an empty static model list, and the RecyclerView
 * bound again to a new two-column grid.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

class ResetModelListListener implements View.OnClickListener {
    final ModelListActivity activity;

    ResetModelListListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.itemDetails = new ItemDetails();
        ModelListActivity.setModelList(new ArrayList<>());
        // The static recycler reference is refreshed from this activity's layout before use, so
        // the calls below act on the current view.
        ModelListActivity.initModelRecyclerView((RecyclerView) activity.findViewById(R.id.modelListRecyclerView));
        ModelListActivity.setGridLayoutManager(activity, new GridLayoutManager(activity, 2));
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own
        // size, which lets it skip a full relayout.
        ModelListActivity.getModelRecyclerView().setHasFixedSize(true);
        // The layout manager is read back after being stored, so the view and the activity share
        // the same grid instance.
        ModelListActivity.getModelRecyclerView().setLayoutManager(ModelListActivity.getLayoutManager(activity));
    }
}
