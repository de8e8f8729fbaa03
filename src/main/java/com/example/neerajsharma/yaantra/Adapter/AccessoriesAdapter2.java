/*
 * Shows accessory options as single-choice radio rows, each labelled with its name and amount. A
 * tap remembers the chosen row and redraws the list so only that row stays checked. It also writes
 * the accessory's code and amount into static ApiConfig fields and shows visibilityView. It then
 * rewrites the price and total text as the base strings passed in plus the accessory amount. The
 * base strings are never changed, so picking another accessory replaces the extra amount rather
 * than adding to it.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ProductInfo;
import com.yaantraretailer.app.R;

import java.util.List;

/**
 * Single-choice list of accessories. Picking one adds its getSize() amount to the base price and
 * base total, and stores its code and amount in ApiConfig.
 */
public class AccessoriesAdapter2 extends RecyclerView.Adapter<AccessoriesAdapter2.AccessoryViewHolder> {
    /**
     * Parsed with Float.parseFloat on every tap, so it must hold a number or the click handler
     * throws NumberFormatException.
     */
    String baseTotal;
    TextView visibilityView;
    /**
     * -1 means nothing is chosen yet: no bind position equals it, so every row starts unchecked.
     */
    public int selectedPosition=-1;


    /**
     * Stores references only; the TextViews passed here are rewritten directly from the click
     * handler, outside any bind.
     */
    public AccessoriesAdapter2(Context context, List<ProductInfo> accessories, String basePrice, String baseTotal, TextView priceText, TextView totalText, String installment, TextView visibilityView) {
        this.context = context;
        this.accessories = accessories;
        this.basePrice = basePrice;
        this.baseTotal = baseTotal;
        this.priceText = priceText;
        this.totalText = totalText;
        this.installmentText = installment;
        this.visibilityView = visibilityView;
    }

    @Override
    public void onBindViewHolder(AccessoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Rows are recycled, so the checked state is reset on every bind; otherwise a reused row
        // could keep an earlier check.
        holder.radioButton.setChecked(position == selectedPosition);
       holder.bindAccessory(position);


    }

    @Override
    public AccessoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buywith_accessories_list, parent, false);
        return new AccessoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accessories.size();
    }

    class AccessoryViewHolder extends RecyclerView.ViewHolder {

        TextView accessoryType;
        RadioButton radioButton;

        public AccessoryViewHolder(View itemView) {
            super(itemView);
            accessoryType = itemView.findViewById(R.id.accessories_type);
            radioButton = itemView.findViewById(R.id.radio_button);
        }

        public void bindAccessory(int position) {
            // For example, label "Charger" with size 299 shows "Charger(₹299)"; getSize() is used
            // as the rupee amount throughout.
            accessoryType.setText(accessories.get(position).getLabel() + "(₹" + accessories.get(position).getSize() + ")");
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at tap time, while the lines below use the
                    // position captured when the row was bound.
                    selectedPosition = getAdapterPosition();
                   // Rebinding every row unchecks the old choice through onBindViewHolder; the
                   // next line checks this button at once.
                   AccessoriesAdapter2.this.notifyDataSetChanged();
                    radioButton.setChecked(true);
                    Log.e("positionn", String.valueOf(selectedPosition));
                    // DeviceReportAdapter.addToCart reads these two static fields when it builds
                    // its cart request body.
                    ApiConfig.accessoriesFlag = accessories.get(position).getCode();
                    ApiConfig.accessoriesAmount = accessories.get(position).getSize();
                    visibilityView.setVisibility(View.VISIBLE);

                    // Example: basePrice "1000" and size 299 give 1299.0, shown as "Prepaid ₹
                    // 1299".
                    float priceValue = Float.parseFloat(basePrice) + accessories.get(position).getSize();
                    priceText.setText("Prepaid ₹ " + Math.round(priceValue));
                    // Example: baseTotal "1500.5" plus 299 gives 1799.5, which Math.round turns
                    // into 1800.
                    float totalValue = Float.parseFloat(baseTotal) + accessories.get(position).getSize();
                    totalText.setText(String.valueOf(Math.round(totalValue)));
                    Log.e("vhhhh", String.valueOf(position));
                    Log.e("TAG", String.valueOf(position));

                }
            });
        }
    }
    /**
     * Never reassigned after the constructor, so each tap adds to the original price, not to a
     * previous result.
     */
    String basePrice;
     TextView priceText;
     TextView totalText;
     Context context;
    String installmentText;
     public List<ProductInfo> accessories;
}
