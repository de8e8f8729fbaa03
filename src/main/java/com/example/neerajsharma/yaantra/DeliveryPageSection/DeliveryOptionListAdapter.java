/*
 * Renders ProductItem rows as a RecyclerView list and passes each checkbox tap to
 * DeliveryActivity.instance.onListOptionSelected. Each bind rebuilds the row's text, subtitle
 * colour, enabled look and icon from the static items list, then installs a listener that moves
 * the selection. The listener unticks the old box, clears the old item's checked flag and stores
 * the new box and position. It then sends the position with the item's detail and code, or with
 * two empty strings when the tick is removed.
 */
package com.example.neerajsharma.yaantra.DeliveryPageSection;

import android.annotation.SuppressLint;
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

/**
 * Same single-choice behaviour as the other delivery adapter, but it reports to
 * onListOptionSelected and keeps its own selection.
 */
public class DeliveryOptionListAdapter extends RecyclerView.Adapter<DeliveryOptionListAdapter.OptionListViewHolder> {

    public static ArrayList<ProductItem> allItems;
    public static ArrayList<ProductItem> items;
    /**
     * Meaningful only while selectedBox is non-null; its initial 0 therefore doesn't pre-check the
     * first row.
     */
    private int selectedPosition;
    public Context context;
    /**
     * View of the ticked row; a tap elsewhere unticks it directly, and binding the ticked position
     * again replaces it.
     */
    private CheckBox selectedBox;

    public DeliveryOptionListAdapter(Context context, ArrayList<ProductItem> items) {

        // this.items still writes the static field, and allItems gets the same list object.
        this.items = items;
        allItems = items;
        this.context = context;
    }

    @Override
    public OptionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_wallte_adapter, parent, false);
        return new OptionListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final OptionListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.titleView.setText(items.get(position).getTitle());

        String subtitle = items.get(position).getSubtitle();
        // Restore the layout's colours before a recycled holder shows a subtitle without its own
        // colour part.
        holder.subtitleView.setTextColor(holder.defaultSubtitleColors);



            // A null subtitle throws; an empty one hides the subtitle view.
            if(!subtitle.equals("")) {
                holder.subtitleView.setVisibility(View.VISIBLE);
            //when multiple "@" avaiable in one string
            ArrayList<String> myList = new ArrayList<String>(Arrays.asList(subtitle.split("@")));
            for (int i = 0; i < myList.size(); i++) {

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
        // Explicit on every bind so reused checkboxes don't carry a stale tick; with row 3 chosen,
        // only the holder bound to row 3 shows checked and becomes selectedBox.
        holder.checkBox.setChecked(getSelectedBox() != null && getSelectedPosition() == position);
        if (holder.checkBox.isChecked()) {
            setSelectedBox(holder.checkBox);
        }
        // Both branches set all flags and alphas, since the holder may have shown a row in the
        // opposite state.
        if(items.get(position).getEnabled() == true){
            holder.titleView.setAlpha(1f);
            holder.subtitleView.setAlpha(1f);
            holder.checkBox.setAlpha(1f);
            holder.checkBox.setEnabled(true);
            holder.titleView.setEnabled(true);
            holder.subtitleView.setEnabled(true);
        }else{
            holder.titleView.setAlpha(0.5f);
            holder.subtitleView.setAlpha(0.5f);
            holder.checkBox.setAlpha(0.5f);
            holder.checkBox.setEnabled(false);
            holder.titleView.setEnabled(false);
            holder.subtitleView.setEnabled(false);
        }

        // Null and empty URLs both get the ic_no_brand drawable; the icon keeps the layout's
        // visibility here.
        if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
            AppUtils.loadImage(context, holder.iconView, items.get(position).getImageUrl());
        } else {
            holder.iconView.setImageResource(R.drawable.ic_no_brand);
        }


        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                int clickedPos = (Integer) cb.getTag();

                // The CheckBox has already toggled when onClick runs, so this branch handles a new
                // tick.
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
                    DeliveryActivity.instance.onListOptionSelected(position, items.get(position).getDetail(), items.get(position).getCode());
                } else {
                    // Untick of the current choice: with selectedBox null no row rebinds as
                    // checked, and empty detail and code are reported.
                    setSelectedBox(null);

                    items.get(clickedPos).setChecked(cb.isChecked());
                     DeliveryActivity.instance.onListOptionSelected(position, "", "");

                }
            }
        });

    }

    class OptionListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        private ColorStateList defaultSubtitleColors;
        public CheckBox checkBox;
        public ImageView iconView;

        public OptionListViewHolder(View view) {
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
