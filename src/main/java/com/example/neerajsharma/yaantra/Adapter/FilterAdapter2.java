/*
 * Shows filter options as a checkbox list. Each label is the option's origin, and the barcode
 * appears in parentheses beside it. A box starts checked either from the item's available flag or
 * when its position is listed in the "ramIDKey" preference of "ColorTable". Tapping a box writes
 * the new state back into the item and then calls applyFilters on a freshly constructed filter
 * activity object. bulkBuyer picks which filter activity gets that call.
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
import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterAdapter2 extends RecyclerView.Adapter<FilterAdapter2.FilterViewHolder> {

    private List<ProductDetails> items;
    private Context context;
    boolean bulkBuyer;
    ProductDetails selected;

    public FilterAdapter2(List<ProductDetails> items, Context context, boolean bulkBuyer) {
        this.items = items;
        this.context = context;
        this.bulkBuyer=bulkBuyer;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // selected is an adapter-wide field, overwritten on every bind.
        selected = items.get(position);
        holder.checkBox.setText(selected.getOrigin());
        holder.checkBox.setChecked(items.get(position).isAvailable());
        // The tag carries the bound item so the click handler can reach it from the view alone.
        holder.checkBox.setTag(items.get(position));
        holder.qtyText.setText("("+items.get(position).getBarcode()+")");

        SharedPreferences Colorpref = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        String ram_id = Colorpref.getString("ramIDKey", "");

        // Saved positions are "~"-separated indices: "0~3" checks the rows at positions 0 and 3.
        // Integer.parseInt throws NumberFormatException on any non-numeric entry. Saved positions
        // can only add checks, never clear them.
        if (!ram_id.equals("")) {
            ArrayList<String> ramFilterList=new ArrayList<>(Arrays.asList(ram_id.split("~")));
            for (int i = 0; i < ramFilterList.size(); i++) {
                if(position == Integer.parseInt(ramFilterList.get(i).toString())){
                    holder.checkBox.setChecked(true);

                }
            }
        }

       // Writing the check back marks preference-restored rows as available in the data too.
       // Unchecked rows leave the item's flag untouched.
       if(holder.checkBox.isChecked()) {
           ((ProductDetails) holder.checkBox.getTag()).setAvailable(holder.checkBox.isChecked());
           items.get(position).setAvailable(holder.checkBox.isChecked());
       }

        // setChecked does not fire an OnClickListener, so binding never triggers applyFilters. The
        // listener is replaced on each bind and captures that bind's position.
        holder.checkBox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The CheckBox has already toggled by the time onClick runs, so this branch sees
               // the new state. Both branches store that state into the tagged item and the list
               // entry.
               if(holder.checkBox.isChecked()){
                   CheckBox cb = (CheckBox) v;
                   ProductDetails item = (ProductDetails) cb.getTag();

                   item.setAvailable(cb.isChecked());
                   items.get(position).setAvailable(cb.isChecked());
               }
               else{
                   holder.checkBox.setChecked(false);

                   CheckBox cb = (CheckBox) v;
                   ProductDetails item = (ProductDetails) cb.getTag();

                   item.setAvailable(cb.isChecked());
                   items.get(position).setAvailable(cb.isChecked());

               }
               // Both role branches choose the same way: bulkBuyer true calls MoreFilterActivity
               // and false calls MoreFilterBulkBuyerActivity, each given the adapter's context.
               if (ApiConfig.defaultRoleCode.equals("B")){
                   if(bulkBuyer){
                       new MoreFilterActivity().applyFilters(context);
                   }else{
                       new MoreFilterBulkBuyerActivity().applyFilters(context);
                   }
               }else {
                 if(bulkBuyer){
                     new MoreFilterActivity().applyFilters(context);
                 }else{
                     new MoreFilterBulkBuyerActivity().applyFilters(context);
                 }
               }
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter,parent,false);

        return new FilterViewHolder(v);
    }


    /**
     * Returns the live list, so callers see the available flags that the clicks updated.
     */
    public List<ProductDetails> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder{

        public CheckBox checkBox;
        public TextView qtyText;

        public FilterViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            qtyText = itemView.findViewById(R.id.qty);

        }

    }
}
