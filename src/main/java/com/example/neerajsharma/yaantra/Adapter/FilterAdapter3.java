/*
 * Lists filter options as checkboxes, each labelled with the item's unit and followed by its
 * summary in brackets. A row is checked when its item is already marked available. It is also
 * checked when its unit exactly matches one of the tilde-separated values saved under "colorKey"
 * or "gradedsubComeFrom" in the "ColorTable" preferences. Checked state is copied into the item's
 * available flag both while binding and on each click, so the caller reads the selection back
 * through getItems.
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

import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterAdapter3 extends RecyclerView.Adapter<FilterAdapter3.FilterHolder> {

    private List<ProductDetails> items;
    private Context context;
    /**
     * Reassigned on every bind, so it refers to the current row only inside onBindViewHolder.
     */
    ProductDetails selectedItem;

    public FilterAdapter3(List<ProductDetails> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        selectedItem = items.get(position);
        holder.checkBox.setText(selectedItem.getUnit());
        if (items.get(position).isAvailable())
            holder.checkBox.setChecked(true);
        else holder.checkBox.setChecked(false);
        holder.checkBox.setTag(items.get(position));
        holder.quantity.setText("(" + items.get(position).getSummary() + ")");
        // Preferences are read on every bind, so a changed saved value takes effect the next time
        // a row is rebound.
        SharedPreferences prefs = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        String color=prefs.getString("colorKey","");
        String graded = prefs.getString("gradedsubComeFrom", "");
        System.out.println("Color id print = " + prefs.getString("colorKey", ""));
        if (!color.equals("")) {
            // For example, "Red~Blue" splits into "Red" and "Blue", and a row whose unit is "Blue"
            // gets checked; the match is exact and case-sensitive.
            List<String> myList = new ArrayList<String>(Arrays.asList(color.split("~")));
            for (int j = 0; j<myList.size();j++) {
                if (selectedItem.getUnit().equals(myList.get(j).toString())) {
                    holder.checkBox.setChecked(true);
                }
            }
        }
        // Same matching against the graded list, so a unit found in either list is checked.
        if (!graded.equals("")) {
            List<String> myGradedList = new ArrayList<String>(Arrays.asList(graded.split("~")));

            for (int j = 0; j < myGradedList.size(); j++) {
                AppUtils.logEvent("fbvbeu"+selectedItem.getUnit() + myGradedList.get(j).toString());
                if (selectedItem.getUnit().equals(myGradedList.get(j).toString())) {
                    holder.checkBox.setChecked(true);
                }

            } }
        // The tag is the same object as items.get(position), so both lines set one flag. Only a
        // checked box is written back; an unchecked box started from a false flag, so that flag is
        // already false.
        if (holder.checkBox.isChecked()) {
            ((ProductDetails) holder.checkBox.getTag()).setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());

        }

        // By the time onClick runs, the box already shows its toggled state, so both branches copy
        // isChecked into the item. Unchecking therefore clears the flag even for a unit a saved
        // preference matched, and the next bind checks it again.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    CheckBox cb = (CheckBox) v;
                    ((ProductDetails) cb.getTag()).setAvailable(cb.isChecked());
                    items.get(position).setAvailable(cb.isChecked());

                } else {
                    holder.checkBox.setChecked(false);
                    CheckBox cb = (CheckBox) v;
                    ((ProductDetails) cb.getTag()).setAvailable(cb.isChecked());
                    items.get(position).setAvailable(cb.isChecked());
                }
            }
        });

    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter, parent,
                false);
        return new FilterHolder(layoutView);
    }

    /**
     * Returns the same list the adapter was given, carrying the available flags set by binds and
     * clicks.
     */
    public List<ProductDetails> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView quantity;

        public FilterHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            quantity = itemView.findViewById(R.id.qty);

        }
    }
}
