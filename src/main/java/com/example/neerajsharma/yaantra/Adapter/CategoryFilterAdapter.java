/*
 * Shows a checkbox list of ProductDetails filter options. The price field is the label, and the
 * currency field is shown in brackets beside it. Each bind works out the checked state from the
 * item's available flag and from saved selections in the ColorTable preferences, then writes a
 * checked result back into the item, so the list holds the selection. A click stores the new state
 * on the tagged item and calls applyFilters on MoreFilterActivity or MoreFilterBulkBuyerActivity,
 * chosen by the constructor flag.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.CategoryFilterViewHolder> {
    private List<ProductDetails> items;
    private Context context;
    /**
     * Holds the item from the most recent bind only. It is overwritten on every call to
     * onBindViewHolder, so it does not track what the user picked.
     */
    ProductDetails selectedItem;
    /**
     * When true, clicks call MoreFilterActivity; when false, they call
     * MoreFilterBulkBuyerActivity.
     */
    boolean useMoreFilterActivity;

    public CategoryFilterAdapter(List<ProductDetails> items,Context context,boolean useMoreFilterActivity) {
        this.items = items;
        this.context = context;
        this.useMoreFilterActivity = useMoreFilterActivity;
    }

    @Override
    public CategoryFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter, parent, false);
        return new CategoryFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryFilterViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        selectedItem = items.get(position);
        // A row whose label equals ApiConfig.selectedOrderId hides its checkbox, count and
        // divider. The else branch shows them again, because a holder may be recycled from such a
        // hidden row. getPrice() must be non-null here.
        if(selectedItem.getPrice().equals(ApiConfig.selectedOrderId)){
            holder.quantityView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.quantityView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.checkBox.setText(selectedItem.getPrice());
        // Starts from the model's flag. The preference checks below can only turn a row on, never
        // off.
        holder.checkBox.setChecked(items.get(position).isAvailable());
        // Set the item as a tag on the CheckBox for easy access
        holder.checkBox.setTag(items.get(position));
        // Shows the currency field in brackets, so a value of 12 renders as (12).
        holder.quantityView.setText("("+items.get(position).getCurrency()+")");

        // categoryIDKey holds row positions joined by '~', so "0~3" checks rows 0 and 3. Every
        // part must parse as an int, or parseInt throws NumberFormatException.
        String sCategoryId = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).getString("categoryIDKey", "");
        String sectiontName = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).getString("sectionNameComeFrom", "");

        if (!sCategoryId.equals("")) {
            List<String> myList = new ArrayList<String>(Arrays.asList(sCategoryId.split("~")));
            for (int i = 0; i < myList.size(); i++) {
                int categoryId = Integer.parseInt(myList.get(i).toString());

                // Matching is by adapter position, not by any id on the item, so the saved values
                // only line up while the list keeps the same order.
                if (position == categoryId) {
                    holder.checkBox.setChecked(true);

                }

            }

        }
        // This branch runs only when the whole saved value equals "graded" ignoring case. The
        // split then yields that single string, and a row is checked only if its label also equals
        // it.
        if(sectiontName.equalsIgnoreCase("graded")) {
            List<String> myList = new ArrayList<String>(Arrays.asList(sectiontName.split("~")));
            for (int i = 0; i < myList.size(); i++) {
                AppUtils.logEvent("fbvbeu" +selectedItem.getPrice() + myList.get(i).toString());

                if (selectedItem.getPrice().equalsIgnoreCase(myList.get(i).toString())) {
                    holder.checkBox.setChecked(true);

                }

            }
        }
        // Writes a preference-driven check back to the model so getItems() reflects it. The tag
        // and items.get(position) are the same object. An unchecked result leaves the model as it
        // was.
        if(holder.checkBox.isChecked()){
            ProductDetails item = (ProductDetails) holder.checkBox.getTag();
            item.setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
        }
        // position is captured as final at bind time, so the listener acts on the position from
        // this holder's latest bind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CheckBox toggles itself before its click listener runs, so isChecked() here
                // already gives the new state.
                if (holder.checkBox.isChecked()) {
                    // Handle the checkbox state change
                    CheckBox cb = (CheckBox) v;
                    ProductDetails item = (ProductDetails) cb.getTag();
                    item.setAvailable(cb.isChecked());
                    getItems().get(position).setAvailable(cb.isChecked());



                } else {
                    holder.checkBox.setChecked(false);
                    // Handle the checkbox state change
                    CheckBox cb = (CheckBox) v;
                    ProductDetails item = (ProductDetails) cb.getTag();
                    item.setAvailable(cb.isChecked());
                    getItems().get(position).setAvailable(cb.isChecked());


                }
                // Both role branches make the same calls. Only useMoreFilterActivity decides which
                // activity's applyFilters runs.
                if (ApiConfig.defaultRoleCode.equals("B")) {
                    if (useMoreFilterActivity) {
                        // A new instance is created for this call and receives the adapter's
                        // context as its argument.
                        new MoreFilterActivity().applyFilters(context);

                    } else {
                        new MoreFilterBulkBuyerActivity().applyFilters(context);
                    }
                } else {
                    if (useMoreFilterActivity) {
                        new MoreFilterActivity().applyFilters(context);

                    } else {
                        new MoreFilterBulkBuyerActivity().applyFilters(context);
                    }

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three views that the selectedOrderId check shows or hides.
     */
    class CategoryFilterViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView quantityView;
        View divider;

        public CategoryFilterViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            quantityView = itemView.findViewById(R.id.qty);
            divider = itemView.findViewById(R.id.view);
        }
    }
    // Method to get the List of items
    public List<ProductDetails> getItems() {
        // Returns the list the adapter displays, so callers see the available flags set during
        // binding and clicks.
        return items;
    }

}
