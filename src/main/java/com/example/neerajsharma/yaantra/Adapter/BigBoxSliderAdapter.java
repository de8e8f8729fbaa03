/*
 * Shows a horizontal-style list of products, each with a name, a rupee-formatted price and an
 * image. Tapping a row writes the product name to the "Customerdetail" preferences under
 * "addresstoolkey". It then builds a JSON request body from the item's own brand and category keys
 * and opens ModelListActivity with the item's model-list URL and that body as strings. Binding
 * only reads items; the click handler re-reads them by adapter position.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BigBoxSliderAdapter extends RecyclerView.Adapter<BigBoxSliderAdapter.BigBoxViewHolder> {

    public Context context;

    public ArrayList<ItemDetails> items;

    public BigBoxSliderAdapter(Context context, ArrayList<ItemDetails> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public void onBindViewHolder(BigBoxViewHolder holder, int position) {

        holder.productNameText.setText(items.get(position).getProductName());
        // A price of 1500 displays as "₹1500/-"; whatever getPrice returns is concatenated
        // unformatted.
        holder.priceText.setText("₹"+items.get(position).getPrice() + "/-");

        if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {

            AppUtils.loadImage(context, holder.image, items.get(position).getImageUrl());
        } else {

            // The placeholder is set explicitly so a recycled row does not keep an earlier
            // product's image.
            holder.image.setImageResource(R.drawable.ic_no_brand);
        }
    }

    @Override
    public BigBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.big_box_slider_adapter,parent,false);

        return new BigBoxViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BigBoxViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public TextView productNameText;
        public TextView priceText;

        public BigBoxViewHolder(View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.imageView);
            productNameText = itemView.findViewById(R.id.product_name_text);
            priceText = itemView.findViewById(R.id.price_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // commit writes synchronously, so the stored name is in place before the next
                    // activity starts.
                    SharedPreferences.Editor addressEdit = context.getSharedPreferences("Customerdetail", context.MODE_PRIVATE).edit();
                    addressEdit.putString("addresstoolkey", items.get(getAdapterPosition()).getProductName());
                    addressEdit.commit();

                    JSONObject params = new JSONObject();

                    try {
                        // The JSON field names come from the item itself, so the body's keys
                        // differ per slider entry. The category is fixed at "0" and the paging
                        // asks for page "1" of "10", all sent as strings.
                        params.put(items.get(getAdapterPosition()).getBrandKey(), items.get(getAdapterPosition()).getBrandValue());
                        params.put(items.get(getAdapterPosition()).getCategoryKey(), "0");
                        params.put("PageIndex", "1");
                        params.put("pageSize", "10");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logs the exact serialized body that is passed on as the "data" extra.
                    AppUtils.logEvent("Slider Params : "+JSONObjectInstrumentation.toString(params));
                    Intent intent = new Intent(context, ModelListActivity.class);
                    intent.putExtra("fragment", "fragment");
                    intent.putExtra("url", items.get(getAdapterPosition()).getModelListUrl());
                    // The body travels as a string, so the receiving screen has to parse it back
                    // into JSON.
                    intent.putExtra("data", JSONObjectInstrumentation.toString(params));
                    context.startActivity(intent);
                }
            });
        }

    }

}
