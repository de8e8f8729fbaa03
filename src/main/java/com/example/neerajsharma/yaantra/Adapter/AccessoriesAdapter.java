/*
 * Shows accessory items in a RecyclerView as an image and a name, and opens a model list when a
 * row is tapped. Images load through the shared Volley ImageLoader from RequestManager. Each
 * holder keeps its pending image request so it can be cancelled when the row is reused. A tap
 * saves the product name to preferences and to ApiConfig.BidStatus, builds a JSON request for the
 * first page of that accessory type, and starts ModelListActivity with the URL and the JSON as
 * extras.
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
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessoriesAdapter extends RecyclerView.Adapter<AccessoriesAdapter.AccessoryViewHolder> {

    ArrayList<ItemDetails>items;
    public Context context;
    private ImageLoader imageLoader;


    public AccessoriesAdapter(Context context,ArrayList<ItemDetails>items)
    {
        this.context =context;
        this.items = items;
        // One loader is taken from the RequestManager instance for the whole adapter and shared by
        // every row.
        imageLoader = RequestManager.getInstance(context).getImageLoader();
    }




    @Override
    public AccessoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accessories_adapter,parent,false);

        return new AccessoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccessoryViewHolder holder, int position) {

        // A recycled holder may still have a request running for its old item, and cancelling it
        // keeps that late image out of the new row.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // The same drawable serves as both the default image and the error image, so a failed load
        // looks like an item with no image.
        holder.imageContainer = imageLoader.get(items.get(position).getImageUrl(), ImageLoader.getImageListener(holder.productImage,  R.drawable.ic_no_brand, R.drawable.ic_no_brand));
        holder.productName.setText(items.get(position).getProductName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AccessoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView productName;
        public ImageLoader.ImageContainer imageContainer;

        public AccessoryViewHolder(View itemView) {
            super(itemView);

            productImage =itemView.findViewById(R.id.imageview);
            productName =itemView.findViewById(R.id.product_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reads the row's current position at click time instead of
                    // a position captured at bind time.
                    String phoneName     = getAccessoriesAdapter().items.get(getAdapterPosition()).getProductName();
                    // The id is stored as a string, and parseInt throws NumberFormatException if
                    // it is not a whole number.
                    int id      = Integer.parseInt(getAccessoriesAdapter().items.get(getAdapterPosition()).getId());
                    sendAddressAndOpenList(phoneName,id);
                }
            });
        }

        private AccessoriesAdapter getAccessoriesAdapter() {
            return AccessoriesAdapter.this;
        }


        /**
         * The address parameter receives the product name. It is stored in preferences and in
         * ApiConfig.BidStatus.
         */
        public void sendAddressAndOpenList(String address, int id){

            // commit writes synchronously, so the value is saved before the next activity starts.
            SharedPreferences.Editor editor = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
            editor.putString("addresstoolkey",address);
            editor.commit();

            ApiConfig.BidStatus = address;
            String url = ApiConfig.accessoriesTypeProductsUrl;
            // Asks for page 1 with 10 items, so the opened list starts at the first page.
            JSONObject jsobject = new JSONObject();
            try {
                jsobject.put("Id",id);
                jsobject.put("PageIndex",1);
                jsobject.put("PageSize",10);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The "fragment" extra just repeats its own key as the value, and "data" carries the
            // JSON request body as a string.
            Intent intent = new Intent(context, ModelListActivity.class);
            intent.putExtra("fragment", "fragment");
            intent.putExtra("url", url);
            intent.putExtra("data", jsobject.toString());
            context.startActivity(intent);


        }
    }





}
