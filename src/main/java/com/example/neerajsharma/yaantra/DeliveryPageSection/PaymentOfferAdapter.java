/*
 * Lists offer strings in a RecyclerView, one TextView per offer, with an optional text colour
 * after an "@" in each string. onBindViewHolder resets the holder's text and colour, then splits
 * the offer and applies its text part and colour part. There is no click handling or selection.
 */
package com.example.neerajsharma.yaantra.DeliveryPageSection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentOfferAdapter extends RecyclerView.Adapter<PaymentOfferAdapter.PaymentOfferViewHolder>{

    public Context context;
    /**
     * Kept by reference, and getItemCount reads its size on each call.
     */
    public ArrayList<String> offers;

    public PaymentOfferAdapter(Context context, ArrayList<String> items)
    {
        this.context = context;
        this.offers = items;
    }

    @Override
    public PaymentOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_offer_section_adapter, parent, false);
        return new PaymentOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PaymentOfferViewHolder holder, final int position) {

        String offer = offers.get(position);



        // A null offer throws. Empty offers show an empty line in the layout's colour.
        // "10% off@#008000" shows "10% off" in green.
        holder.offerText.setText("");
        // Restores the colour captured at inflation, so a recycled holder doesn't keep the
        // previous offer's colour.
        holder.offerText.setTextColor(holder.defaultTextColors);
        if(!offer.equals("")) {
            //when multiple "@" avaiable in one string
            ArrayList<String> myList = new ArrayList<String>(Arrays.asList(offer.split("@")));
            for(int i=0;i<myList.size();i++){

                if(i==0) {
                    holder.offerText.setText(myList.get(i).toString());
                }
                if(i==1) {
                    holder.offerText.setTextColor(Color.parseColor(myList.get(i).toString()));
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    class PaymentOfferViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView offerText;
        private ColorStateList defaultTextColors;

        public PaymentOfferViewHolder(View view) {
            super(view);
            offerText = (TextView) view.findViewById(R.id.offer_text);
            defaultTextColors = offerText.getTextColors();


        }
    }
}
