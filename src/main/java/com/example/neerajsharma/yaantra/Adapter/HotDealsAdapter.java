/*
 * Shows product deal cards and opens a model list screen when a card is tapped. Binding fills the
 * name, price and image from each item. A tap stores the current address text from SearchFragment
 * both in the "Customerdetail" preferences and in ApiConfig.bidStatus, and clears
 * ApiConfig.logBuffer. It then builds a first-page request body for the tapped item's model and
 * starts ModelListActivity with SearchFragment.modelListUrl and that body. SearchFragment's static
 * addressText must be set before any tap, because the listener reads it directly.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.SearchFragment;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.util.ImageLoader;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HotDealsAdapter extends RecyclerView.Adapter<HotDealsAdapter.ProductViewHolder> {
    public ArrayList<ItemDetails> items;
    public Context context;
    public HotDealsAdapter(Context context,ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * The click listener is set once per holder in the constructor and reads the position at tap
     * time, so it follows the holder across rebinds.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView productName,productPrice;
        public ImageView productImage;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            productName =itemView.findViewById(R.id.product_name);
            productPrice = itemView.findViewById(R.id.product_price);
            productImage = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos comes from getAdapterPosition(), and items.get(pos) below needs it to be a valid index
                    // into items.
                    int pos=getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("addresstoolkey", SearchFragment.addressText.getText().toString());
                    // commit() writes the preference synchronously, so the value is stored before
                    // ModelListActivity starts.
                    editor.commit();

                    ApiConfig.bidStatus=SearchFragment.addressText.getText().toString();

                    // Empties ApiConfig.logBuffer in place. On an already empty buffer this does
                    // nothing.
                    ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());
                    // The request asks for page 1 with 10 entries for the tapped model. A
                    // JSONException is only printed, and the intent is still sent with whatever
                    // keys were already put.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("ModelId",items.get(pos).getModelId());
                        jsonObj.put("PageIndex",1);
                        jsonObj.put("PageSize",10);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent =new Intent(context, ModelListActivity.class);
                    intent.putExtra("fragment","fragment");
                    // ModelListActivity receives the list url, the JSON text of the request body,
                    // and the fixed string "fragment" under the key of the same name.
                    intent.putExtra("url",SearchFragment.modelListUrl);
                    intent.putExtra("data", JSONObjectInstrumentation.toString(jsonObj));
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HotDealsAdapter.ProductViewHolder holder, int position) {
        holder.productName.setText(items.get(position).getProductName());
        // The price is shown as given with a rupee sign in front, so "499" becomes "₹499" and a
        // null price becomes "₹null".
        holder.productPrice.setText("₹"+items.get(position).getPrice());
        // A null or empty image path falls back to ic_no_brand. Otherwise the path is appended to
        // ApiConfig.pendingValue. Setting the drawable in both branches keeps a recycled row from
        // showing an old image.
        if(!TextUtils.isEmpty(items.get(position).getImage())){
            ImageLoader.load(context,holder.productImage,ApiConfig.pendingValue+items.get(position).getImage());
        }else{
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_deals_adapter,parent,false);
        // Each card is inflated from hot_deals_adapter without attaching it, since RecyclerView
        // attaches it itself.
        return new ProductViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }
}
