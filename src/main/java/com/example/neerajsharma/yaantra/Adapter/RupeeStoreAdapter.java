/*
 * Lists store products with an image, name, brand and category, sale price, struck-through list
 * price and discount, and wires three actions per row. Tapping a row opens the product by SKU. The
 * cart button posts a cart JSON through ApiRequests.postNetworkJson, and addToCartCallback handles
 * the reply. The wish-list icon calls addToCart, which saves to the wish list and, on "Already
 * Added", chains into removeFromWishList. Wish-list results change the icon background and the
 * static ApiConfig.recentSearches. Binding the last row calls ProductListFragment.refreshList.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Activity.MessageBoxDialog;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.ProductListFragment;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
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

public class RupeeStoreAdapter extends RecyclerView.Adapter<RupeeStoreAdapter.RupeeStoreViewHolder> {
    private Context context;
    private ArrayList<ItemDetails> items;
    private SharedPreferences preferences;

    public RupeeStoreAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
        // This "Customerdetail" store supplies the prefix shown before the list price when
        // binding.
        preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
    }

    @Override
    public RupeeStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rupee_store_adapter, parent, false);
        return new RupeeStoreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RupeeStoreViewHolder holder, int position) {
        // The test runs on the item URL, so the fallback icon is used when the item URL is
        // null or empty.
        if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
            // Item image URLs are relative and are prefixed with ApiConfig.DefaultImageUrl before
            // loading.
            AppUtils.loadImage(context
                    , holder.productImage
                    , ApiConfig.DefaultImageUrl + items.get(position).getImageUrl());
        } else {
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }
        holder.productName.setText(items.get(position).getProductName());
        holder.categoryText.setText(items.get(position).getBrandName() + " | Cat - "
                + items.get(position).getCategoryName());
        // Prices arrive as strings and the int cast truncates, so a sale price of "1.99" shows as
        // "₹ 1/-". Float.parseFloat throws on null or non-numeric text, so the item must carry
        // numeric sale price, price and discount strings.
        holder.sellPriceText.setText("\u20b9 " + (int) Float.parseFloat(items.get(position).getSalePrice()) + "/-");
        // The stored "priceyaantraname" value, or "" when unset, comes before a space, so an unset
        // prefix with price "999.0" gives " 999".
        holder.productPriceText.setText(preferences.getString("priceyaantraname", "") + " " + (int) Float.parseFloat(items.get(position).getPrice()));
        // ORing the flag keeps the view's existing paint flags and adds strike-through.
        holder.productPriceText.setPaintFlags(holder.productPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A discount of "12.5" shows as "12% off".
        holder.offText.setText((int) Float.parseFloat(items.get(position).getDiscountPercent()) + "% off");
        // Runs on every bind of the last position, including rebinds after scrolling back; an
        // empty list binds nothing and never calls it.
        if (position == getItemCount() - 1) {
            ProductListFragment.refreshList(context);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Instrumented
    class RupeeStoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView productName;
        public TextView categoryText;
        public TextView sellPriceText;
        public TextView productPriceText;
        public TextView offText;
        public Button addToCartButton;
        public ImageView wishListButton;
        public SharedPreferences preferences;
        public LoadingDialog loadingDialog;
        public LoadingDialog progressOverlay;
        /**
         * Set when the cart button is tapped and read in addToCartCallback; a second tap before
         * the reply arrives replaces it, so the message names the later item.
         */
        private ItemDetails tappedItem;

        public RupeeStoreViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image_view);
            wishListButton = itemView.findViewById(R.id.wish_list_btn);
            productName = itemView.findViewById(R.id.product_name_text);
            categoryText = itemView.findViewById(R.id.category_type_text);
            sellPriceText = itemView.findViewById(R.id.sell_price);
            productPriceText = itemView.findViewById(R.id.product_price);
            offText = itemView.findViewById(R.id.product_off_text);
            addToCartButton = itemView.findViewById(R.id.add_to_cart_btn);
            // loadingDialog covers the wish-list save and delete calls, and progressOverlay covers
            // the cart call.
            loadingDialog = new LoadingDialog(context);
            progressOverlay = new LoadingDialog(context);
            preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped item's SKU and the literal "modelActivity" are passed on to open
                    // the product.
                    ApiRequests.openProductBySku(context, items.get(getAdapterPosition()).getSku(), "modelActivity");
                }
            });

            wishListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wish-list icon sends the stored registration key, the sale price as the
                    // price, quantity "1" and flag "D".
                    addToCart(preferences.getString("registrationKey", ""),
                            items.get(getAdapterPosition()).getSku(),
                            items.get(getAdapterPosition()).getSalePrice(),
                            "1",
                            "D"
                    );
                }
            });
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is shown before the request, and addToCartCallback dismisses it
                    // when the reply arrives.
                    progressOverlay.show();
                    tappedItem = items.get(getAdapterPosition());
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("RegId", preferences.getString("registrationKey", ""));
                        jsonObject.put("Sku", items.get(getAdapterPosition()).getSku());
                        jsonObject.put("Price", items.get(getAdapterPosition()).getPrice());
                        jsonObject.put("Quantity", "1");
                        jsonObject.put("IsOnSale", items.get(getAdapterPosition()).getOnSaleFlag());
                        jsonObject.put("IsHotSell", items.get(getAdapterPosition()).getHotSellFlag());
                        // Flag is "D" when the on-sale flag is exactly "1" and "A" for any other
                        // value.
                        if (items.get(getAdapterPosition()).getOnSaleFlag().equals("1")) {
                            jsonObject.put("Flag", "D");
                        } else {
                            jsonObject.put("Flag", "A");
                        }
                        jsonObject.put("UtmSource", "One Rupess Store");
                        jsonObject.put("SalePrice", items.get(getAdapterPosition()).getSalePrice());
                        jsonObject.put("AccessoriesAmount", "0");
                        jsonObject.put("AccessoriesFlag", "0");
                        // The reply is delivered to addToCartCallback, which parses it as a JSON
                        // array.
                        ApiRequests.postNetworkJson(context, jsonObject, addToCartCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }


        /**
         * Goes through the reply array in order. Entries with a null or missing Status count as
         * added items. The first entry carrying a Status shows a dialog and ends handling.
         */
        StringTransformer addToCartCallback = new StringTransformer() {
            @Override
            public String transform(String responseStr) {
                try {
                    progressOverlay.dismiss();
                    // The item is the one captured when the button was tapped, not when the
                    // response arrives.
                    ItemDetails item = tappedItem;

                    int counter = 0;
                    JSONObject object;
                    JSONArray jsonArray = new JSONArray(responseStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = (JSONObject) jsonArray.get(i);
                        // For a reply like [{"Sku":"x"},{"Sku":"y"}] both entries lack Status, the
                        // counter reaches 2 and refreshCart("2") runs; the count covers only this
                        // reply.
                        if (object.isNull("Status")) {
                            counter++;
                        } else {
                            // "Already Added" shows the item's model as the title and names the
                            // product. Any other status is shown as-is under "Message". Either way
                            // the method returns at once, so later entries and the cart refresh
                            // are skipped.
                            if (object.getString("Status").equals("Already Added")) {
                                MessageBoxDialog messageBoxDialog = new MessageBoxDialog(context);
                                messageBoxDialog.show();
                                messageBoxDialog.setMessage(item.getModel(), item.getProductName() + "  already added in cart");

                            } else {
                                MessageBoxDialog messageBoxDialog = new MessageBoxDialog(context);
                                messageBoxDialog.show();
                                messageBoxDialog.setMessage("Message", object.getString("Status"));
                            }
                            return responseStr;
                        }

                    }
                    // An empty array, or one whose first entry has a Status, gives no cart
                    // refresh.
                    if (counter != 0) {
                        refreshCart(String.valueOf(counter));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return responseStr;
            }
        };

        /**
         * Passes the count string to setCartCount on both a ModelListActivity and a MainActivity
         * instance.
         */
        public void refreshCart(String counter) {
            ModelListActivity modelListActivity = new ModelListActivity();
            modelListActivity.setCartCount(counter);
            MainActivity mainActivity = new MainActivity();
            mainActivity.setCartCount(counter);

        }

        /**
         * Posts RegId and ItemSKU to the delete-wishlist URL, with loadingDialog showing until the
         * reply is handled.
         */
        public void removeFromWishList(String registerId, final String SKU) {
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegId", registerId);
                jsonObject.put("ItemSKU", SKU);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(ApiConfig.deleteWishlistUrl,
                    JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String s) {
                    loadingDialog.dismiss();
                    try {
                        String result;
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // A null or missing Result is treated as "", which never matches the
                            // success text.
                            result = object.isNull("Result") ? "" : object.getString("Result");
                            // Each entry is checked. On an exact "Deleted Successfully" the icon
                            // turns grey and the SKU is removed from ApiConfig.recentSearches.
                            if (result.equals("Deleted Successfully")) {

                                wishListButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                ApiConfig.recentSearches.remove(SKU);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }

                    return s;
                }
            }), new String[0]);
        }


        // Adds the item to the wish list; when it is already there, it is removed instead.
        public void addToCart(final String RegistrationNo, final String sku, final String price, final String quantity, String Flag) {
            // The body carries Flag, RegistrationNo, ItemSKU, Quantity and Price and is posted to
            // the save-wishlist URL.
            System.out.println("Enter Data");
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Flag", Flag);
                jsonObject.put("RegistrationNo", RegistrationNo);
                jsonObject.put("ItemSKU", sku);
                jsonObject.put("Quantity", quantity);
                jsonObject.put("Price", price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(ApiConfig.saveWishlistProductUrl,
                    JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String o) {
                    String result;
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(o);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            // Entries with no Result, or a Result other than "Already Added", mark
                            // the icon red and add the SKU once per such entry.
                            if (!object.isNull("Result")) {
                                result = object.getString("Result");
                                // Removal is started from inside this callback, and
                                // removeFromWishList shows loadingDialog again for its own
                                // request.
                                if (result.equals("Already Added")) {
                                    removeFromWishList(RegistrationNo, sku);
                                    return "";
                                }
                            }
                            wishListButton.setBackgroundResource(R.drawable.ic_add_wishlist_red);
                            ApiConfig.recentSearches.add(sku);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Returns "" on every path, whereas the cart callback returns the raw
                    // response.
                    return "";
                }
            }), new String[0]);

        }
    }
}
