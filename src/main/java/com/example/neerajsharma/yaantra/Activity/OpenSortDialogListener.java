/*
 * Builds and shows the sort dialog over the model list: a vertical list of sort options parsed
 * from ApiConfig.sortOptionsJson, plus Cancel and Apply buttons. The Apply button is kept on the
 * activity, so code holding the activity can enable it later; it starts disabled.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Adapter.SortOptionAdapter;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

class OpenSortDialogListener implements View.OnClickListener {
    final ModelListActivity activity;
    /**
     * Intent whose extras ApplySortListener reads as the current filters.
     */
    final Intent intent;

    OpenSortDialogListener(ModelListActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View sortView = activity.getLayoutInflater().inflate(R.layout.sort_layout, null);
        builder.setView(sortView);
        AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) sortView.findViewById(R.id.shorFilterRecyclerView);
        SortOptionAdapter adapter = new SortOptionAdapter(activity, AppUtils.parseItemTypes(ApiConfig.sortOptionsJson));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        Button cancelButton = (Button) sortView.findViewById(R.id.cancel_sort);
        activity.applySortButton = (Button) sortView.findViewById(R.id.apply_sort);
        activity.applySortButton.setTextColor(Color.parseColor("#5a93f1"));
        activity.applySortButton.setEnabled(false);

        cancelButton.setOnClickListener(new DismissDialogListener(this, alertDialog));
        // Both button listeners receive this instance and the dialog so they can dismiss it; Apply
        // also reaches the activity and intent through this instance.
        activity.applySortButton.setOnClickListener(new ApplySortListener(this, alertDialog));

        alertDialog.show();
    }
}
