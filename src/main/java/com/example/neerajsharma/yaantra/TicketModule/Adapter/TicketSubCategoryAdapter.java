/*
 * Lists selectable sub-categories, each with a checkbox, in a RecyclerView. Checking or unchecking
 * a row flips the item's selected flag and updates static state that other code shares: the id and
 * name lists in GenerateTicketActivity and the ApiConfig.filterCount counter. It then redraws the
 * activity's count view and summary text from that state. Because all of this state is static, it
 * persists across adapter instances until some other code resets it.
 */
package com.example.neerajsharma.yaantra.TicketModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.TicketModule.GenerateTicketActivity;
import com.example.neerajsharma.yaantra.TicketModule.Model.SelectableSubCategory;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class TicketSubCategoryAdapter extends RecyclerView.Adapter<TicketSubCategoryAdapter.SubCategoryViewHolder> {

    public Context context;
    public ArrayList<SelectableSubCategory> items;

    public TicketSubCategoryAdapter(Context context, ArrayList<SelectableSubCategory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_ticket_item, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubCategoryViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());

        // The listener is cleared before the box is restored. A recycled holder still carries the
        // previous position's listener, and setChecked would fire it, toggling the wrong item and
        // shifting filterCount.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (items.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // A single sub-category is always selected
        if (items.size() == 1) {
            holder.checkBox.setChecked(true);
            items.get(0).setSelected(true);
        } else {
            // The listener captures the bound position and reads items.get(position), so it acts
            // on the row as it was when last bound.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // Toggle the item and keep the shared selection and counter in sync
                    if (items.get(position).isSelected()) {
                        holder.checkBox.setChecked(false);
                        items.get(position).setSelected(false);
                        GenerateTicketActivity.selectedSubCategoryIds.remove(items.get(position).getId());
                        GenerateTicketActivity.selectedSubCategoryNames.remove(items.get(position).getName());
                        ApiConfig.filterCount--;
                    } else {
                        holder.checkBox.setChecked(true);
                        items.get(position).setSelected(true);
                        GenerateTicketActivity.selectedSubCategoryIds.add(items.get(position).getId());
                        GenerateTicketActivity.selectedSubCategoryNames.add(items.get(position).getName());
                        ApiConfig.filterCount++;
                    }

                    System.out.println("counter>> " + ApiConfig.filterCount);
                    GenerateTicketActivity.subCategoryCountView.setText(String.valueOf(ApiConfig.filterCount));
                    // Example: select A, then B, and the count is 2 with the summary showing A.
                    // Unselect A and it shows 1 and B. Unselect B and it shows 0 and the
                    // placeholder.
                    if (ApiConfig.filterCount == 0) {
                        GenerateTicketActivity.subCategoryView.setText("Select Sub-Category");
                    } else {
                        GenerateTicketActivity.subCategoryView.setText(GenerateTicketActivity.selectedSubCategoryNames.get(0));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the name text view and checkbox for one row, found once per inflated view.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CheckBox checkBox;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.txt_issue_cat);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

        }
    }

}
