/*
 * Shows a list of condition strings in a RecyclerView, one text row per entry. It inflates each
 * row from the condition_adapter layout and binds a row by reading the string at its position.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ConditionViewHolder> {
    /**
     * The caller's list is kept by reference, so any later change to it must be followed by a
     * notify call on this adapter.
     */
    private ArrayList<String> conditions;
    private Context context;


    public ConditionAdapter(Context context, ArrayList<String> conditions) {
        this.context = context;
        this.conditions = conditions;
    }

    @NonNull
    @Override
    public ConditionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.condition_adapter, viewGroup, false);
        return new ConditionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConditionViewHolder conditionViewHolder, int i) {
        // Position i reads conditions.get(i) directly, so i must stay below conditions.size(),
        // which getItemCount reports.
        conditionViewHolder.conditionName.setText(conditions.get(i));
    }
    @Override
    public int getItemCount() {
        return conditions.size();
    }

    class ConditionViewHolder extends RecyclerView.ViewHolder{
        public TextView conditionName;

        public ConditionViewHolder(@NonNull View view) {
            super(view);
            conditionName = (TextView) view.findViewById(R.id.condition_names);
        }
    }
}
