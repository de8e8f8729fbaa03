/*
 * Shows wholesale product cards with an image, a "brand - model" name, price and wholesale tags,
 * regular, starting and lot prices in whole rupees, and a network badge. Binding the last row of a
 * list of ten or more asks ListFragment.loadPage for the next page, advancing ListFragment's
 * static pageIndex. requestedAtCount keeps that request from repeating while the list size stays
 * the same. Tapping a card opens the product through ApiRequests.openProductBySku with the item's
 * sku and "modelActivity".
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.ListFragment;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class WholesaleAdapter extends RecyclerView.Adapter<WholesaleAdapter.WholesaleViewHolder> {

    public Context context;
    public ArrayList<ItemDetails> items;
    /**
     * Holds the list size at the last page request. For example, with 10 items, binding position 9
     * stores 10 and requests once, and later rebinds of position 9 do nothing until the list grows
     * to 20.
     */
    private int requestedAtCount = -1;

    public WholesaleAdapter(Context context, ArrayList<ItemDetails> items,int n) {

        this.items=items;
        this.context=context;

    }

    @Override
    public WholesaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()). inflate(R.layout.wholesale_adapter, parent, false);
      return new WholesaleViewHolder(v);

    }

    @Override
    public void onBindViewHolder(WholesaleViewHolder holder, int position) {

        ItemDetails item = items.get(position);
        // The check runs on the image path alone, so the placeholder appears whenever the image
        // path is empty.
        if (!TextUtils.isEmpty(item.getImagePath())) {
            AppUtils.loadImage(context, holder.productImage, ApiConfig.pendingValue + item.getImagePath());
        }else {
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }
        holder.modelNameText.setText(item.getBrandName()+" - "+item.getModelName());
        holder.priceTagText.setText(item.getPriceTag());
        holder.wholesaleTagText.setText(item.getWholesaleTag());

        // Each price string is parsed as a float and cast to int, which drops the fraction:
        // "999.9" shows as the rupee sign followed by 999. The value has to be numeric text, or
        // parseFloat throws NumberFormatException.
        holder.regularPriceText.setText("\u20b9"+ (int) Float.parseFloat(item.getRegularPrice()));
        holder.startingPriceText.setText("\u20b9"+(int) Float.parseFloat(item.getStartingPrice()));
        // The lot price carries its own "Wholesale Price" prefix in the text.
        holder.lotPriceText.setText("Wholesale Price" + " \u20b9"+(int) Float.parseFloat(item.getLotPrice()));



        // Only the first two characters are matched, ignoring case, so "4g LTE" selects four_g.
        // Shorter or unmatched values show no background.
        holder.networkText.setBackgroundResource(0);
        // The three checks compare the same prefix to different strings, so at most one badge is
        // set.
        if (items.get(position).getNetworkType().length()>=2) {
            if (item.getNetworkType().substring(0, 2).toUpperCase().equals("4G")){
                holder.networkText.setBackgroundResource(R.drawable.four_g); }
            if (item.getNetworkType().substring(0, 2).toUpperCase().equals("3G")){
                holder.networkText.setBackgroundResource(R.drawable.three_g);}
            if(item.getNetworkType().substring(0, 2).toUpperCase().equals("2G")){
                holder.networkText.setBackgroundResource(R.drawable.two_g);}




        }



        // Request the next page once the last item of a longer list is bound
        if (position > 8) {
            // Both conditions together require at least ten items, so shorter lists never load
            // more. pageIndex is incremented before the call, so page 1 requests page 2. This
            // fires once for each list size.
            if (position == getItemCount() - 1 && getItemCount() != requestedAtCount){
                // The size is recorded before the load starts, so rebinding the last row while the
                // next page is still loading does not send a second request.
                requestedAtCount = getItemCount();
                ListFragment.loadPage(context,++ListFragment.pageIndex);
            }
        }



    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class  WholesaleViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        /**
         * All seven text views are looked up once in the constructor and reused on every bind.
         */
        public TextView modelNameText,networkText,priceTagText,wholesaleTagText,regularPriceText,startingPriceText,lotPriceText;

        public WholesaleViewHolder(View itemView) {
            super(itemView);


            productImage=itemView.findViewById(R.id.imageView);
            modelNameText=itemView.findViewById(R.id.modelNametext);
            networkText=itemView.findViewById(R.id.networktext);
            priceTagText=itemView.findViewById(R.id.price_tag_textView);
            wholesaleTagText=itemView.findViewById(R.id.wholesale_tag_textview);
            regularPriceText=itemView.findViewById(R.id.regular_price_textView);
            startingPriceText=itemView.findViewById(R.id.stating_price_textView);
            lotPriceText=itemView.findViewById(R.id.lot_price_textview);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind, so it
                    // follows the holder after recycling or reordering.
                    int position = getAdapterPosition();
                    ApiRequests.openProductBySku(context, items.get(position).getSku(),"modelActivity");




                }
            });
        }
    }
}
