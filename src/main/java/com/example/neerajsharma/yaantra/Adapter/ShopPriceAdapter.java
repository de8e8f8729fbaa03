/*
 * Shows price-range tiles in a RecyclerView and opens a filtered model list when one is tapped.
 * Binding labels the first tile as Less Than its max, the last as More Than its min, and the rest
 * as a min to max range. All tiles share one image from BannerFragment.priceImageUrl. A tap saves
 * the range as a filter preference, then openPriceFilter sends a Price query to ModelListActivity.
 * That query uses BannerFragment's static priceListUrl and address view.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.neerajsharma.yaantra.Fragment.BannerFragment;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ShopPriceAdapter extends RecyclerView.Adapter<ShopPriceAdapter.PriceViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> items;
    private ImageLoader imageLoader;


    public ShopPriceAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
        imageLoader = RequestManager.getInstance(context).getImageLoader();
    }



    /**
     * BannerFragment.addressView must already exist, since its text is read for both the stored
     * preference and ApiConfig.bidStatus.
     */
    public void openPriceFilter(String minPrice, String max, String sku) {
        SharedPreferences preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("addresstoolkey", BannerFragment.addressView.getText().toString());
        // commit writes synchronously, so the address is on disk before ModelListActivity starts
        // and reads preferences.
        editor.commit();
        ApiConfig.bidStatus = BannerFragment.addressView.getText().toString();
        String url = BannerFragment.priceListUrl;
        JSONObject object = new JSONObject();
        // The request always asks for the first page with 10 results; a JSONException only prints
        // a stack trace and the intent still starts.
        try {
            object.put("MinAmount", minPrice);
            object.put("MaxAmount", max);
            object.put("Sku", sku);
            object.put("Type", "Price");
            object.put("PageIndex", 1);
            object.put("PageSize", 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No task flag is set, so context needs to be an Activity for this startActivity call to
        // work.
        Intent intent = new Intent(context, ModelListActivity.class);
        intent.putExtra("fragment", "fragment");
        intent.putExtra("url", url);
        intent.putExtra("data", JSONObjectInstrumentation.toString(object));
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // These checks run in order. With a single item, position 0 is also the last, so the More
        // Than label replaces Less Than.
        if (position == 0) {
            holder.priceText.setText("Less Than\n\u20B9 " + items.get(position).getMaxPrice());
        }
        if (position == (items.size() - 1)) {
            holder.priceText.setText("More Than\n\u20B9 " + items.get(position).getMinPrice());
        }
        // Only middle tiles get this range label, in the form min-, a line break, then max, each
        // with a rupee sign.
        if (position != 0 && position != (items.size() - 1)) {
            holder.priceText.setText("\u20B9 " + items.get(position).getMinPrice() + "-\n\u20B9 " + items.get(position).getMaxPrice());
        }

        // The listener captures this bind's position, so it stays right only while the list isn't
        // changed without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.logMessage("TAG", " click  shop by price");
                // The range is saved as min, then a tilde, then max, under
                // ApiConfig.defaultPriceFilterKey.
                AppUtils.saveFilterPreference(context, items.get(position).getMinPrice() + "~" + items.get(position).getMaxPrice(), ApiConfig.defaultPriceFilterKey, "");
                AppUtils.logMessage("TAG", " click  shop by price" + position);
                Log.e("getResponse: ", items.get(position).getMinPrice());
                Log.e("getResponse: ", items.get(position).getMaxPrice());
                // The shared log buffer is only emptied here, with no label appended.
                ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());

                openPriceFilter(String.valueOf(items.get(position).getMinPrice()), String.valueOf(items.get(position).getMaxPrice()), items.get(position).getSku());


            }
        });
        // The old request on a recycled holder is cancelled first, so a late reply can't overwrite
        // this tile.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // Every tile loads the same URL. Any exception from the loader is swallowed, and the tile
        // keeps its previous image.
        if (!TextUtils.isEmpty(BannerFragment.priceImageUrl)) {
            try {
                holder.imageContainer = imageLoader.get(BannerFragment.priceImageUrl, ImageLoader.getImageListener(holder.image, R.drawable.ic_no_brand, R.drawable.ic_no_brand));


            } catch (Exception e) {

            }
        } else {
            // Without a URL the placeholder is set directly, so a recycled holder doesn't keep its
            // old image.
            holder.image.setImageResource(R.drawable.ic_no_brand);
        }
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's context rather than the parent's, using that context's
        // theme.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_price_adapter, parent, false);

        return new PriceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        TextView priceText;
        public ImageLoader.ImageContainer imageContainer;

        public PriceViewHolder(View view) {
            super(view);
            priceText = (TextView) view.findViewById(R.id.price_text);
            // The image view has the id layout in shop_price_adapter.
            image = (ImageView) view.findViewById(R.id.layout);
        }
    }
}
