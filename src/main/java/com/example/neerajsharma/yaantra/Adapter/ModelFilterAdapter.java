/*
 * Lists phone models as checkboxes with their product counts and keeps each FilterItem's available
 * flag in step with what the user ticks. A box starts checked if the item is already available or
 * if its model id is among those saved under "modelKey" in the "ColorTable" preferences, and
 * binding writes a checked state back to the item. Each click updates the flag and then runs
 * applyFilters on MoreFilterActivity or MoreFilterBulkBuyerActivity, chosen by moreFilterMode.
 * Callers read the result through getItems, which returns the same list the adapter changes.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MoreFilterActivity;
import com.example.neerajsharma.yaantra.Activity.MoreFilterBulkBuyerActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.FilterItem;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelFilterAdapter extends RecyclerView.Adapter<ModelFilterAdapter.ModelViewHolder> {

    private List<FilterItem> items;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the most recently bound item rather than a user's
     * choice.
     */
    FilterItem selectedItem;
    /**
     * True makes clicks run MoreFilterActivity's applyFilters; false makes them run
     * MoreFilterBulkBuyerActivity's.
     */
    boolean moreFilterMode;

    public ModelFilterAdapter(List<FilterItem> items, Context context,boolean moreFilterMode) {
        this.items = items;
        this.context = context;
        this.moreFilterMode = moreFilterMode;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter, parent, false);
        return new ModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ModelViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        selectedItem = items.get(position);
        holder.checkBox.setText(selectedItem.getModelName());
        holder.checkBox.setChecked(items.get(position).isAvailable());
        // The tag is the same FilterItem as items.get(position), so the click handler can get the
        // item back from the clicked view.
        holder.checkBox.setTag(items.get(position));
        holder.quantityText.setText("(" + items.get(position).getModelProductCount() + ")");
        System.out.println("Model Id Pritn = "+selectedItem.getModelId());
        SharedPreferences pref = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        String checkModelIds = pref.getString("modelKey", "");

        // Saved model ids are stored as a "~"-separated list
        if (!checkModelIds.equals("")) {
            // For example, a saved value "12~40" splits into "12" and "40", so the rows whose
            // model id equals either string are checked.
            ArrayList<String> checkArraySplitted = new ArrayList<String>(Arrays.asList(checkModelIds.split("~")));
            for (int i = 0; i < checkArraySplitted.size(); i++) {

                // A saved id is compared against getModelId and can only check a box here. An item
                // whose id is not saved keeps the isAvailable state set above.
                if (selectedItem.getModelId().equals(checkArraySplitted.get(i).toString())) {
                    holder.checkBox.setChecked(true);
                }

            }
        }
        // Binding only ever sets available to true. An unchecked box does not clear the flag, so a
        // match in preferences becomes part of the item's own state.
        if (holder.checkBox.isChecked()) {
            FilterItem item = (FilterItem) holder.checkBox.getTag();
            item.setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches store the box's new checked state on the item; the else branch
                // sets the box unchecked again before storing false.
                if (holder.checkBox.isChecked()) {
                    CheckBox checkBox = (CheckBox) v;
                    FilterItem item = (FilterItem) checkBox.getTag();
                    item.setAvailable(checkBox.isChecked());
                    items.get(position).setAvailable(checkBox.isChecked());
                } else {
                    holder.checkBox.setChecked(false);
                    CheckBox checkBox = (CheckBox) v;
                    FilterItem item = (FilterItem) checkBox.getTag();
                    item.setAvailable(checkBox.isChecked());
                    items.get(position).setAvailable(checkBox.isChecked());
                }
                // Both role branches make the same call, so only moreFilterMode decides which
                // activity's applyFilters runs.
                if (ApiConfig.defaultRoleCode.equals("B")) {
                    if(moreFilterMode) new MoreFilterActivity().applyFilters(context);
                    else new MoreFilterBulkBuyerActivity().applyFilters(context);
                }
                else{
                    if(moreFilterMode) new MoreFilterActivity().applyFilters(context);
                    else new MoreFilterBulkBuyerActivity().applyFilters(context);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Returns the adapter's own list, not a copy, so changes made by clicks and bindings are
     * visible to the caller.
     */
    public List<FilterItem> getItems() {
        return items;
    }

    class ModelViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView quantityText;

        public ModelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            quantityText = (TextView) itemView.findViewById(R.id.qty);
        }
    }
}
