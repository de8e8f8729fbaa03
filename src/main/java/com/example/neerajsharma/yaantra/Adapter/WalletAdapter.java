/*
 * Renders wallet rows from CatalogItem objects, reusing that type's fields for other roles. The
 * category is the heading, the image field is the amount text, the brand is an optional badge, the
 * description is the badge colour, and the name is the picture URL. The badge background is a
 * rounded rectangle built per bind by createRoundedBackground.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.CatalogItem;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    Context context;

    ArrayList<CatalogItem> items;

    public WalletAdapter(Context context, ArrayList<CatalogItem> items){
        this.context=context;
        this.items=items;
    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context instead of the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.wallet_detail_adapter,parent,false);

        return new WalletViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder holder, int position) {

        holder.heading.setText(items.get(position).getCategory());
        holder.amountText.setText(items.get(position).getImage());

        // Visibility is set in both branches because recycled holders may carry the previous row's
        // state. An empty brand hides the badge.
        if (items.get(position).getBrand().isEmpty()) {
            holder.subText.setVisibility(View.GONE);
        } else {
            holder.subText.setVisibility(View.VISIBLE);
        }

        holder.subText.setText(items.get(position).getBrand());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". It throws
        // IllegalArgumentException on a string it cannot parse, and this call sits outside the try
        // below.
        holder.subText.setBackground(createRoundedBackground(Color.parseColor(items.get(position).getDescription())));


        // Any exception from image loading is printed and swallowed, so the rest of the row stays
        // bound.
        try {

            AppUtils.loadImage(context, holder.image, items.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds a new filled rectangle each call, with no visible stroke (width 0) and a corner
     * radius of 12 pixels.
     */
    public Drawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(0, 0);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(12);
        return drawable;
    }


    public class WalletViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public TextView heading;
        public TextView subText;
        public TextView amountText;

        public WalletViewHolder(View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.adp_wallet_img);
            heading=itemView.findViewById(R.id.adp_wallet_heading);
            subText=itemView.findViewById(R.id.adb_wallet_sub_text);
            amountText=itemView.findViewById(R.id.adb_wallet_amount);
        }
    }

}
