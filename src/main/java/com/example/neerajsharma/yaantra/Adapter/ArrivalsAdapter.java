/*
 * Binds a list of ItemDetails to RecyclerView rows behind one empty leading row, so each adapter
 * position p above 0 shows items[p-1]. Each product row shows an image, a brand-model name, a
 * category line, a price and a wishlist icon. Clicking the image opens the product by SKU. The
 * cart button posts an add-to-cart JSON and updates the cart badge from the reply. The wish button
 * posts to the wishlist endpoint and switches to the delete endpoint when the server reports the
 * SKU as already added; both replies update the icon, ApiConfig.recentSearches and the item's
 * wishlisted flag so later binds show the same state.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.Activity.MessageBoxDialog;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.NewArrivalsFragment;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalsAdapter extends RecyclerView.Adapter<ArrivalsAdapter.ItemViewHolder> {
    public Context context;
    /**
     * items is the adapter's data list, held by reference rather than copied, and indexed one
     * below the adapter position; wishlist replies change flags on its elements through
     * AppUtils.setWishlisted.
     */
    public ArrayList<ItemDetails> items, cartItems;
    /**
     * Read in onBindViewHolder for the "priceyaantraname" and "pricedealname" labels; each click
     * handler also reassigns it before reading "registrationKey".
     */
    SharedPreferences prefs;
    /**
     * Holds the last registration key read by a click; if the preference lacks "registrationKey"
     * the previous value (initially empty) is sent.
     */
    public String registrationId = "";
    /**
     * One dialog shared by every row's wishlist requests; shown before each request and dismissed
     * when its reply arrives.
     */
    public LoadingDialog loadingDialog;
    String defaultText="";
    String utmSource="",selectedPrice="";
    public ArrivalsAdapter(Context context, ArrayList<ItemDetails> values) {
        this.context = context;
        items = values;
     // A NullPointerException from a null context is swallowed here, leaving prefs unset until a
     // click handler assigns it.
     try {
         prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
     }catch (NullPointerException e){

     }
        try {
            loadingDialog=new LoadingDialog(context);
        }catch (NullPointerException e){

        }
        cartItems = new ArrayList<>();

        // The ImageLoader from RequestManager fetches every row's image in onBindViewHolder.
        requestQueue = RequestManager.getInstance(context).getImageLoader();
    }
    /**
     * Listeners are attached once per holder and read getAdapterPosition() at click time, so a
     * recycled holder acts on whichever item it currently shows.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, category;
        public ImageButton wishButton;
        public Button addCartButton;
        public RelativeLayout root;
        public LinearLayout visibleLayout;
        TextView priceLabel, prices;
        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            name = (TextView) itemView.findViewById(R.id.model_name1);
            category = (TextView) itemView.findViewById(R.id.category_text);
            root = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            visibleLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_visible);
            wishButton = (ImageButton) itemView.findViewById(R.id.wish_list_btn);
            prices = (TextView) itemView.findViewById(R.id.prices);
            priceLabel = (TextView) itemView.findViewById(R.id.price_label);
            addCartButton = (Button) itemView.findViewById(R.id.add_cart_btn);
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppUtils.logMessage("TAG"," click deal fo the ");
                    AppUtils.saveFilterPreference(context,"", ApiConfig.defaultClearAllFilterKey,"");
                    // Subtracting 1 skips the empty leading row: a click on adapter position 3
                    // opens items[2].
                    ApiRequests.openProductBySku(context,items.get(getAdapterPosition() -1).getSku(),"");
                }
            });
            addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bidStatus briefly holds the fragment title, but the steps below overwrite it
                    // with "Just Arrived", which is the value later sent as UtmSource.
                    ApiConfig.bidStatus  = NewArrivalsFragment.titleText.getText().toString();
                    int pos=getAdapterPosition()-1;
                    // Preferences are re-read on each click so a registration key saved after the
                    // adapter was built is still picked up.
                    prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    if (prefs.contains("registrationKey")) {
                        registrationId = prefs.getString("registrationKey", "");
                    }
                    // The shared buffer is emptied first so it holds exactly "Just Arrived" and
                    // not text left from an earlier click.
                    ApiConfig.logBuffer.delete(0,ApiConfig.logBuffer.length());
                    ApiConfig.logBuffer.append("Just Arrived");
                    ApiConfig.bidStatus =  ApiConfig.logBuffer.toString();
                    // For items on sale, selectedPrice becomes the sale price only when the
                    // truncated regular price exceeds the truncated sale price; otherwise it is
                    // the regular price.
                    if (items.get(pos).getIsOnSale().equals("1"))
                    {
                        // Both prices are truncated to int before comparing: "999.9" against
                        // "999.2" gives 999 and 999, so the regular price is kept.
                        if (((int)Float.parseFloat(items.get(pos).getPrice()) > (int)Float.parseFloat(items.get(pos).getSalePrice()))&&((int)Float.parseFloat(items.get(pos).getPrice())!=(int)Float.parseFloat(items.get(pos).getSalePrice()))){
                            items.get(pos).getSku();
                            items.get(pos).getPrice();
                            items.get(pos).getSalePrice();
                            items.get(pos).getItemType();
                            ApiConfig.bidStatus.replaceAll(" ", "_");
                          selectedPrice =items.get(pos).getSalePrice();
                        }
                        else {
                            selectedPrice =items.get(pos).getPrice();
                        }
                    }else {
                        items.get(pos).getSku();
                        items.get(pos).getPrice();
                        items.get(pos).getPrice();
                        items.get(pos).getItemType();
                        ApiConfig.bidStatus.replaceAll(" ", "_");
                        selectedPrice =items.get(pos).getPrice();
                    }
                    // The hot-sell check runs after the on-sale one and overrides selectedPrice
                    // with the same price comparison when IsHotSell is "1".
                    if (items.get(pos).getIsHotSell().equals("1"))
                    {
                        if (((int)Float.parseFloat(items.get(pos).getPrice()) > (int)Float.parseFloat(items.get(pos).getSalePrice()))&&((int)Float.parseFloat(items.get(pos).getPrice())!=(int)Float.parseFloat(items.get(pos).getSalePrice()))){
                            selectedPrice =items.get(pos).getSalePrice();
                            items.get(pos).getSku();
                            items.get(pos).getPrice();
                            items.get(pos).getSalePrice();
                            items.get(pos).getItemType();
                            ApiConfig.bidStatus.replaceAll(" ", "_");
                        }
                        else {
                            items.get(pos).getSku();
                            items.get(pos).getPrice();
                            items.get(pos).getPrice();
                            items.get(pos).getItemType();
                            ApiConfig.bidStatus.replaceAll(" ", "_");
                            selectedPrice =items.get(pos).getPrice();
                        }
                    }
                    final ItemDetails clickedItem = items.get(pos);
                   // A dialog per click, separate from the shared loadingDialog, so the cart
                   // request's spinner is dismissed only by its own reply.
                   final LoadingDialog progressDialog = new LoadingDialog(context);
                    progressDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("RegId", registrationId);
                        jsonObject.put("Sku", items.get(pos).getSku());
                        // Price always carries the regular price; the sale-dependent value goes
                        // into SalePrice below.
                        jsonObject.put("Price", items.get(pos).getPrice());
                        jsonObject.put("Quantity", "1");
                        jsonObject.put("IsOnSale", items.get(pos).getIsOnSale());
                        jsonObject.put("IsHotSell", items.get(pos).getIsHotSell());
                        // Only IsOnSale "1" decides Flag and SalePrice here: "D" with the sale
                        // price, otherwise "A" with the regular price repeated as SalePrice.
                        if (items.get(pos).getIsOnSale().equals("1"))
                        {
                            jsonObject.put("Flag", "D");
                            jsonObject.put("SalePrice", items.get(pos).getSalePrice());
                        }
                        else {
                            jsonObject.put("Flag", "A");
                            jsonObject.put("SalePrice", items.get(pos).getPrice());
                        }
                        // Spaces are URL-encoded, so "Just Arrived" is sent as "Just%20Arrived".
                        jsonObject.put("UtmSource",  ApiConfig.bidStatus.replaceAll(" ", "%20"));
                        jsonObject.put("AccessoriesAmount",  "0");
                        jsonObject.put("AccessoriesFlag", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply handler dismisses the spinner first, then parses the body as a
                    // JSON array of status objects.
                    ApiRequests.postNetworkJson(context, jsonObject, new StringTransformer() {
                        @Override
                        public String transform(String val) {
                            progressDialog.dismiss();
                            try {
                                // The message names the item that was clicked, captured before the
                                // request was sent.
                                ItemDetails itemDetails;
                                int count=0;
                                JSONArray jsonArray = new JSONArray(val);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    itemDetails = new ItemDetails();
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    // Entries without a Status are skipped and neither counted nor
                                    // reported.
                                    if (!jsonObject.isNull("Status") ) {
                                        // An "Already Added" status stops processing at once and
                                        // shows the clicked item's brand and model in the dialog.
                                        if (jsonObject.getString("Status").equals("Already Added")) {
                                            final MessageBoxDialog dialog = new MessageBoxDialog(context);
                                            dialog.show();
                                            dialog.setMessage(clickedItem.getBrandName(), clickedItem.getModelName() + "  already added in cart");
                                            return "";
                                        }else  if (!jsonObject.getString("Status").equalsIgnoreCase("item added")) {
                                            MessageBoxDialog dialog = new MessageBoxDialog(context);
                                            dialog.show();
                                            dialog.setMessage("Message", jsonObject.getString("Status"));
                                            return "";
                                        }else {
                                            // count tallies "item added" entries in this reply
                                            // only; for a reply holding one such entry the badge
                                            // shows 1.
                                            count+=1;
                                        }
                                    }
                                }
                                // The cart badge is left untouched when no entry reported "item
                                // added".
                                if (count!=0){
                                    MainActivity.cartCountText.setText(String.valueOf(count));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                            return val;
                        }
                    });

                }
            });

            // Chooses the price and flag to send, then hands off to addToWishlist, which decides
            // between adding and removing from the server's reply.
            wishButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    if (prefs.contains("registrationKey")) {
                        registrationId = prefs.getString("registrationKey", "");
                    }
                    int pos=getAdapterPosition()-1;
                    String regId = registrationId;
                    String sku = items.get(pos).getSku();
                    String flag;
                    String price;
                    // On-sale items send the sale price with flag "D" when the truncated regular
                    // price is higher, else the regular price with "A"; items not on sale send the
                    // regular price with "A". Example: price "1200.5", sale "1100" gives 1200 >
                    // 1100, so "1100" and "D".
                    if (items.get(pos).getIsOnSale().equals("1"))
                    {
                        if (((int)Float.parseFloat(items.get(pos).getPrice()) > (int)Float.parseFloat(items.get(pos).getSalePrice()))&&((int)Float.parseFloat(items.get(pos).getPrice())!=(int)Float.parseFloat(items.get(pos).getSalePrice()))){
                            price = items.get(pos).getSalePrice();
                            flag = "D";
                        }
                        else {
                            price = items.get(pos).getPrice();
                            flag = "A";
                        }
                    }
                    else {
                        price = items.get(pos).getPrice();
                        flag = "A";
                    }
                    // When IsHotSell is "1" this comparison runs again and replaces whatever the
                    // on-sale branch chose.
                    if (items.get(pos).getIsHotSell().equals("1"))
                    {
                        if (((int)Float.parseFloat(items.get(pos).getPrice()) > (int)Float.parseFloat(items.get(pos).getSalePrice()))&&((int)Float.parseFloat(items.get(pos).getPrice())!=(int)Float.parseFloat(items.get(pos).getSalePrice()))){
                            price = items.get(pos).getSalePrice();
                            flag = "D";
                        }
                        else {
                            price = items.get(pos).getPrice();
                            flag = "A";
                        }
                    }
                    // Quantity is always "1" for wishlist requests from this button.
                    addToWishlist(regId,sku,price,"1",flag);
                }
            });
        }
        /**
         * Called from addToWishlist's reply when the server reports the SKU as already wishlisted,
         * which turns a second tap into a removal.
         */
        public void removeFromWishlist(String regId, final String sku) {
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegId", regId);
                jsonObject.put("ItemSKU", sku);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url =ApiConfig.deleteWishlistUrl;
            // Only transform handles the reply; accept is left empty.
            ApiService.getInstance(context).new ServiceRequest(url, jsonObject.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String success) {

                }

                @Override
                public String transform(String val) {
                    loadingDialog.dismiss();
                    try {
                        String data = "";
                        JSONArray jsonArray = new JSONArray(val);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A missing Result is treated as an empty string, so that entry
                            // changes nothing.
                            data = jsonObject.isNull("Result") ? "" : jsonObject.getString("Result");
                            // Only the exact text "Deleted Successfully" greys the icon, drops the
                            // SKU from recentSearches and clears the item's wishlisted flag, so
                            // the next bind shows the grey icon.
                            if (data.equals("Deleted Successfully")) {
                                wishButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                ApiConfig.recentSearches.remove(sku);
                                AppUtils.setWishlisted(items, sku, false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                    return val;
                }
            }).execute();
        }
        /**
         * Sends the chosen flag, registration id, SKU, quantity and price to the save-wishlist
         * endpoint, then updates the row from the reply.
         */
        public void addToWishlist(final String registrationId,final String sku, String price, String quantity, String flag) {

            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Flag", flag);
                jsonObject.put("RegistrationNo", registrationId);
                jsonObject.put("ItemSKU", sku);
                jsonObject.put("Quantity", quantity);
                jsonObject.put("Price", price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiConfig.saveWishlistProductUrl;
            // The reply is a JSON array; an "Already Added" entry triggers removeFromWishlist and
            // stops processing.
            ApiService.getInstance(context).new ServiceRequest(url, jsonObject.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String success) {

                }

                @Override
                public String transform(String val) {
                    loadingDialog.dismiss();
                    try {
                        // If the body is not a JSON array the exception is only logged, and the
                        // icon and flags stay as they were.
                        JSONArray jsonArray = new JSONArray(val);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // An item that is already in the wishlist gets toggled off
                            if (!jsonObject.isNull("Result") && jsonObject.getString("Result").equals("Already Added")){
                                removeFromWishlist(registrationId,sku);
                                return "";
                            }
                            // Runs for each entry that is not "Already Added", so a reply with any
                            // such entry marks the SKU as wishlisted in the icon, recentSearches
                            // and the item list.
                            wishButton.setBackgroundResource(R.drawable.ic_add_wishlist_fill);
                            ApiConfig.recentSearches.add(sku);
                            AppUtils.setWishlisted(items, sku, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            }).execute();
        }

        }
        /**
         * Every row, including the leading empty one, inflates the same layout; onBindViewHolder
         * hides the product parts for position 0.
         */
        @Override
        public ArrivalsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_arrivals_adpetr, parent, false);
            ArrivalsAdapter.ItemViewHolder vh = new ArrivalsAdapter.ItemViewHolder(v);
            return vh;
        }
        /**
         * Assigned in the constructor from RequestManager and used only to fetch row images.
         */
        private ImageLoader requestQueue;

    @Override
    public void onBindViewHolder(ArrivalsAdapter.ItemViewHolder j, int i) {
        // Position 0 is an empty leading slot; items start at position 1
        if (i == 0) {
            j.visibleLayout.setVisibility(View.GONE);
            j.wishButton.setVisibility(View.GONE);
            j.root.setBackgroundColor(Color.TRANSPARENT);
        } else {
            j.visibleLayout.setVisibility(View.VISIBLE);
            j.wishButton.setVisibility(View.VISIBLE);
            j.root.setBackgroundResource(R.drawable.white_rectangle_backgounr);

            // From here i is an index into items, one below the adapter position: position 1 shows
            // items[0].
            i -= 1;
            Log.e("TAG", "my Arrival image " + ApiConfig.pendingValue + items.get(i).getImagePath());

            // An empty image path shows the placeholder.
            if (TextUtils.isEmpty(items.get(i).getImagePath())) {
                j.image.setImageResource(R.drawable.ic_no_brand);
            } else {
                // The URL is ApiConfig.pendingValue followed by the item's image path; the same
                // placeholder is shown while loading and on error.
                requestQueue.get(ApiConfig.pendingValue + items.get(i).getImagePath(),
                        ImageLoader.getImageListener(j.image, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
            }
            // The icon is reset on each bind from the item's flag, so a recycled holder does not
            // keep another item's icon.
            if (items.get(i).isWishlisted()) {
                j.wishButton.setBackgroundResource(R.drawable.ic_add_wishlist_fill);
            } else {
                j.wishButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
            }
            j.name.setText(items.get(i).getBrandName() + "-" + items.get(i).getModelName());

            // The category line is blanked only when both names are empty; with one empty it still
            // shows, e.g. "(Mobile,)".
            if (items.get(i).getCategoryName().equals("") && items.get(i).getSubCategoryName().equals("")) {
                j.category.setText("");
            } else {
                j.category.setVisibility(View.VISIBLE);
                j.category.setText("(" + items.get(i).getCategoryName() + "," + items.get(i).getSubCategoryName() + ")");
            }
            // The special price is shown only when it is not "0", "0.0" or empty and its label is
            // non-empty; otherwise the sale or regular price is shown.
            if (items.get(i).getSpecialPrice().equals("0") ||
                    items.get(i).getSpecialPrice().equals("0.0") ||
                    items.get(i).getSpecialPrice().equals("") ||
                    items.get(i).getSpecialPriceLabel().equals("")||
                    items.get(i).getSpecialPriceLabel().equals("")) {
                // IsOnSale "0" shows the regular price with the stored "priceyaantraname" label;
                // any other value shows the sale price with "pricedealname".
                if (items.get(i).getIsOnSale().equals("0")) {
                    j.priceLabel.setText(prefs.getString("priceyaantraname", ""));
                    j.prices.setText(String.valueOf((int) Float.parseFloat(items.get(i).getPrice())));
                } else {
                    j.priceLabel.setText(prefs.getString("pricedealname", ""));
                    j.prices.setText(String.valueOf((int) Float.parseFloat(items.get(i).getSalePrice())));
                }
            } else {
                j.priceLabel.setText(items.get(i).getSpecialPriceLabel() + " ₹");
                // Prices are shown as truncated integers: a special price of "1499.99" displays as
                // 1499.
                j.prices.setText(String.valueOf((int) Float.parseFloat(items.get(i).getSpecialPrice())));
            }
        }
    }

    /**
     * One more than the item count to make room for the empty leading row; 3 items give 4 rows at
     * positions 0 to 3.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
