/*
 * Shows ProductItem rows in a RecyclerView, each with a title, an optional coloured subtitle, an
 * icon and a checkbox, and makes the checkboxes behave as a single choice. onBindViewHolder fills
 * a row and sets its click listener, which unchecks the previous box and item, records the new box
 * and position, and reports the item's detail and code, or empty strings on deselect, to
 * DeliveryActivity.instance.onOptionSelected, so that static must be set before the first tap.
 */
package com.example.neerajsharma.yaantra.DeliveryPageSection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.DeliveryActivity;
import com.example.neerajsharma.yaantra.DataType.ProductItem;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DeliveryOptionAdapter extends RecyclerView.Adapter<DeliveryOptionAdapter.OptionViewHolder> {

    /**
     * These lists are static, so every instance shares them, and a new
     * adapter replaces the list older ones read.
     */
    public static ArrayList<ProductItem> allItems;
    public static ArrayList<ProductItem> items;
    /**
     * Starts at 0 but counts only while selectedBox is non-null, so a fresh adapter shows no row
     * checked.
     */
    private int selectedPosition;
    public Context context;
    /**
     * The chosen row's checkbox view, kept so the next tap can uncheck it directly without a
     * rebind.
     */
    private CheckBox selectedBox;

    public DeliveryOptionAdapter(Context context, ArrayList<ProductItem> items) {

        // items and allItems become the same list object, so changes show through both.
        this.items = items;
        allItems = items;
        this.context = context;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_wallte_adapter, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        String subtitle = items.get(position).getSubtitle();
        // Reset first: holders are recycled, so a row without a colour part would keep the
        // previous row's colour.
        holder.subtitleView.setTextColor(holder.defaultSubtitleColors);


        if(!subtitle.equals("")) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            //when multiple "@" avaiable in one string
            ArrayList<String> myList = new ArrayList<String>(Arrays.asList(subtitle.split("@")));
            for(int i=0;i<myList.size();i++){

                if(i==0) {
                    holder.subtitleView.setText(myList.get(i).toString());
                }
                if(i==1) {
                    holder.subtitleView.setTextColor(Color.parseColor(myList.get(i).toString()));
                }
            }
        }else{
            holder.subtitleView.setVisibility(View.GONE);

        }




        holder.checkBox.setTag(new Integer(position));
        // Set explicitly on every bind so a recycled checkbox drops the previous row's check.
        // Example: after row 2 is chosen, rebinding row 2 re-checks it and re-points selectedBox
        // to the new view.
        boolean isSelected = getSelectedBox() != null && position == getSelectedPosition();
        holder.checkBox.setChecked(isSelected);
        if (isSelected) {
            setSelectedBox(holder.checkBox);
        }

        // Both branches set every flag and alpha because a recycled view may come from a row in
        // the other state.
        if(items.get(position).getEnabled() == false){
            holder.checkBox.setEnabled(false);
            holder.titleView.setEnabled(false);
            holder.subtitleView.setEnabled(false);
            holder.titleView.setAlpha(0.5f);
            holder.subtitleView.setAlpha(0.5f);
            holder.checkBox.setAlpha(0.5f);
        }else{
            holder.checkBox.setEnabled(true);
            holder.titleView.setEnabled(true);
            holder.subtitleView.setEnabled(true);
            holder.titleView.setAlpha(1f);
            holder.subtitleView.setAlpha(1f);
            holder.checkBox.setAlpha(1f);
        }

        holder.iconView.setVisibility(View.GONE);
        // TextUtils.isEmpty is also true for null, so a null or empty URL gets ic_no_brand.
        if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
            AppUtils.loadImage(context, holder.iconView, items.get(position).getImageUrl());
        } else {
            holder.iconView.setImageResource(R.drawable.ic_no_brand);
        }


        // CheckBox flips its checked state before onClick runs, so isChecked below is the state
        // after the tap.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                int clickedPos = (Integer) cb.getTag();

                if (cb.isChecked()) {
                    if (getSelectedBox() != null) {
                        if (getSelectedBox() != cb) {
                            getSelectedBox().setChecked(false);
                        }
                        try{
                            // the previously selected position may no longer be in the list
                            items.get(getSelectedPosition()).setChecked(false);
                        }catch (IndexOutOfBoundsException e){
                        }

                    }
                    setSelectedBox(cb);
                    setSelectedPosition(clickedPos);
                    items.get(clickedPos).setChecked(true);
                    DeliveryActivity.instance.onOptionSelected(position, items.get(position).getDetail(), items.get(position).getCode());
                } else {
                    // Tapping the checked box again: selectedBox goes null so rebinding shows
                    // nothing checked, and empty strings are reported.
                    setSelectedBox(null);

                    items.get(clickedPos).setChecked(cb.isChecked());
                    DeliveryActivity.instance.onOptionSelected(position, "", "");

                }
            }
        });

    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        private ColorStateList defaultSubtitleColors;
        public CheckBox checkBox;
        public ImageView iconView;

        public OptionViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            subtitleView = (TextView) view.findViewById(R.id.subtitle);
            defaultSubtitleColors = subtitleView.getTextColors();
            checkBox = (CheckBox) view.findViewById(R.id.cod_RadioBtn);
            iconView =(ImageView)view.findViewById(R.id.imageView);

        }
    }

    private CheckBox getSelectedBox() {
        return selectedBox;
    }

    private int getSelectedPosition() {
        return selectedPosition;
    }

    private void setSelectedBox(CheckBox selectedBox) {
        this.selectedBox = selectedBox;
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
