/*
 * Lists free items, each with an image, a brand-model name, a network and grade tag, a category,
 * deal and regular prices, and an add-to-cart button. Binding decides which prices to show from
 * the item's deal and offer flags, using price labels stored in the "Customerdetail" preferences.
 * Pressing add-to-cart posts the registration key and the item's SKU to ApiConfig.addFreeItemUrl
 * through ApiService. On success the cart screen opens and the hosting activity finishes;
 * otherwise the server's status text appears in an error dialog. The context passed in must be an
 * Activity, since both the constructor and the success path cast it.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.CartItemActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeItemAdapter extends RecyclerView.Adapter<FreeItemAdapter.FreeItemViewHolder> {
    public Context context;
    public SharedPreferences prefs;
    Intent intent;
    public java.lang.String brandFilter = "";
    public java.lang.String modelFilter = "";
    /**
     * Filled in by each view holder as it is created, when the preferences hold "registrationKey";
     * stays empty otherwise, and every add-to-cart call sends its current value.
     */
    java.lang.String registrationKey = "";
    java.lang.String deviceCode = "";
    java.lang.String categoryFilter = "";
    java.lang.String selectedBrand = "";
    public ArrayList<ItemDetails> items;
    public int maxLimit = 1000;
    java.lang.String entrySource = "";

    public FreeItemAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException if the adapter is built with a context that is not an
        // Activity.
        this.intent = ((Activity) context).getIntent();
        // Each view holder reads the registration key from this same
        // "Customerdetail" file.
        this.prefs = this.context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // The first of the extras "reorder", "modelActivity" and "configurationactivity" that is
        // present wins, and with none of them entrySource stays empty; an intent carrying both
        // "modelActivity" and "configurationactivity" keeps the former's value.
        if (this.intent.getStringExtra("reorder") != null) {
            this.entrySource = this.intent.getStringExtra("reorder");
        } else if (this.intent.getStringExtra("modelActivity") != null) {
            this.entrySource = this.intent.getStringExtra("modelActivity");
        } else if (this.intent.getStringExtra("configurationactivity") != null) {
            this.entrySource = this.intent.getStringExtra("configurationactivity");
        }
    }

    @Override
    public void onBindViewHolder(FreeItemViewHolder freeItemViewHolder, int position) {
        // Image paths are relative, so ApiConfig.pendingValue is prefixed before loading; a null
        // or empty path shows the no-brand drawable instead.
        if (!TextUtils.isEmpty(this.items.get(position).getImagePath())) {
            AppUtils.loadImage(this.context, freeItemViewHolder.productImage, ApiConfig.pendingValue + this.items.get(position).getImagePath());
        } else {
            freeItemViewHolder.productImage.setImageResource(R.drawable.ic_no_brand);
        }
        // Keeps the network's first two characters upper-cased, or nothing if it is shorter: a
        // network of "4g lte" gives "4G", so with grade "a" the tag reads "(4G,Cat-A)".
        java.lang.String deviceCode = this.items.get(position).getNetwork().length() >= 2 ? this.items.get(position).getNetwork().substring(0, 2).toUpperCase() : "";
        freeItemViewHolder.productName.setText(this.items.get(position).getBrand() + "-" + this.items.get(position).getModel());
        freeItemViewHolder.catNetworkText.setText("(" + deviceCode + ",Cat-" + this.items.get(position).getCategoryGrade().toUpperCase() + ")");
        freeItemViewHolder.categoryText.setText(this.items.get(position).getCategoryName());
        java.lang.String str;
        // Only a deal flag of exactly "1" counts, and getDealFlag() must not return null, since
        // equals is called on it. With the flag set but an empty deal price, this block changes no
        // price view.
        if (this.items.get(position).getDealFlag().equals("1")) {
            if (!TextUtils.isEmpty(this.items.get(position).getDealPrice())) {
                // Prices are compared by their truncated integer parts, so "999.9" and "999.2"
                // both give 999 and count as equal. Price text that is not a number makes
                // Float.parseFloat throw NumberFormatException.
                if (((int) Float.parseFloat(this.items.get(position).getOurPrice())) != ((int) Float.parseFloat(this.items.get(position).getDealPrice()))) {
                    // Distinct prices: the deal price goes in the deal slot under the
                    // "pricedealname" label, and the regular price, struck through, goes under
                    // "priceyaantraname".
                    freeItemViewHolder.dealPrice.setVisibility(View.VISIBLE);
                    freeItemViewHolder.secondPrice.setVisibility(View.VISIBLE);
                    freeItemViewHolder.firstPrice.setText(this.prefs.getString("pricedealname", ""));
                    freeItemViewHolder.dealPrice.setText(this.items.get(position).getDealPrice());
                    freeItemViewHolder.secondPrice.setText(this.prefs.getString("priceyaantraname", ""));
                    freeItemViewHolder.ourPrice.setText(this.items.get(position).getOurPrice());
                    freeItemViewHolder.ourPrice.setPaintFlags(freeItemViewHolder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    str = "(" + ((int) ((Float.parseFloat(this.items.get(position).getOurPrice()) - Float.parseFloat(this.items.get(position).getDealPrice())) / Float.parseFloat(this.items.get(position).getOurPrice())) * 100) + "% Off)";
                    freeItemViewHolder.ourPrice.setVisibility(View.VISIBLE);
                } else {
                    // Equal prices: the regular price fills the deal slot and the struck-through
                    // row is hidden.
                    freeItemViewHolder.firstPrice.setText(this.prefs.getString("pricedealname", ""));
                    freeItemViewHolder.dealPrice.setText(this.items.get(position).getOurPrice());
                    freeItemViewHolder.ourPrice.setText("");
                    freeItemViewHolder.ourPrice.setVisibility(View.GONE);
                    freeItemViewHolder.secondPrice.setVisibility(View.GONE);
                }
            }
        } else {
            // No deal: the deal slot shows "0" and the regular price is shown struck through.
            freeItemViewHolder.ourPrice.setVisibility(View.VISIBLE);
            freeItemViewHolder.secondPrice.setVisibility(View.VISIBLE);
            freeItemViewHolder.firstPrice.setText(this.prefs.getString("pricedealname", ""));
            freeItemViewHolder.dealPrice.setText("0");
            freeItemViewHolder.secondPrice.setText(this.prefs.getString("priceyaantraname", ""));
            freeItemViewHolder.ourPrice.setText(this.items.get(position).getOurPrice());
            freeItemViewHolder.ourPrice.setPaintFlags(freeItemViewHolder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Runs after the deal-flag block and can overwrite what it set, so for an item with both
        // flags the offer handling decides the final text. It needs a non-empty deal price;
        // without one nothing here runs.
        if (this.items.get(position).getOfferFlag().equals("1") && !TextUtils.isEmpty(this.items.get(position).getDealPrice())) {
            if (((int) Float.parseFloat(this.items.get(position).getOurPrice())) != ((int) Float.parseFloat(this.items.get(position).getDealPrice()))) {
                freeItemViewHolder.dealPrice.setVisibility(View.VISIBLE);
                freeItemViewHolder.firstPrice.setText(this.prefs.getString("pricedealname", ""));
                freeItemViewHolder.dealPrice.setText(this.items.get(position).getDealPrice());
                freeItemViewHolder.secondPrice.setText(this.prefs.getString("priceyaantraname", ""));
                freeItemViewHolder.ourPrice.setText(this.items.get(position).getOurPrice());
                freeItemViewHolder.ourPrice.setPaintFlags(freeItemViewHolder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                str = "(" + ((int) ((Float.parseFloat(this.items.get(position).getOurPrice()) - Float.parseFloat(this.items.get(position).getDealPrice())) / Float.parseFloat(this.items.get(position).getOurPrice())) * 100) + "% Off)";
                freeItemViewHolder.ourPrice.setVisibility(View.VISIBLE);
            } else {
                // Equal prices under an offer set the deal slot to "0" and refill the struck
                // regular price, without changing which views are visible.
                freeItemViewHolder.firstPrice.setText(this.prefs.getString("pricedealname", ""));
                freeItemViewHolder.dealPrice.setText("0");
                freeItemViewHolder.secondPrice.setText(this.prefs.getString("priceyaantraname", ""));
                freeItemViewHolder.ourPrice.setText(this.items.get(position).getOurPrice());
                freeItemViewHolder.ourPrice.setPaintFlags(freeItemViewHolder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    public FreeItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new FreeItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.free_item_list_adapter, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Instrumented
    class FreeItemViewHolder extends RecyclerView.ViewHolder {
        public Button addCartButton;
        public TextView catNetworkText;
        public TextView categoryText;
        public CardView cardView;
        public CardView cardView1;
        public TextView dealPrice;
        public TextView firstPrice;
        public TextView leftTime;
        public TextView mrpPrice;
        public TextView ourPrice;
        public ImageView productImage;
        public TextView productName;
        public com.example.neerajsharma.yaantra.Custom.LoadingDialog progressDialog;
        public SharedPreferences prefs;
        public TextView secondPrice;
        public TextView thirdPrice;

        public FreeItemViewHolder(final View view) {
            super(view);
            this.productImage = (ImageView) view.findViewById(R.id.product_image);
            this.productName = (TextView) view.findViewById(R.id.product_name);
            this.cardView1 = (CardView) view.findViewById(R.id.card_view1);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.catNetworkText = (TextView) view.findViewById(R.id.cat_network_text);
            this.dealPrice = (TextView) view.findViewById(R.id.deal_price);
            this.ourPrice = (TextView) view.findViewById(R.id.our_price);
            this.leftTime = (TextView) view.findViewById(R.id.left_time);
            this.categoryText = (TextView) view.findViewById(R.id.category_text);
            // One loading dialog per holder, shown while that holder's add-to-cart request runs.
            this.progressDialog = new com.example.neerajsharma.yaantra.Custom.LoadingDialog(FreeItemAdapter.this.context);
            this.mrpPrice = (TextView) view.findViewById(R.id.mrp_price);
            this.addCartButton = (Button) view.findViewById(R.id.add_cart_btn);
            this.firstPrice = (TextView) view.findViewById(R.id.first_price);
            this.secondPrice = (TextView) view.findViewById(R.id.secound_price);
            this.thirdPrice = (TextView) view.findViewById(R.id.third_price);
            this.prefs = FreeItemAdapter.this.context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            // Every holder that is created writes the key into the adapter's shared
            // registrationKey, so all rows send the same value.
            if (this.prefs.contains("registrationKey")) {
                FreeItemAdapter.this.registrationKey = this.prefs.getString("registrationKey", "");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = FreeItemViewHolder.this.getAdapterPosition();
                }
            });
            this.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeItemViewHolder holder = FreeItemViewHolder.this;
                    // The SKU comes from the holder's adapter position at click time.
                    holder.addToCart(holder.outerAdapter().registrationKey, FreeItemViewHolder.this.outerAdapter().items.get(FreeItemViewHolder.this.getAdapterPosition()).getItemSku());
                }
            });
        }

        public void addToCart(java.lang.String registrationKey, java.lang.String itemSku) {
            // Shown before the request starts and dismissed first thing in the response callback,
            // whatever the response holds.
            this.progressDialog.show();
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("RegId", registrationKey);
                jsonParam.put("ItemSKU", itemSku);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The URL and JSON body travel inside the ServiceRequest; the task itself is run with
            // an empty String array as its arguments.
            java.lang.String url = ApiConfig.addFreeItemUrl;
            AsyncTaskInstrumentation.execute(ApiService.getInstance(FreeItemAdapter.this.context).new ServiceRequest(url, JSONObjectInstrumentation.toString(jsonParam), new ValueHandler<java.lang.String>() {
                @Override
                public void accept(java.lang.String response) {
                }

                @Override
                public java.lang.String transform(java.lang.String response) {
                    FreeItemViewHolder.this.progressDialog.dismiss();
                    try {
                        // The response must be a JSON array. A body that does not parse lands in
                        // the catch, which only prints the stack trace, and by then the dialog is
                        // already dismissed.
                        JSONArray responseArray = new JSONArray(response);
                        for (int i = 0; i < responseArray.length(); i++) {
                            java.lang.String string = responseArray.getJSONObject(i).getString("Status");
                            // Each array entry is handled on its own: an exact "Added
                            // Successfully" opens the cart, and any other status text is shown in
                            // a dialog that cannot be cancelled.
                            if (string.equals("Added Successfully")) {
                                Intent intent = new Intent(FreeItemAdapter.this.context, CartItemActivity.class);
                                // The current activity is finished right after the cart opens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("EXIT", true);
                                FreeItemAdapter.this.context.startActivity(intent);
                                ((Activity) FreeItemAdapter.this.context).finish();
                            } else {
                                Dialog requestErrorDialog = new RequestErrorDialog(FreeItemAdapter.this.context, string);
                                requestErrorDialog.setCancelable(false);
                                requestErrorDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw response is returned unchanged.
                    return response;
                }
            }), new java.lang.String[0]);
        }

        /**
         * Gives the click listeners access to the enclosing adapter's fields.
         */
        final FreeItemAdapter outerAdapter() {
            return FreeItemAdapter.this;
        }
    }
}
