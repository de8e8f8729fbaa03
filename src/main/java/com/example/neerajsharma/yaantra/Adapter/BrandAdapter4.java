/*
 * Shows brand logos in a list and turns a tap on a logo into a model lookup for that brand. Each
 * bind loads the brand's image through the shared Volley ImageLoader from RequestManager, after
 * cancelling any load still pending on the recycled holder. A tap builds a JSON body with the flag
 * "Model", the registration key from the "Customerdetail" preferences and the brand. It stores
 * that body in ApiConfig.shippingAddressId and the brand in BrandFragment.selectedBrand, then
 * opens MenuBarFrgmentActivity. How many rows are shown depends on the static
 * BrandFragment.showAllBrands.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment;
import com.example.neerajsharma.yaantra.Fragment.BrandModelFragment;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandAdapter4 extends RecyclerView.Adapter<BrandAdapter4.BrandViewHolder> {

    List<ItemDetails> items;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private Context context;
    /**
     * Overwritten on every bind, so it holds only the item bound most recently, not the one a
     * given holder shows; the click handler reads items by adapter position instead.
     */
    private ItemDetails currentItem;

    public BrandAdapter4(Context context, ArrayList<ItemDetails> items) {
        this.items = items;
        this.context = context;
        imageLoader = RequestManager.getInstance(this.context).getImageLoader();
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        currentItem = items.get(position);
        // Holders are recycled, so a load started for an earlier position may still be running;
        // cancelling it stops that late image from landing in this row after the new one is
        // requested.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // The same drawable serves as the placeholder while loading and as the image on error.
        holder.imageContainer = imageLoader.get(currentItem.getBrandImage(),
                com.android.volley.toolbox.ImageLoader.getImageListener(holder.brandImage,
                        R.drawable.ic_no_brand,
                        R.drawable.ic_no_brand));


    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_a_repair_brand_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        // With showAllBrands false the list is capped at 9 rows: 20 brands show 9, while 5 brands
        // show 5. The flag is read on each call, so its current value decides the count whenever
        // RecyclerView asks.
        if (BrandFragment.showAllBrands)
            return items.size();
        else
            return Math.min(items.size(), 9);
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        public ImageView brandImage;
        public ImageView overlayImage;
        public View secondDivider;
        public SharedPreferences prefs;
        public View firstDivider;
        public com.android.volley.toolbox.ImageLoader.ImageContainer imageContainer;

        public BrandViewHolder(View itemView) {
            super(itemView);
            this.brandImage = (ImageView) itemView.findViewById(R.id.brand_image);
            this.overlayImage = (ImageView) itemView.findViewById(R.id.imageview);
            this.firstDivider = itemView.findViewById(R.id.view1);
            this.secondDivider = itemView.findViewById(R.id.view2);
            // Read once per holder; the registration key itself is looked up from it at click
            // time.
            this.prefs = BrandAdapter4.this.context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BrandViewHolder brandHolder = BrandViewHolder.this;
                            MenuBarFrgmentActivity serviceFrgment = new MenuBarFrgmentActivity();
                            Intent intent = new Intent(BrandAdapter4.getContext(BrandAdapter4.this), MenuBarFrgmentActivity.class);
                            BrandModelFragment brandModelFragment = new BrandModelFragment();
                            // The item is chosen by getAdapterPosition() at click time rather than
                            // by the bind position, so it matches the row as currently laid out.
                            ItemDetails brandDetails = brandHolder.outerAdapter().items.get(brandHolder.getAdapterPosition());
                            JSONObject jsonParam = new JSONObject();
                            try {
                                jsonParam.put("Flag", "Model");
                                jsonParam.put("RegistrationNo", BrandViewHolder.this.prefs.getString("registrationKey", ""));
                                jsonParam.put("Brand", brandHolder.outerAdapter().items.get(brandHolder.getAdapterPosition()).getBrand());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The serialized body is not sent here; it is only stored in the
                            // static ApiConfig.shippingAddressId, next to the brand in
                            // BrandFragment.selectedBrand, for later code to read.
                            ApiConfig.shippingAddressId = JSONObjectInstrumentation.toString(jsonParam);
                            BrandFragment.selectedBrand = brandHolder.outerAdapter().items.get(brandHolder.getAdapterPosition()).getBrand();
                            serviceFrgment.showFragment(brandModelFragment, brandDetails.getBrand(), null);
                            BrandAdapter4.getContext(BrandAdapter4.this).startActivity(intent);
                        }
                    });

        }

        final BrandAdapter4 outerAdapter() {
            return BrandAdapter4.this;
        }

    }

    /**
     * Static accessor for the adapter's context, used by the click listener.
     */
    static Context getContext(BrandAdapter4 BarnadAdapter) {
        return BarnadAdapter.context;
    }
}
