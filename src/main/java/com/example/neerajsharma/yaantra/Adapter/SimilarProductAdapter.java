/*
 * Shows a RecyclerView of similar products from a list of ItemDetails and lets the user toggle
 * each product on the wishlist. onBindViewHolder fills each row with the image, name and model,
 * rating icon, stock state, a discount badge and a price pair chosen from the deal flag and
 * getYaantraFlag(). Tapping the wishlist icon picks a price and flag by the same rule and calls
 * addToCart, which posts to the save-wishlist URL. A reply of "Already Added" turns that call into
 * removeFromWishlist, so the icon works as a toggle, and both requests keep the icon and
 * ApiConfig.recentSearches in step. Tapping the image opens the product by SKU. The adapter's
 * preferences field is set in onCreateViewHolder, which therefore has to run before any bind.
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
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimilarProductAdapter extends RecyclerView.Adapter<SimilarProductAdapter.SimilarProductViewHolder> {

    /**
     * Used for preferences, image loading, loading dialogs, the API service and opening a product.
     */
    private Context context;
    List<ItemDetails> products;
    int counter = 1;
    String offerPercent = "";
    private int lastPosition = -1;
    private String logTag = "Model Adapter";
    private RequestManager cartService;
    private com.android.volley.toolbox.ImageLoader requestQueue;
    public ArrayList<ItemDetails> selectedItems;
    String quantity="1";
    /**
     * Set in onCreateViewHolder rather than in the constructor. onBindViewHolder reads the price
     * labels and the MRP setting from it, so binding before any holder is created would throw
     * NullPointerException.
     */
    SharedPreferences preferences;


    /**
     * The caller's list is kept by reference, so later changes to it show up after a notify call
     * without a new adapter.
     */
    public SimilarProductAdapter(Context context, ArrayList<ItemDetails> products) {
        this.products = products;
        this.context = context;
        // The cart service is taken with the application context, while the image loader below is
        // taken with the given context.
        this.cartService = RequestManager.getInstance(context.getApplicationContext());
        this.requestQueue = RequestManager.getInstance(context).getImageLoader();
        this.selectedItems = new ArrayList<>();
    }


    @Override
    public SimilarProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.similar_product_adapter, parent, false);
        // Reassigned each time a holder is created, always from the same "Customerdetail" file.
        this.preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        return new SimilarProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final SimilarProductViewHolder holder, final int position) {


        final ItemDetails item = products.get(position);
        System.out.println("Flag Check "+item.isInWishlist());

        // show the current wishlist state
        if(item.isInWishlist()){
            // Both branches set the background because a recycled holder keeps the icon of the row
            // it showed before.
            holder.wishlistButton.setBackgroundResource(R.drawable.wishlistred);
        }else {
            holder.wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
        }

        String subTitle = products.get(position).getName();
        // Only an exact "Apple Laptop" name becomes "AppleLaptop" and takes the accessory layout.
        // "Apple Laptop Pro" becomes "AppleLaptop Pro" and does not match.
        String subTitle1 = subTitle.replaceAll("Apple Laptop", "AppleLaptop");

        // Accessories, in either capitalisation shown, show the description line. Other products
        // show the rating and a RAM/storage line: RAM "4" and storage "64" give "(4/64)".
        if (products.get(position).getCategory().equals("Accessories") || products.get(position).getCategory().equals("accessories") || subTitle1.equals("AppleLaptop")) {

            holder.categoryText.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.VISIBLE);



        } else {
            holder.ratingImage.setVisibility(View.VISIBLE);
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.descriptionText.setVisibility(View.GONE);
            holder.ramRomText.setText("(" + products.get(position).getRamSize() + "/" + products.get(position).getStorageSize() + ")");
        }

        offerPercent = item.getDealFlag();
        System.out.println("Offer Percent  = "+item.getDiscount());

        // A non-empty image path is loaded from ApiConfig.pendingValue followed by that path;
        // otherwise a placeholder is set, which also clears the image of a recycled row.
        if (!TextUtils.isEmpty(item.getImagePath())) {

            AppUtils.loadImage(context, holder.productImage,
                    ApiConfig.pendingValue + item.getImagePath());

        } else {
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }

        holder.nameText.setText(item.getName()+" - "+item.getModel());

        // Objects.equals accepts a null rating code. Codes other than R1 to R4 leave whatever
        // image the recycled holder showed before.
        if (Objects.equals(products.get(position).getRatingCode(), "R1")) {
            holder.ratingImage.setImageResource(R.drawable.rrr_one);
        } else if (Objects.equals(products.get(position).getRatingCode(), "R2")) {
            holder.ratingImage.setImageResource(R.drawable.r_two);
        } else if (Objects.equals(products.get(position).getRatingCode(), "R3")) {
            holder.ratingImage.setImageResource(R.drawable.r_three);
        } else if (Objects.equals(products.get(position).getRatingCode(), "R4")) {
            holder.ratingImage.setImageResource(R.drawable.r_four);
        }

        holder.typeText.setText(item.getCategory());
        // A code such as "r2" sets the text "Cat-R2". Both branches end with categoryText GONE,
        // which overrides the VISIBLE set for non-accessories above.
        if (item.getRatingCode() != null) {
            holder.categoryText.setText("Cat-" + item.getRatingCode().toUpperCase());
            holder.categoryText.setVisibility(View.GONE);
        } else {

            holder.categoryText.setVisibility(View.GONE);
        }


        // Only a stock of exactly "0" shows the out-of-stock text and hides the wishlist icon. Any
        // other value, including an empty one, keeps the icon. Pre-order and add-to-cart stay
        // hidden in both cases.
        if (!item.getStockCount().equals("0")) {

            holder.wishlistButton.setVisibility(View.VISIBLE);
            holder.outOfStockText.setVisibility(View.GONE);
            holder.preOrderButton.setVisibility(View.GONE);
            holder.addToCartButton.setVisibility(View.GONE);

            if (!item.getMaxQuantity().equals("")) {
                // A non-numeric stock or maximum quantity is caught and only logged, so binding
                // goes on.
                try {
                    int stock = Integer.parseInt(item.getStockCount());
                    int quantity = Integer.parseInt(item.getMaxQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {

            holder.outOfStockText.setVisibility(View.VISIBLE);
            holder.preOrderButton.setVisibility(View.GONE);
            holder.addToCartButton.setVisibility(View.GONE);
            holder.wishlistButton.setVisibility(View.GONE);

        }

        // The discount is truncated toward zero: "12.9" gives 12, and "0.5" gives 0 and clears the
        // badge text. An empty string counts as 0, and any other non-number throws
        // NumberFormatException during bind.
        int discount = products.get(position).getDiscount().equals("") ? 0 : (int) Float.parseFloat(products.get(position).getDiscount());
        if (discount > 0) {
            if (!products.get(position).getDiscount().equals("0")) {
                holder.offerText.setVisibility(View.VISIBLE);
                holder.offerText.setText(" "  + ((int) Float.parseFloat(item.getDiscount())) + "%off ");
                holder.offerText.setVisibility(View.GONE);
            }
        } else {
            holder.offerText.setText("");
        }


        // The deal price is shown only when its integer part is below the price's. For price
        // "999.5" and deal "999.2" both truncate to 999, so the regular price is shown. With the
        // flag set but an empty deal price, the regular price is shown.
        if (products.get(position).getDealFlag().equals("1") && !TextUtils.isEmpty(item.getDealPrice())) {
            if (!TextUtils.isEmpty(item.getDealPrice())) {
                if ((int) Float.parseFloat(products.get(position).getPrice()) > (int) Float.parseFloat(item.getDealPrice())
                        && (int) Float.parseFloat(products.get(position).getPrice()) != (int) Float.parseFloat(item.getDealPrice())) {

                    holder.offerPriceText.setVisibility(View.VISIBLE);
                    // Both labels come from preferences. The deal label goes over the offer price,
                    // and the regular label goes beside the struck-through regular price.
                    holder.priceLabel.setText(preferences.getString("pricedealname", ""));
                    holder.offerPriceText.setText(item.getDealPrice());
                    holder.secondPriceText.setText(preferences.getString("priceyaantraname", ""));
                    holder.priceText.setText(products.get(position).getPrice());
                    // The strike-through flag is only ever OR-ed in. A recycled holder keeps it,
                    // but the other branches set priceText to "", so nothing struck through is
                    // shown.
                    holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    float price = Float.parseFloat(item.getPrice());
                    float dealPrice = Float.parseFloat(item.getDealPrice());

                } else {
                    holder.priceLabel.setText(preferences.getString("priceyaantraname", ""));
                    holder.offerPriceText.setText(item.getPrice());
                    holder.priceText.setText("");
                    holder.secondPriceText.setText("");
                }
            }
        } else {
            holder.priceLabel.setText(preferences.getString("priceyaantraname", ""));
            holder.offerPriceText.setText(item.getPrice());
            holder.priceText.setText("");
            holder.secondPriceText.setText("");
        }


        // Runs after the deal-flag block and, when getYaantraFlag() is "1" and a deal price
        // exists, replaces its result by the same comparison while also showing or hiding
        // offerText. With an empty deal price the result of the block above stands.
        if (products.get(position).getYaantraFlag().equals("1")) {
            if (!TextUtils.isEmpty(item.getDealPrice())) {
                if ((int) Float.parseFloat(products.get(position).getPrice()) > (int) Float.parseFloat(item.getDealPrice())
                        && (int) Float.parseFloat(products.get(position).getPrice()) != (int) Float.parseFloat(item.getDealPrice())) {
                    holder.offerText.setVisibility(View.VISIBLE);
                    holder.offerPriceText.setVisibility(View.VISIBLE);
                    holder.priceLabel.setText(preferences.getString("pricedealname", ""));
                    holder.offerPriceText.setText(item.getDealPrice());
                    holder.secondPriceText.setText(preferences.getString("priceyaantraname", ""));
                    holder.priceText.setText(products.get(position).getPrice());
                    holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    float price = Float.parseFloat(item.getPrice());
                    float dealPrice = Float.parseFloat(item.getDealPrice());

                } else {
                    holder.priceLabel.setText(preferences.getString("priceyaantraname", ""));
                    holder.offerPriceText.setText(item.getPrice());
                    holder.priceText.setText("");
                    holder.secondPriceText.setText("");
                    holder.offerText.setVisibility(View.GONE);
                }
            }
        }

        // Skipped when "priceMrpStatus" equals "ShowMRPNo", ignoring case. No MRP can equal both
        // "0" and "0.0", so the else branch runs for each row. It parses the MRP and the offer
        // price text set above, and a non-numeric value throws NumberFormatException.
        if (!preferences.getString("priceMrpStatus", "").equalsIgnoreCase("ShowMRPNo")) {

            if (item.getMrp().equals("0") && item.getMrp().equals("0.0")) {

                if (!item.getDealPrice().equals("0")) {

                    float price = Float.parseFloat(item.getPrice());
                    float dealPrice = Float.parseFloat(item.getDealPrice());
                }
            } else {
                float price2 = Float.parseFloat(item.getMrp());
                float dealPrice2 = Float.parseFloat(holder.offerPriceText.getText().toString());
            }
        }

        if (!products.get(position).getSubtitle().equals("")) {
            if (!products.get(position).getSubtitle().equals("0")) {

            }
        }

        if (!products.get(position).getMrp().equals("0")) {
            if (!products.get(position).getMrp().equals("0.0")) {

            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Instrumented
    class SimilarProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView nameText, priceText, offerPriceText;
        public TextView typeText, categoryText, descriptionText;
        public ImageView ratingImage;

        public LoadingDialog loadingDialog;

        /**
         * Stays empty when the preferences hold no registration key, and is then sent as an empty
         * RegistrationNo or RegId.
         */
        String registrationId = "";
        String phoneNumber = "";
        String reserved = "";
        String reservedExtra = "";

        public TextView outOfStockText;
        public Button preOrderButton, addToCartButton;
        public TextView offerText;
        public TextView ramRomText;
        public TextView priceLabel;
        public TextView secondPriceText;



        public ImageView wishlistButton;



        SharedPreferences preferences;
        public SimilarProductViewHolder(View view) {
            super(view);

            productImage = view.findViewById(R.id.model_image);
            nameText = (TextView) view.findViewById(R.id.modelNametext);
            priceText = (TextView) view.findViewById(R.id.modelPricesText);
            offerPriceText = (TextView) view.findViewById(R.id.modelOnselPricestext);
            ratingImage = (ImageView) view.findViewById(R.id.textr1r2r3R4);
            categoryText = (TextView) view.findViewById(R.id.subCategoryTextView);
            typeText = (TextView) view.findViewById(R.id.type);
            descriptionText = (TextView) view.findViewById(R.id.text);

            // Each holder has its own loading dialog, shown and dismissed around that row's
            // wishlist requests.
            loadingDialog = new LoadingDialog(context);

            outOfStockText = (TextView) view.findViewById(R.id.out_of_stock_text);
            preOrderButton = (Button) view.findViewById(R.id.pre_order_btn);
            addToCartButton = (Button) view.findViewById(R.id.add_to_cart_btn);

            offerText = (TextView) view.findViewById(R.id.off_text);
            ramRomText = (TextView) view.findViewById(R.id.model_ramRom);
            priceLabel = (TextView) view.findViewById(R.id.lable_modelOnselPricestext);
            secondPriceText = (TextView) view.findViewById(R.id.secound_price);

            wishlistButton = view.findViewById(R.id.btn_wishlist);


            preferences = context.
                    getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);

            if (preferences.contains("registrationKey")) {
                registrationId = preferences.getString("registrationKey", "");
            }
            if (preferences.contains("phoneKey")) {
                phoneNumber = preferences.getString("phoneKey", "");
            }

            // The position is read at tap time, so the SKU follows the row's current place in
            // products rather than the one it had at bind.
            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiRequests.openProductBySku(context, products.get(getAdapterPosition()).getSku()
                            , "configurationactivity");
                }
            });

            wishlistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns RecyclerView.NO_POSITION (-1) while the row is being removed, and
                    // products.get(-1) then throws.
                    int position = getAdapterPosition();

                    String regId = registrationId;
                    // use the deal price when it is below the regular price
                    String itemSku = products.get(position).getSku(), price, flag;
                    // The price is chosen with the same rule as in onBindViewHolder. Flag "D"
                    // sends the deal price and "A" sends the regular price. A non-numeric deal
                    // price throws NumberFormatException here when either flag is "1", and an
                    // empty one when YaantraFlag is "1".
                    if (products.get(position).getDealFlag().equals("1") && !TextUtils.isEmpty(products.get(position).getDealPrice())) {
                        // The paired tests mean the truncated price is strictly greater. Price
                        // "1500.9" and deal "1499.9" give 1500 > 1499, so the deal price is sent
                        // with "D".
                        if ((int) Float.parseFloat(products.get(position).getPrice()) > (int) Float.parseFloat(products.get(position).getDealPrice())
                                && (int) Float.parseFloat(products.get(position).getPrice()) != (int) Float.parseFloat(products.get(position).getDealPrice())) {

                            price = products.get(position).getDealPrice();
                            flag = "D";

                        } else {
                            price = products.get(position).getPrice();
                            flag = "A";
                        }
                    } else {
                        price = products.get(position).getPrice();
                        flag = "A";
                    }

                    if (products.get(position).getYaantraFlag().equals("1")) {
                        if ((int) Float.parseFloat(products.get(position).getPrice()) > (int) Float.parseFloat(products.get(position).getDealPrice())
                                && (int) Float.parseFloat(products.get(position).getPrice()) != (int) Float.parseFloat(products.get(position).getDealPrice())) {

                            price = products.get(position).getDealPrice();
                            flag = "D";

                        } else {
                            price = products.get(position).getPrice();
                            flag = "A";
                        }
                    }


                    // The quantity is fixed at "1" whatever the adapter's quantity field holds.
                    String qty = "1";
                    // Always calls addToCart, even when the item is already on the wishlist. The
                    // server's "Already Added" reply is what turns the tap into a removal.
                    addToCart(registrationId,itemSku,price,qty,flag);

                }
            });
        }
        //Delete  Wishlist
        public void removeFromWishlist(String registrationNo, final String itemSku) {

            // This sends RegId and ItemSKU to the delete URL. Only a "Deleted Successfully" result
            // resets the icon and removes itemSku from ApiConfig.recentSearches.
            loadingDialog.show();
            JSONObject params = new JSONObject();

            try {
                params.put("RegId", registrationNo);
                params.put("ItemSKU", itemSku);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiConfig.deleteWishlistUrl;
            // The reply is handled in transform, and accept does nothing.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(params), new ValueHandler<String>() {
                @Override
                public void accept(String result) {

                }

                @Override
                public String transform(String response) {
                    // Dismissed before parsing, so the spinner goes away whatever the reply holds.
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String result = jsonObject.isNull("Result") ? "" : jsonObject.getString("Result");
                            // The text must match exactly. Any other result leaves the icon red
                            // and the SKU in ApiConfig.recentSearches.
                            if (result.equals("Deleted Successfully")) {
                                wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                // This mirrors the add in addToCart, so recentSearches lists the
                                // SKUs this adapter has marked as wishlisted.
                                ApiConfig.recentSearches.remove(itemSku);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();

                    }
                    return response;
                }

            }), new String[0]);
        }

        //add to wishlist items
        public void addToCart(final String registrationNo, final String itemSku, String price,String quantity, final String flag) {
            // Posts Flag, RegistrationNo, ItemSKU, Quantity and Price to
            // ApiConfig.saveWishlistProductUrl. The reply decides whether the tap ends as an add
            // or a remove.
            loadingDialog.show();
            JSONObject params = new JSONObject();

            try {
                params.put("Flag", flag);
                params.put("RegistrationNo", registrationNo);
                params.put("ItemSKU", itemSku);
                params.put("Quantity", quantity);
                params.put("Price", price);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.saveWishlistProductUrl;
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(params), new ValueHandler<String>() {
                @Override
                public void accept(String result) {

                }

                @Override
                public String transform(String response) {
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // An "Already Added" element starts removeFromWishlist and returns at
                            // once, so later elements are not read. Each other element, including
                            // one without a Result, marks the item wishlisted and adds the SKU
                            // again, once per element.
                            if (!jsonObject.isNull("Result") && jsonObject.getString("Result").equals("Already Added")) {
                                removeFromWishlist(registrationNo, itemSku);
                                return "";
                            } else {
                                wishlistButton.setBackgroundResource(R.drawable.wishlistred);
                                ApiConfig.recentSearches.add(itemSku);
                            }

                        }
                    } catch (JSONException e) {
                        // On a parse failure the icon and recentSearches stay as they were, though
                        // the spinner was already dismissed above.
                        e.printStackTrace();

                    }
                    // Unlike the coupon requests, "" is returned on every path instead of the
                    // response.
                    return "";
                }
            }), new String[0]);
        }
    }
}
