/*
 * Lists network types as checkboxes with their product counts and mirrors the ticked state into
 * each FilterItem's available flag. The starting state combines the item's own flag with row
 * positions saved under "networkIDKey" in the "ColorTable" preferences, and binding writes a
 * checked state back to the item. Each click stores the new state and runs applyFilters on
 * MoreFilterActivity or MoreFilterBulkBuyerActivity, chosen by moreFilterMode. getItems exposes
 * the live list so the caller can read which networks are on.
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

public class NetworkFilterAdapter extends RecyclerView.Adapter<NetworkFilterAdapter.NetworkViewHolder> {

    private List<FilterItem> items;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the most recently bound item rather than a user's
     * choice.
     */
    FilterItem selectedItem;
    final int startIndex = 0;
    /**
     * True makes clicks run MoreFilterActivity's applyFilters; false makes them run
     * MoreFilterBulkBuyerActivity's.
     */
    boolean moreFilterMode;

    public NetworkFilterAdapter(List<FilterItem> items, Context context,boolean moreFilterMode) {
        this.items = items;
        this.context = context;
        this.moreFilterMode = moreFilterMode;
    }

    @Override
    public NetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter, parent, false);
        return new NetworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NetworkViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        selectedItem = items.get(position);
        holder.checkBox.setText(selectedItem.getNetworkName());
        holder.checkBox.setChecked(items.get(position).isAvailable());
        // The tag is the same FilterItem as items.get(position), so the click handler can get the
        // item back from the clicked view.
        holder.checkBox.setTag(items.get(position));
        holder.quantityText.setText("(" +items.get(position).getNetworkProductCount() + ")");

        SharedPreferences pref = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        String checkNetworkIds = pref.getString("networkIDKey", "");
        // Saved network selections are stored as "~"-separated list positions
        if (!checkNetworkIds.equals("")) {
            ArrayList<String> checkArraySplitted = new ArrayList<String>(Arrays.asList(checkNetworkIds.split("~")));
            for (int i = 0; i < checkArraySplitted.size(); i++) {
                // Saved values are row positions, not ids, so a match depends on the order of
                // items rather than on the network itself. For example, "0~3" checks rows 0 and 3.
                // Every part must be a whole number, or Integer.parseInt throws
                // NumberFormatException.
                if (position == Integer.parseInt(checkArraySplitted.get(i).toString())) {
                    holder.checkBox.setChecked(true);
                }
            }
        }
        // Binding can set available to true but never clears it.
        if (holder.checkBox.isChecked()) {
            FilterItem item = (FilterItem) holder.checkBox.getTag();
            item.setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Either branch stores the box's current checked state on the tagged item, which
                // is the same object as items.get(position).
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
     * Returns the live list rather than a copy.
     */
    public List<FilterItem> getItems() {
        return items;
    }

    class NetworkViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView quantityText;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            quantityText = (TextView) itemView.findViewById(R.id.qty);
        }
    }
}
