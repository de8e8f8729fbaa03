/*
 * Shows product cards with an image, a "brand-model" name and one price line per ItemDetails. The
 * price line uses the offer price and its label when an offer is present. Otherwise it shows the
 * regular or the deal price, with a label name read from the "Customerdetail" preferences
 * according to the item's deal type. The preferences are obtained in the constructor and read at
 * bind time. Tapping a card's image opens that product through ApiRequests.openProductBySku with
 * the item's sku.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class FourItemAdapter extends RecyclerView.Adapter<FourItemAdapter.FourItemViewHolder> {

    public Context context;
    public ArrayList<ItemDetails> items;
    SharedPreferences preferences;

    public FourItemAdapter(Context context, ArrayList<ItemDetails> items) {

        this.context = context;
        this.items = items;
        try {
            // Obtained once here and reused by every bind for the price label names.
            preferences=context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        }
        catch (NullPointerException e)
        {

        }


    }

    @Override
    public FourItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.four_item_adapter, parent, false);
        return new FourItemViewHolder(v);

    }

    @Override
    public void onBindViewHolder(FourItemViewHolder holder, int position) {
        // Visibility and background are reset on every bind because holders are recycled between
        // positions.
        holder.visibleLayout.setVisibility(View.VISIBLE);
        holder.itemLayout.setBackgroundResource(R.drawable.white_rectangle_backgounr);

        if (!TextUtils.isEmpty(items.get(position).getImagePath())) {
            // The full image address is ApiConfig.pendingValue followed by the item's image path;
            // an empty path shows the placeholder.
            AppUtils.loadImage(context, holder.productImage, ApiConfig.pendingValue + items.get(position).getImagePath());
        }else {
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }

        holder.modelNameText.setText(items.get(position).getBrandName()+"-"+items.get(position).getModelName());

        // The offer branch needs an offer price other than "0", "0.0" or "" and a non-empty offer
        // label; for example, offerPrice "0.0" falls through to the regular or deal price.
        if (!items.get(position).getOfferPrice().equals("0") && !items.get(position).getOfferPrice().equals("0.0") && !items.get(position).getOfferPrice().equals("") && !items.get(position).getOfferLabel().equals("") ) {
            holder.priceLabelText.setText(items.get(position).getOfferLabel());
            // The cast drops the fraction, so "1499.99" is shown as the rupee sign followed by
            // 1499.
            holder.pricesText.setText(" \u20b9"+(int) Float.parseFloat(items.get(position).getOfferPrice()));
        }
        else {
            // A deal type of "0" selects the regular price with the "priceyaantraname" label; any
            // other value selects the deal price with the "pricedealname" label, and a missing key
            // gives an empty label.
            if (items.get(position).getDealType().equals("0")) {

                holder.priceLabelText.setText(preferences.getString("priceyaantraname", ""));

                holder.pricesText.setText(String.valueOf((int) Float.parseFloat(items.get(position).getRegularPrice())));
            }
            else {
                holder.priceLabelText.setText(preferences.getString("pricedealname", ""));

                holder.pricesText.setText(String.valueOf((int) Float.parseFloat(items.get(position).getDealPrice())));
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class FourItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView modelNameText;
        public RelativeLayout itemLayout;

        public LinearLayout visibleLayout;
        TextView pricesText;
        TextView priceLabelText;

        public FourItemViewHolder(View itemView) {
            super(itemView);

            productImage=itemView.findViewById(R.id.imageView);
            modelNameText=itemView.findViewById(R.id.model_name1);
            itemLayout=itemView.findViewById(R.id.linear_layout);
            visibleLayout=itemView.findViewById(R.id.linear_layout_visible);
            pricesText=itemView.findViewById(R.id.prices);

            priceLabelText=itemView.findViewById(R.id.price_label);


            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION is reported when the holder no longer maps to an adapter
                    // position, for example while the data is changing; returning avoids indexing
                    // the list with it.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Passes an empty string as the third argument, where WholesaleAdapter passes
                    // "modelActivity".
                    ApiRequests.openProductBySku(context, items.get(position).getSku(),"");


                }
            });
        }
    }
}
