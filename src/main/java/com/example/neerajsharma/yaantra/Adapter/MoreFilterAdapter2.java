/*
 * Shows a checkbox list of brands taken from ProductDetails. Brand is the label, colour is the
 * bracketed count, and model is the numeric brand id. Each bind checks a row if its item is
 * available or its id appears in the '~'-joined BrandIDKey preference, then writes a checked state
 * back into the item. A click stores the new state on the item, then calls applyFilters on
 * MoreFilterActivity or MoreFilterBulkBuyerActivity, depending on ApiConfig.defaultRoleCode and
 * the constructor flag; for role B a check also calls setFilterChanged.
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
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreFilterAdapter2 extends RecyclerView.Adapter<MoreFilterAdapter2.MoreFilterViewHolder> {
    private List<ProductDetails> items;
    public Context context;
    ProductDetails selectedItem;
    String selectionKey;
    /**
     * When true, applyFilters goes to MoreFilterActivity; otherwise it goes to
     * MoreFilterBulkBuyerActivity.
     */
    boolean useMoreFilterActivity;

    public MoreFilterAdapter2(List<ProductDetails> items,Context context,String selectionKey,boolean useMoreFilterActivity) {
        this.items = items;
        this.context = context;
        this.selectionKey = selectionKey;
        this.useMoreFilterActivity = useMoreFilterActivity;
    }

    @Override
    public MoreFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_filter_adapter, parent, false);
        return new MoreFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreFilterViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        selectedItem = items.get(position);
        // Brand is the label and colour is shown in brackets, so a colour value of 5 renders as
        // (5).
        holder.checkBox.setText(selectedItem.getBrand());
        holder.checkBox.setChecked(items.get(position).isAvailable());
        // Set the item as a tag on the CheckBox for easy access
        holder.checkBox.setTag(items.get(position));
        holder.quantityView.setText("("+items.get(position).getColour()+")");


        String s = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).getString("BrandIDKey", "");

        // getModel() must hold an integer string; a null or non-numeric model makes
        // Integer.valueOf throw NumberFormatException.
        int reciveBrandId = Integer.valueOf(selectedItem.getModel());
        System.out.println("Check Brand Id : " + s);
        if (!s.equals("")) {
            // Matching is by the item's brand id rather than its position, so BrandIDKey "4~9"
            // checks the row whose model is "9" wherever it sits in the list.
            List<String> myList = new ArrayList<String>(Arrays.asList(s.split("~")));
            for (int i = 0; i < myList.size(); i++) {
                int brandId = Integer.parseInt(myList.get(i).toString());

                if (reciveBrandId == brandId) {
                    holder.checkBox.setChecked(true);

                }

            }

        }
        // Writes a preference-driven check back to the shared item so getItems() reports it. An
        // unchecked result leaves the model unchanged.
        if(holder.checkBox.isChecked()){
            ProductDetails item = (ProductDetails) holder.checkBox.getTag();
            item.setAvailable(holder.checkBox.isChecked());
            items.get(position).setAvailable(holder.checkBox.isChecked());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The CheckBox has already toggled before this runs, so isChecked() here gives the
                // new state.
                if (holder.checkBox.isChecked()) {
                    // Handle the checkbox state change
                    CheckBox cb = (CheckBox) v;
                    ProductDetails item = (ProductDetails) cb.getTag();
                    item.setAvailable(cb.isChecked());
                    getItems().get(position).setAvailable(cb.isChecked());

                    // On a check, role B only marks the bulk-buyer filter as changed here, while
                    // role R applies filters immediately.
                    if (ApiConfig.defaultRoleCode.equals("B")) {
                        // setFilterChanged is called on a newly created instance.
                        new MoreFilterBulkBuyerActivity().setFilterChanged(true);
                    }
                    if (ApiConfig.defaultRoleCode.equals("R")) {
                        if (useMoreFilterActivity) {
                            new MoreFilterActivity().applyFilters(context);

                        } else {
                            new MoreFilterBulkBuyerActivity().applyFilters(context);
                        }


                    }



                } else {
                    // Handle the checkbox state change
                    CheckBox cb = (CheckBox) v;
                    ProductDetails item = (ProductDetails) cb.getTag();
                    item.setAvailable(cb.isChecked());
                    getItems().get(position).setAvailable(cb.isChecked());
                    // On an uncheck, both roles B and R apply filters here, routed by
                    // useMoreFilterActivity.
                    if (ApiConfig.defaultRoleCode.equals("B")) {
                        if (useMoreFilterActivity) {
                            new MoreFilterActivity().applyFilters(context);

                        } else {
                            new MoreFilterBulkBuyerActivity().applyFilters(context);
                        }
                    }
                    if (ApiConfig.defaultRoleCode.equals("R")) {
                        if (useMoreFilterActivity) {
                            new MoreFilterActivity().applyFilters(context);

                        } else {
                            new MoreFilterBulkBuyerActivity().applyFilters(context);
                        }
                    }

                }
                // Runs after both branches for every role. So a check with role R, or an uncheck
                // with role B or R, calls applyFilters twice for one click.
                if (ApiConfig.defaultRoleCode.equals("B")) {
                    if (useMoreFilterActivity) {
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
     * Holds only the checkbox and count views; this layout use has no divider reference.
     */
    class MoreFilterViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView quantityView;

        public MoreFilterViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            quantityView = view.findViewById(R.id.qty);
        }
    }
    // Method to get the List of items
    public List<ProductDetails> getItems() {
        // Returns the list the adapter displays, so callers read the available flags updated by
        // binding and clicks.
        return items;
    }




}
