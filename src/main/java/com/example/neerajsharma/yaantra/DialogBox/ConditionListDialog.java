/*
 * Shows a closable pop-up that lists condition strings in a vertical RecyclerView; the
 * constructor's list is handed to ConditionAdapter only when onCreate runs.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ConditionAdapter;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class ConditionListDialog extends Dialog {
    private ImageButton closeButton;
    private RecyclerView conditionList;
    private ArrayList<String> conditions;

    public ConditionListDialog(Context context, ArrayList<String> conditionsList) {
        super(context);
        // The reference is kept as passed and is only read when onCreate builds the adapter.
        conditions=conditionsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_list_pop);

        closeButton = (ImageButton)findViewById(R.id.close_btn);
        conditionList = (RecyclerView)findViewById(R.id.listView);
        // A RecyclerView lays out no rows without a layout manager, so this must be set for the
        // list to appear.
        conditionList.setLayoutManager(new LinearLayoutManager(getContext()));
        ConditionAdapter conditionAdapter = new ConditionAdapter(getContext(),conditions);
        conditionList.setAdapter(conditionAdapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the only action; nothing is reported back to the caller.
                dismiss();
            }
        });
    }

}
