/*
 * Shows a grid of brand images fetched through the Volley ImageLoader from the RequestManager
 * singleton. Tapping a brand does three things. It stores the brand in the "Customerdetail"
 * preferences, appends it to the global ApiConfig.bidStatus string, and opens ModelListActivity
 * with the ready-for-sale spare part URL and a JSON body holding the brand id and paging values.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    public Context context;

    public ArrayList<ItemDetails> items;

    private ImageLoader imageLoader;

    public BrandAdapter(Context context, ArrayList<ItemDetails> items){
        this.context=context;
        this.items=items;

        // A single ImageLoader is fetched once per adapter and shared by every row.
        imageLoader= RequestManager.getInstance(context).getImageLoader();
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {

        // A recycled holder may still have a request in flight for its old brand. Cancelling it
        // stops a late response from drawing the wrong logo into the reused row.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // ic_no_brand serves as both the placeholder shown while loading and the image shown on
        // failure. The container is kept so the next bind can cancel it.
        holder.imageContainer = imageLoader.get(items.get(position).getImageUrl(),
                ImageLoader.getImageListener(holder.brandImage, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.book_a_repair_brand_adapter,parent,false);

        return new BrandViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder{

        public ImageView brandImage;
        public TextView label;
        public ImageLoader.ImageContainer imageContainer;
        public BrandViewHolder(View itemView) {
            super(itemView);

            brandImage=itemView.findViewById(R.id.brand_image);
            label=itemView.findViewById(R.id.text_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor addressEdit = context.getSharedPreferences("Customerdetail", context.MODE_PRIVATE).edit();
                    addressEdit.putString("addresstoolkey", items.get(getAdapterPosition()).getBrand());
                    addressEdit.commit();
                    // bidStatus is global and only ever appended to here, so each click adds
                    // another " E Category <brand>" segment.
                    ApiConfig.bidStatus=ApiConfig.bidStatus+" E Category "+items.get(getAdapterPosition()).getBrand();
                    String url = ApiConfig.readyForSaleSparePartUrl;

                    JSONObject params = new JSONObject();
                    try {
                        // Unlike the slider adapter, PageIndex and PageSize are put as numbers (1
                        // and 10), and the category is the string "0".
                        params.put("BrandId", items.get(getAdapterPosition()).getBrandId());
                        params.put("Category", "0");
                        params.put("PageIndex", 1);
                        params.put("PageSize", 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(context, ModelListActivity.class);

                    intent.putExtra("fragment", "fragment");
                    intent.putExtra("url", url);
                    intent.putExtra("data", JSONObjectInstrumentation.toString(params));
                    context.startActivity(intent);

                }
            });
        }
    }

}
