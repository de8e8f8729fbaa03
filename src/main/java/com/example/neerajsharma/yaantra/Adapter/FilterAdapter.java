/*
 * Shows a list of ProductDetails as checkboxes, with a count shown in brackets beside each one,
 * and writes each row's checked state back into its item. The list starts empty and is reached
 * through getItems, which returns the list itself, so callers fill it there and read the choices
 * back from it. A row is also checked when its own position appears in the item's "~"-separated
 * manufacturer string. Clicks store the new checked state on the item, so a later bind of that row
 * shows it again.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
           private List<ProductDetails> items = new ArrayList<ProductDetails>();
           /**
            * Overwritten on every bind, so it only holds the item that was bound last.
            */
           ProductDetails selectedItem;


    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter,parent,false);

        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {

        selectedItem = items.get(position);
       holder.checkBox.setText(selectedItem.getPhone());
       holder.checkBox.setChecked(items.get(position).isAvailable());

       holder.checkBox.setTag(items.get(position));
       holder.qtyText.setText("("+items.get(position).getAddress()+")");


        // For example, "1~3" on an item checks that item's row only when it is bound at position 0
        // or 2, since entries are compared as position plus one. Any entry that is not a whole
        // number makes parseInt throw.
        String qlt = selectedItem.getManufacturer();
        System.out.println(" Qunaliortr "+qlt);
        if(!qlt.equals("")){
            System.out.println("Print String ");
            // This local list shadows the items field only inside this block, and the field is
            // used again after it.
            List<String> items = new ArrayList<String>(Arrays.asList(qlt.split("~")));
            for(int i =0;i<items.size();i++){

                int item = Integer.parseInt(items.get(i).toString());

                // entries are 1-based positions
                if(position == (item-1)){
                    holder.checkBox.setChecked(true);
                }

            }
        }


        if(holder.checkBox.isChecked() ){
            ((ProductDetails) holder.checkBox.getTag()).setAvailable(holder.checkBox.isChecked()==true);
            items.get(position).setAvailable(holder.checkBox.isChecked());
        }


        // Both branches store the checkbox's current state, so a click simply records checked or
        // unchecked on the tagged item.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(  holder.checkBox.isChecked() ){
                    CheckBox cb = (CheckBox) view;
                    ((ProductDetails) cb.getTag()).setAvailable(cb.isChecked());
                    items.get(position).setAvailable(cb.isChecked());
                }
                else
                {
                    holder.checkBox.setChecked(false);
                    CheckBox cb = (CheckBox) view;
                    ((ProductDetails) cb.getTag()).setAvailable(cb.isChecked());
                    items.get(position).setAvailable(cb.isChecked());
                }
            }
        });
    }


    /**
     * Returns the list the adapter binds from, so changes the caller makes show up after the
     * adapter is notified.
     */
    public List<ProductDetails> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class FilterViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox ;
        public TextView qtyText;

        public FilterViewHolder(View itemView) {
            super(itemView);

             checkBox =itemView.findViewById(R.id.checkBox);
             qtyText =itemView.findViewById(R.id.qty);

        }
    }
}
