/*
 * Shows type filter options as a checkbox list. Each label is the option's thumbnail text with
 * "Unbox" shown as "Unboxed", and the subtitle appears in parentheses. A box starts checked from
 * the item's available flag or when its position appears in the "typeIdKey" preference of
 * "ColorTable". Tapping a box writes the state into the item and runs applyFilters on a new filter
 * activity object chosen by ApiConfig.defaultRoleCode.
 */
package com.example.neerajsharma.yaantra.Adapter;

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

public class TypeFilterAdapter extends RecyclerView.Adapter<TypeFilterAdapter.TypeFilterViewHolder> {

    private List<ProductDetails> items;
    private Context context;
    ProductDetails selected;

    public TypeFilterAdapter(List<ProductDetails> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TypeFilterViewHolder holder, final int position) {
        // selected is shared by the whole adapter and holds only the last bound item.
        selected = items.get(position);
        // replaceAll takes a regex; word boundaries limit it to the whole word. For example, "Unbox"
        // becomes "Unboxed", and "Unboxed" stays "Unboxed".
        holder.checkBox.setText(selected.getThumbnail().replaceAll("\\bUnbox\\b","Unboxed"));
        holder.checkBox.setChecked(items.get(position).isAvailable());
        holder.checkBox.setTag(items.get(position));
        // The subtitle is shown wrapped in parentheses, for example "(12)" when it is "12".
        holder.qtyText.setText("("+items.get(position).getSubtitle()+")");

        SharedPreferences Colorpref = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        String genre = Colorpref.getString("typeIdKey", "");
        ArrayList<String> genreList;

        // Example: a saved value of "1~2" checks the rows at positions 1 and 2. A non-numeric
        // entry makes Integer.parseInt throw. An empty preference skips the loop entirely.
        if (!genre.equals("")) {
            genreList=new ArrayList<>(Arrays.asList(genre.split("~")));
        for (int i = 0; i < genreList.size(); i++) {
            if(position == Integer.parseInt(genreList.get(i).toString())){
                holder.checkBox.setChecked(true);

            }
        }
    }

        // Copies a restored check into the item so the data matches the box. A box left unchecked
        // does not clear the item's flag here.
        if(holder.checkBox.isChecked()) {
            ((ProductDetails) holder.checkBox.getTag()).setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
        }
        // Because setChecked never fires an OnClickListener, binding alone does not apply filters.
        // Each bind installs a fresh listener tied to this position.
        holder.checkBox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onClick runs after the toggle, so isChecked already reflects the user's new
                // choice. Both branches copy it into the tagged item and the list entry.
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
                // Role "B" sends the update to MoreFilterBulkBuyerActivity; any other role sends
                // it to MoreFilterActivity. Each gets a newly constructed object and the adapter's
                // context.
                if (ApiConfig.defaultRoleCode.equals("B")){
                        new MoreFilterBulkBuyerActivity().applyFilters(context);

                }else {
                        new MoreFilterActivity().applyFilters(context);
                }
            }
        });
    }

    @Override
    public TypeFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter,parent,false);

        return new TypeFilterViewHolder(v);
    }


    /**
     * Exposes the live list so callers can read the available flags after user changes.
     */
    public List<ProductDetails> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class TypeFilterViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView qtyText;

        public TypeFilterViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            qtyText = itemView.findViewById(R.id.qty);

        }

    }

    /**
     * Static accessors return the adapter's list (as a raw List) and its context to code outside
     * the instance.
     */
    static List getItemsOf(TypeFilterAdapter adapter){
        return adapter.items;
    }

    static Context getContextOf(TypeFilterAdapter adapter){
        return adapter.context;
    }
}
