/*
 * Shows filter options as checkboxes and keeps each option's ProductDetails in step with its box.
 * On bind, a box is checked if its item is already marked available or if its position appears in
 * the "~"-separated "pricesIdkey" string in the "ColorTable" preferences. That state is written
 * back to the item, with the row position stored as its keywords. Each tap updates the item the
 * same way and then calls applyFilters on MoreFilterBulkBuyerActivity or MoreFilterActivity,
 * chosen by the role code and the filterBulkBuyer flag. getItems hands callers the list with these
 * updated flags.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MoreFilterActivity;
import com.example.neerajsharma.yaantra.Activity.MoreFilterBulkBuyerActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreFilterAdapter extends RecyclerView.Adapter<MoreFilterAdapter.CheckBoxViewHolder> {

    private int selectedPosition = -1;
    List<ProductDetails> items;
    public Context context;
    /**
     * Used only when the role code is not "B": true makes a tap call MoreFilterActivity's
     * applyFilters, and false calls MoreFilterBulkBuyerActivity's.
     */
    boolean filterBulkBuyer;
    public MoreFilterAdapter(List<ProductDetails> items, Context context,boolean filterBulkBuyer) {
        this.items = items;
        this.context=context;
        this.filterBulkBuyer=filterBulkBuyer;
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter, parent, false);
            return new CheckBoxViewHolder(view);
            }

    @Override
    public void onBindViewHolder(@NonNull final CheckBoxViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // currentItem is a single field that every bind overwrites, so it holds whichever item was
        // bound last.
        currentItem = items.get(position);
        holder.checkBox.setText(currentItem.getTag());
        holder.checkBox.setChecked(items.get(position).isAvailable());
        // The item is stored as the checkbox tag so that the click handler can reach it from the
        // view passed to onClick.
        holder.checkBox.setTag(items.get(position));
        // The quantity label is hidden in every row of this list.
        holder.quantityText.setVisibility(View.GONE);
        SharedPreferences preferences = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        // "~"-separated positions of the selected filters
        String artid = preferences.getString("pricesIdkey", "");
        // Every stored token must parse as an integer or parseInt throws. For example, "0~3"
        // checks rows 0 and 3 in addition to any items already marked available.
        if(!artid.equals("")){
            ArrayList< String> item = new ArrayList<String>(Arrays.asList(artid.split("~")));
            for(int i=0;i<item.size();i++){
                if(position==Integer.parseInt(item.get(i).toString())){
                    holder.checkBox.setChecked(true);
                }
            }
        }

        // Both branches copy the displayed state into the item and record the position as
        // keywords, so after bind each item's available flag matches its box. Here the tag and
        // items.get(position) are the same object, because the tag was set from it above.
        if (holder.checkBox.isChecked()) {
            ProductDetails item = (ProductDetails) holder.checkBox.getTag();
            item.setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
            item.setKeywords(String.valueOf(position));
        }else {
            holder.checkBox.setChecked(false);
            ProductDetails item = (ProductDetails) holder.checkBox.getTag();
            item.setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
            item.setKeywords(String.valueOf(position));
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked is the new
                // state, and both branches copy it into the item.
                if (holder.checkBox.isChecked()) {
                    CheckBox cb = (CheckBox) v;
                    ProductDetails tag = (ProductDetails) cb.getTag();
                    tag.setAvailable(cb.isChecked());
                    items.get(position).setAvailable(cb.isChecked());
                    tag.setKeywords(String.valueOf(position));
                }else {
                    holder.checkBox.setChecked(false);
                    System.out.println("Print False");
                    CheckBox cb = (CheckBox) v;
                    ProductDetails tag = (ProductDetails) cb.getTag();
                    tag.setAvailable(cb.isChecked());
                    items.get(position).setAvailable(cb.isChecked());
                    tag.setKeywords(String.valueOf(position));
                }
                // Role "B" always takes the bulk-buyer filter path, whatever filterBulkBuyer is.
                if(ApiConfig.defaultRoleCode.equals("B")) {
                    MoreFilterBulkBuyerActivity moreFilterBulkBuyerActivity = new MoreFilterBulkBuyerActivity();
                    moreFilterBulkBuyerActivity.applyFilters(context);
                }else {
                    if (filterBulkBuyer) {
                        MoreFilterActivity moreFilterActivity = new MoreFilterActivity();
                        moreFilterActivity.applyFilters(context);
                    } else {
                        MoreFilterBulkBuyerActivity moreFilterBulkBuyerActivity = new MoreFilterBulkBuyerActivity();
                        moreFilterBulkBuyerActivity.applyFilters(context);
                    }
                }
            }
        });
    }

    /**
     * Callers read the available flags on these items to learn which options are selected.
     */
    public List<ProductDetails> getItems()
    {
        return items;
    }

    ProductDetails currentItem;
    class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView quantityText;
        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            quantityText = (TextView) itemView.findViewById(R.id.qty);

        }


    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return items.size();
    }

}
