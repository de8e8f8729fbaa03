/*
 * Binds phone listings (ItemDetails) into RecyclerView rows for either the model list or the
 * graded list, chosen by listType, and lets each row add to cart, toggle the wishlist, request a
 * pre-order or open the item by SKU. onCreateViewHolder inflates the row and loads the
 * Customerdetail preferences that onBindViewHolder later reads for price labels, so binding relies
 * on creation having run first. onBindViewHolder fills the badge, image, stock buttons and prices,
 * applying on-sale, hot-sell and deal price in that order so each later rule overwrites the
 * earlier ones. When the last item of a list longer than nine is bound, it asks the matching
 * activity for the next page. ListingViewHolder's click handlers read the item at the current
 * adapter position, post JSON to the server and update the row, the shared items list, ApiConfig
 * globals and the activities' cart counts from the responses.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.neerajsharma.yaantra.Activity.GradedActivity;
import com.example.neerajsharma.yaantra.Activity.MessageBoxDialog;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.RevenueMantra.EventTracker;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Services.ServiceHelper;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a RecyclerView adapter and also implements Volley's listener interfaces, whose two
 * callbacks here have empty bodies.
 */
@Instrumented
public class ModelListingAdapter extends RecyclerView.Adapter<ModelListingAdapter.ListingViewHolder> implements Response.Listener, Response.ErrorListener {


    /**
     * The list bound to the rows; it is the same list passed in, and AppUtils.setWishlisted
     * updates its entries in place after wishlist calls.
     */
    List<ItemDetails> items;
    private Context context;
    /**
     * Overwritten with the bound item's on-sale value on every bind, so it holds the value of
     * whichever row was bound last.
     */
    String onSaleFlag = "";

    public String unusedText = "";

    /**
     * Pre-order quantity choice, held on the adapter rather than the holder, so every row's dialog
     * shares it; each dialog opening resets it to "1".
     */
    String quantityRange = "1";
    /**
     * Filled from the package versionName in requestPreOrder; if that lookup fails it keeps its
     * previous value, starting as empty.
     */
    String appVersion = "";
    public ArrayList<ItemDetails> selectedItems;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView always runs for a holder before binding
     * it, so onBindViewHolder can read the price label names from it.
     */
    SharedPreferences prefs;
    /**
     * Expected to be "ModelList" or "Graded"; it selects which activity's static request
     * parameters, page size, URL and cart count the adapter uses.
     */
    String listType;
    /**
     * Next page number to request; it starts at 2 and increases by one on each request, so
     * successive scroll-end requests ask for pages 2, 3, 4 and so on.
     */
    public int pageIndex=2;

    /**
     * Passes the number of items just added to setCartCount on the list activity matching listType
     * and on MainActivity; an empty or unrecognised listType updates nothing.
     */
    public void refreshActivities(String items){
        if (!listType.isEmpty()){
            if (listType.equals("ModelList")){
                new ModelListActivity().setCartCount(items);
                new MainActivity().setCartCount(items);
            }
            if (listType.equals("Graded")){
                new GradedActivity().setCartCount(items);
                new MainActivity().setCartCount(items);
            }
        }
    }

    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Stores the caller's list and context without copying; selectedItems starts empty.
     */
    public ModelListingAdapter(List<ItemDetails> items, Context context, String listType) {
        this.items = items;
        this.context = context;
        this.listType = listType;
        selectedItems = new ArrayList<>();

    }

    /**
     * Fills one row in a fixed order where later steps overwrite earlier ones: wishlist icon,
     * RAM/ROM, category badge, image, name, stock buttons, discount, then prices by on-sale,
     * hot-sell and deal price, then the prepaid tag, and last the next-page request.
     */
    @Override
    public void onBindViewHolder(final ListingViewHolder holder, final int position) {

        // Every visual property is set on every bind because holders are recycled and would
        // otherwise keep a previous item's state.
        ItemDetails item = items.get(position);
        if (item.isWishlisted()) {
            holder.wishlistButton.setBackgroundResource(R.drawable.wishlistred);
        } else {
            holder.wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
        }

        holder.networkText.setVisibility(View.GONE);
        holder.subCategoryText.setVisibility(View.GONE);
        holder.labelText.setVisibility(View.GONE);
        // Shows RAM and ROM in brackets, for example RAM "4" and ROM "64" give "(4/64)".
        holder.ramRomText.setText("("+items.get(position).getRam() +"/"+ items.get(position).getRom()+")");

        // Maps the category code to a badge. Objects.equals matches no code for a null category,
        // and codes are compared case-sensitively, so "r1" matches nothing and hides the badge.
        holder.categoryImage.setVisibility(View.VISIBLE);
        if (Objects.equals(items.get(position).getCategory(),"R1")){
            holder.categoryImage.setImageResource(R.drawable.rrr_one);
        }else if (Objects.equals(items.get(position).getCategory(),"R2")){
            holder.categoryImage.setImageResource(R.drawable.r_two);
        }else if (Objects.equals(items.get(position).getCategory(),"R3")){
            holder.categoryImage.setImageResource(R.drawable.r_three);
        }else if (Objects.equals(items.get(position).getCategory(),"R4")){
            holder.categoryImage.setImageResource(R.drawable.r_four);
        }else if (Objects.equals(items.get(position).getCategory(),"FeaturePhone")){
            holder.categoryImage.setVisibility(View.GONE);
        }else if (Objects.equals(items.get(position).getCategory(),"A+")){
            holder.categoryImage.setImageResource(R.drawable.a_plus);
        }else if (Objects.equals(items.get(position).getCategory(),"A-")){
            holder.categoryImage.setImageResource(R.drawable.aminus);
        }else if (Objects.equals(items.get(position).getCategory(),"B+")){
            holder.categoryImage.setImageResource(R.drawable.b_plus);
        }else if (Objects.equals(items.get(position).getCategory(),"B-")){
            holder.categoryImage.setImageResource(R.drawable.b_minus);
        }else if (Objects.equals(items.get(position).getCategory(),"C+")){
            holder.categoryImage.setImageResource(R.drawable.c_plus);
        }else if (Objects.equals(items.get(position).getCategory(),"C-")){
            holder.categoryImage.setImageResource(R.drawable.c_minus);
        }else if (Objects.equals(items.get(position).getCategory(),"D+")){
            holder.categoryImage.setImageResource(R.drawable.d_plus);
        }else if (Objects.equals(items.get(position).getCategory(),"D-")){
            holder.categoryImage.setImageResource(R.drawable.d_minus);
        }else if (Objects.equals(items.get(position).getCategory(),"E")){
            holder.categoryImage.setImageResource(R.drawable.e_one);
        }else if (Objects.equals(items.get(position).getCategory(),"E+")){
            holder.categoryImage.setImageResource(R.drawable.e_plus);
        }else {
            holder.categoryImage.setVisibility(View.GONE);
        }

        onSaleFlag = item.getIsOnSale();
        // The image URL is ApiConfig.pendingValue followed by the item's image path; the same
        // concatenation is logged and then loaded.
        AppUtils.logEvent("Image Path " +ApiConfig.pendingValue+item.getImage());
        if (!TextUtils.isEmpty(item.getImage())) {
            Log.e("TAG","myImage : "+item.getImage());
            Log.e("TAG","base URL : "+ApiConfig.pendingValue);
            AppUtils.loadImage(context, holder.modelImage, ApiConfig.pendingValue + item.getImage());
        } else {
            // An empty or null image path falls back to the ic_no_brand drawable instead of
            // calling the loader.
            holder.modelImage.setImageResource(R.drawable.ic_no_brand);
        }

        holder.modelNameText.setText(item.getModelName() + " - " + item.getVariant());
        // This global is overwritten on every bind, so it ends up holding the model name of the
        // last row bound, not necessarily the one on screen.
        ApiConfig.selectedSubCategory = item.getModelName();
        holder.typeText.setText(item.getType());

        if (item.getCategory() != null) {
            // Upper-cases the category for the label, for example "r2" becomes "Cat-R2"; a null
            // category skips this and only hides the view.
            holder.subCategoryText.setText("Cat-" + item.getCategory().toUpperCase());
        } else {
            holder.subCategoryText.setVisibility(View.GONE);
        }

        /************* Making Button based on Out of Stock(True or False)***************/
        if (!item.getStock().equals("0")) {
            // An item counts as in stock unless its stock string is exactly "0"; in stock shows
            // cart and wishlist, otherwise the out-of-stock text and the pre-order button.
            holder.wishlistButton.setVisibility(View.VISIBLE);
            holder.outOfStockText.setVisibility(View.GONE);
            holder.preOrderButton.setVisibility(View.GONE);
            holder.addToCartButton.setVisibility(View.VISIBLE);
        } else {
            holder.outOfStockText.setVisibility(View.VISIBLE);
            holder.preOrderButton.setVisibility(View.VISIBLE);
            holder.addToCartButton.setVisibility(View.GONE);
            holder.wishlistButton.setVisibility(View.GONE);
        }


        /************* Show and Hide OFF Textview based on Discount area***************/
        int off = 0;
        // An empty discount string counts as zero; any other value is parsed as a float and
        // truncated, for example "12.7" gives 12.
        if (items.get(position).getDiscount().equals("")) {
            off = 0;
        } else {
            off = (int) Float.parseFloat(items.get(position).getDiscount());
        }
        if (off > 0){
            if (!items.get(position).getDiscount().equals("0")) {
                // Builds the discount label from the truncated value, for example "12.7" gives "
                // 12%\noff ", while setting the view to GONE.
                holder.offText.setVisibility(View.GONE);
                holder.offText.setText(" " + ((int) Float.parseFloat(item.getDiscount())) + "%\noff ");
            }
        }else {
            holder.offText.setText("");
            holder.offText.setVisibility(View.GONE);
        }

        /*************SHow and Hide Prices and its result******************/
        if (items.get(position).getIsOnSale().equals("1")) {

            // On-sale items with an empty sale price skip this block, leaving the price views as
            // the hot-sell or deal-price steps below set them.
            if (!TextUtils.isEmpty(item.getSalePrice())) {
                // Comparison is on integer parts, so price 999.9 and sale price 999.2 both become
                // 999 and take the else branch showing only the list price; with price 1200 and
                // sale 999, the deal label and 999 show beside a struck-through 1200.
                if ((int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(item.getSalePrice()) && (int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(item.getSalePrice())) {
                    holder.dealPriceText.setVisibility(View.VISIBLE);
                    // Label texts come from the pricedealname and priceyaantraname preference
                    // keys, defaulting to empty and followed by a space.
                    holder.priceLabelText.setText(prefs.getString("pricedealname", "") + " ");
                    holder.dealPriceText.setText(String.valueOf((int) Float.parseFloat(item.getSalePrice())));
                    holder.secondPriceText.setText(prefs.getString("priceyaantraname", "") + " ");
                    holder.priceText.setText(items.get(position).getPrice());
                    // The strike flag is ORed into the existing paint flags, keeping the text's
                    // other paint settings.
                    holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceLabelText.setText(prefs.getString("priceyaantraname", "") + " ");
                    holder.dealPriceText.setText(String.valueOf((int) Float.parseFloat(item.getPrice())));
                    holder.priceText.setText("");
                    holder.secondPriceText.setText("");
                }
            }
        } else {
            // Not on sale: the list price, truncated to an integer, is the only price shown, and
            // the second price views are blanked.
            holder.priceLabelText.setText(prefs.getString("priceyaantraname", "") + " ");
            holder.dealPriceText.setText(String.valueOf((int) Float.parseFloat(item.getPrice())));
            holder.priceText.setText("");
            holder.secondPriceText.setText("");
        }
        // Hot-sell runs after the on-sale block and overwrites its price views when the hot-sell
        // flag is "1" and a sale price exists, so a hot-sell item with a lower sale price shows
        // that price even if not on sale.
        if (items.get(position).getIsHotSell().equals("1") && !TextUtils.isEmpty(item.getSalePrice())) {
            if ((int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(item.getSalePrice()) && (int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(item.getSalePrice())) {
                holder.offText.setVisibility(View.GONE);
                holder.dealPriceText.setVisibility(View.VISIBLE);
                holder.priceLabelText.setText(prefs.getString("pricedealname", "") + " ");
                holder.dealPriceText.setText(String.valueOf((int) Float.parseFloat(item.getSalePrice())));
                holder.secondPriceText.setText(prefs.getString("priceyaantraname", "") + " ");
                // Unlike the on-sale branch, which shows the raw price string, this branch shows
                // the list price truncated, for example "1199.50" appears as 1199.
                holder.priceText.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                holder.priceLabelText.setText(prefs.getString("priceyaantraname", "") + " ");
                holder.dealPriceText.setText(String.valueOf((int) Float.parseFloat(item.getPrice())));
                holder.priceText.setText("");
                holder.secondPriceText.setText("");
                holder.offText.setVisibility(View.GONE);
            }
        }

        // A deal price overrides both blocks above; only the literal strings "0", "0.0" and ""
        // count as no deal, and any other value is parsed and shown truncated beside the
        // struck-through list price.
        if (!items.get(position).getDealPrice().equals("0") && !items.get(position).getDealPrice().equals("0.0") && !items.get(position).getDealPrice().equals("")) {
            holder.offText.setVisibility(View.GONE);
            holder.dealPriceText.setVisibility(View.VISIBLE);
            holder.priceLabelText.setText(prefs.getString("pricedealname", "") + " ");
            holder.dealPriceText.setText(String.valueOf((int) Float.parseFloat(item.getDealPrice())));
            holder.secondPriceText.setText(prefs.getString("priceyaantraname", "") + " ");
            holder.priceText.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }





        // The prepaid tag uses the same three no-value strings; for example "1500.75" shows as
        // "Prepaid  ₹ 1500" on the orange background, while no value clears the text and
        // background.
        if (!items.get(position).getPrepaidAmount().equals("0") && !items.get(position).getPrepaidAmount().equals("0.0") && !items.get(position).getPrepaidAmount().equals("")) {
            holder.prepaidText.setBackgroundResource(R.drawable.orenge_color_reactangle);
            holder.prepaidText.setText("Prepaid  ₹ " + ((int) Float.parseFloat(items.get(position).getPrepaidAmount())));
        } else {
            holder.prepaidText.setText("");
            holder.prepaidText.setBackgroundResource(android.R.color.transparent);
        }

        // Request the next page when the last item is bound
        if (position > 8 && position == getItemCount() - 1) {
            // Runs only for lists longer than nine items, when the final row is bound; the request
            // body starts empty and is filled from the activity's saved parameters.
            JSONObject json = new JSONObject();
            try {
                JSONObject jsonObject;
                if (listType.equals("ModelList")){
                    // The saved parameters are parsed into a separate object, so the static
                    // request string itself is never changed by the page fields added below.
                    jsonObject = new JSONObject(ModelListActivity.requestParams);
                } else {
                    jsonObject = null;
                }
                if (listType.equals("Graded")){
                    // For "Graded" this replaces the null set above with that activity's
                    // parameters.
                    jsonObject = new JSONObject(GradedActivity.requestParams);
                }
                // Copies every saved key into the fresh body; a key whose value can't be read is
                // skipped and the rest are still copied.
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        json.put(key, jsonObject.get(key));
                    } catch (JSONException e) {
                        // skip keys that cannot be copied
                    }
                }
                // Post-increment sends the current page number and leaves the next one ready, for
                // example sending 2 and storing 3.
                json.put("PageIndex", pageIndex++);
                if (listType.equals("ModelList")){
                    // Page size comes from the same activity as the parameters, so both fields
                    // describe one query.
                    json.put("PageSize", ModelListActivity.pageSize);
                }
                if (listType.equals("Graded")){
                    json.put("PageSize", GradedActivity.pageSize);
                }

            } catch (JSONException e) {
                // A JSON failure is only printed, and the request below is still sent with
                // whatever fields were added before it.
                e.printStackTrace();
            }

            if (listType.equals("ModelList")){
                // The request goes through the activity's static instance, so that activity must
                // have set instance and listUrl before the list reaches its end.
                ModelListActivity.instance.loadModels(ModelListActivity.listUrl,
                        JSONObjectInstrumentation.toString(json));
            }
            if (listType.equals("Graded")){
                GradedActivity.instance.loadModels(GradedActivity.listUrl,
                        JSONObjectInstrumentation.toString(json));

            }

        }

    }



    /**
     * Every row uses the same graded-listing layout, whatever the view type.
     */
    @Override
    public ListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cstm_list_graded_listing_page, parent, false);
        ListingViewHolder itemRowHolder = new ListingViewHolder(view);
        // Loads the preferences here rather than in the constructor, so prefs is ready before the
        // first onBindViewHolder uses it.
        prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);

        return itemRowHolder;
    }



    /**
     * The pagination check in onBindViewHolder compares the bound position with this count minus
     * one.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds one row's views and wires its click handlers; handlers look up the item through
     * getAdapterPosition at click time, so they act on the row's current item after recycling or
     * list changes.
     */
    @Instrumented
    class ListingViewHolder extends RecyclerView.ViewHolder {

        public ImageView modelImage;
        public TextView modelNameText;
        public TextView priceText;
        public TextView dealPriceText;
        public TextView networkText;
        public TextView subCategoryText;
        public TextView typeText;
        public TextView labelText;

        /**
         * Shown by the wishlist and pre-order requests and dismissed in their response handlers;
         * cartDialog covers the add-to-cart request.
         */
        public LoadingDialog loadingDialog;
        public LoadingDialog cartDialog;
        public TextView outOfStockText;
        public Button preOrderButton;
        public Button addToCartButton;
        public TextView offText;
        public TextView ramRomText;
        public TextView priceLabelText;
        public TextView secondPriceText;
        public ImageView wishlistButton;
        public TextView prepaidText;
        public ImageView categoryImage;


        /**
         * Holder-level preferences; inside the holder's anonymous listeners this field, not the
         * adapter's prefs, is the one read.
         */
        SharedPreferences prefs;
        /**
         * Read once when the holder is built; the add-to-cart click reads it again so a later
         * sign-in is picked up there.
         */
        String registrationId = "";
        String phoneNumber = "";
        /**
         * Price recorded for the add-to-cart report; set on each cart click by the same on-sale
         * then hot-sell rule as the request body.
         */
        String cartPrice = "";

        /**
         * Looks up all row views, creates the two loading dialogs and reads the stored
         * registration and phone values before attaching the four click listeners.
         */
        public ListingViewHolder(View view) {
            super(view);
            modelImage = (ImageView) view.findViewById(R.id.model_image);
            modelNameText = (TextView) view.findViewById(R.id.modelNametext);
            priceText = (TextView) view.findViewById(R.id.modelPricesText);
            dealPriceText = (TextView) view.findViewById(R.id.modelOnselPricestext);
            networkText = (TextView) view.findViewById(R.id.networktext);
            subCategoryText = (TextView) view.findViewById(R.id.subCategoryTextView);
            typeText = (TextView) view.findViewById(R.id.type);
            labelText = (TextView) view.findViewById(R.id.text);
            loadingDialog = new LoadingDialog(context);
            cartDialog = new LoadingDialog(context);
            outOfStockText = (TextView) view.findViewById(R.id.out_of_stock_text);
            preOrderButton = (Button) view.findViewById(R.id.pre_order_btn);
            addToCartButton = (Button) view.findViewById(R.id.add_to_cart_btn);
            offText = (TextView) view.findViewById(R.id.off_text);
            ramRomText = (TextView) view.findViewById(R.id.model_ramRom);
            priceLabelText = (TextView) view.findViewById(R.id.lable_modelOnselPricestext);
            secondPriceText = (TextView) view.findViewById(R.id.secound_price);
            wishlistButton = (ImageView) view.findViewById(R.id.btn_wishlist);
            prepaidText = (TextView) view.findViewById(R.id.prepaid_amount_text);
            categoryImage = (ImageView) view.findViewById(R.id.textCategoryR1R2R3R4);

            prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            // Keys are read only when present, so a missing key leaves the field as its empty
            // default.
            if (prefs.contains("registrationKey")) {
                registrationId = prefs.getString("registrationKey", "");
            }
            if (prefs.contains("phoneKey")) {
                phoneNumber = prefs.getString("phoneKey", "");
            }

            // Add to cart builds a JSON body from the clicked item, shows cartDialog, posts it and
            // handles the per-item status array returned.
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppUtils.logMessage("UTM source : ", ApiConfig.bidStatus);

                    // NO_POSITION means the row is no longer bound to an item, for example just
                    // after removal, so the click is ignored instead of indexing the list.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    new HashMap<>().put("streamType", String.valueOf(0));

                    prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    if (prefs.contains("registrationKey")) {
                        registrationId = prefs.getString("registrationKey", "");
                    }
                    // The tracked price is the raw list price, even when a sale price is what gets
                    // added to the cart.
                    EventTracker.getInstance(context)
                            .trackAddToCart(items.get(position).getType(), items.get(position).getSku(), items.get(position).getModelName() + " - " + items.get(position).getVariant(), items.get(position).getPrice());

                    // The UTM source is refreshed from ApiConfig.logBuffer after the old value was
                    // logged above, and this new value is what the request sends.
                    ApiConfig.bidStatus = ApiConfig.logBuffer.toString();


                    // Sets cartPrice to the sale price only when on sale with a sale price whose
                    // integer part is below the list price's, otherwise to the list price; the
                    // hot-sell check below runs after and can replace it the same way.
                    if (items.get(position).getIsOnSale().equals("1")){
                        if (!TextUtils.isEmpty(items.get(position).getSalePrice()) && (int)Float.parseFloat(items.get(position).getPrice()) > (int)Float.parseFloat(items.get(position).getSalePrice()) &&
                                (int)Float.parseFloat(items.get(position).getPrice()) != (int)Float.parseFloat(items.get(position).getSalePrice()) ){
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String productId = items.get(position).getPrice();
                            String hotSelAmount = items.get(position).getSalePrice();
                            String prePaidAmount = items.get(position).getPrepaid();
                            String utmUS = ApiConfig.bidStatus.replaceAll(" ", "%20");
                            cartPrice = items.get(position).getSalePrice();
                        }else {
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String productId = items.get(position).getPrice();
                            String hotSelAmount = items.get(position).getPrice();
                            String prePaidAmount = items.get(position).getPrepaid();
                            String utmUS = ApiConfig.bidStatus.replaceAll(" ", "%20");
                            cartPrice = items.get(position).getPrice();
                        }
                    }else {
                        String sku = items.get(position).getSku();
                        String regId = registrationId;
                        String productId = items.get(position).getPrice();
                        String hotSelAmount = items.get(position).getPrice();
                        String prePaidAmount = items.get(position).getPrepaid();
                        String utmUS = ApiConfig.bidStatus.replaceAll(" ", "%20");
                        cartPrice = items.get(position).getPrice();
                    }
                    if (items.get(position).getIsHotSell().equals("1")){
                        if (!TextUtils.isEmpty(items.get(position).getSalePrice()) && (int)Float.parseFloat(items.get(position).getPrice()) > (int)Float.parseFloat(items.get(position).getSalePrice()) &&
                                (int)Float.parseFloat(items.get(position).getPrice()) != (int)Float.parseFloat(items.get(position).getSalePrice()) ){
                            cartPrice = items.get(position).getSalePrice();
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String productId = items.get(position).getPrice();
                            String hotSelAmount = items.get(position).getSalePrice();
                            String prePaidAmount = items.get(position).getPrepaid();
                            String utmUS = ApiConfig.bidStatus.replaceAll(" ", "%20");
                        }else {
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String productId = items.get(position).getPrice();
                            String hotSelAmount = items.get(position).getPrice();
                            String prePaidAmount = items.get(position).getPrepaid();
                            String utmUS = ApiConfig.bidStatus.replaceAll(" ", "%20");
                            cartPrice = items.get(position).getPrice();
                        }
                    }

                    // cartDialog stays up until the response handler dismisses it as its first
                    // step.
                    cartDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The base body always sends quantity "1" and the item's raw price and
                        // flags; the blocks below then rewrite Flag, SalePrice, IsHotSell and
                        // IsOnSale.
                        jsonObject.put("RegId",registrationId);
                        jsonObject.put("Sku", items.get(position).getSku());
                        jsonObject.put("Price",items.get(position).getPrice());
                        jsonObject.put("Quantity","1");
                        jsonObject.put("IsOnSale",items.get(position).getIsOnSale());
                        jsonObject.put("IsHotSell",items.get(position).getIsHotSell());
                        // Flag is "D" with the sale price for an on-sale or hot-sell item whose sale
                        // price is lower, and "A" with the list price otherwise. The hot-sell check
                        // runs second and sets IsOnSale to "0".
                        if (items.get(getAdapterPosition()).getIsOnSale().equals("1") && !TextUtils.isEmpty(items.get(position).getSalePrice()) && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getSalePrice())) {
                            jsonObject.put("Flag","D");
                            jsonObject.put("SalePrice",items.get(position).getSalePrice());
                            jsonObject.put("IsHotSell","0");
                        }else {
                            jsonObject.put("Flag", "A");
                            jsonObject.put("SalePrice",items.get(position).getPrice());
                            jsonObject.put("IsHotSell","0");
                        }
                        if (items.get(getAdapterPosition()).getIsHotSell().equals("1") && !TextUtils.isEmpty(items.get(position).getSalePrice()) && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getSalePrice())) {
                            jsonObject.put("Flag", "D");
                            jsonObject.put("SalePrice",items.get(position).getSalePrice());
                            jsonObject.put("IsOnSale","0");
                        }
                        // Spaces in the UTM source are sent as %20, for example "google ads"
                        // becomes "google%20ads"; accessory fields are always "0" from this
                        // screen.
                        jsonObject.put("UtmSource",ApiConfig.bidStatus.replaceAll(" ", "%20"));
                        jsonObject.put("AccessoriesAmount","0");
                        jsonObject.put("AccessoriesFlag","0");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The response handler reads the reply as a JSON array of status objects and
                    // decides what to show from the first status that is not "item added".
                    ApiRequests.postNetworkJson(context, jsonObject, new StringTransformer() {
                        @Override
                        public String transform(String response) {
                            cartDialog.dismiss();

                            try {
                                // For example [{"Status":"Item Added"},{"Status":"item added"}]
                                // counts 2, since the match ignores case, and then refreshes cart
                                // counts with "2".
                                JSONArray jsonArray = new JSONArray(response);
                                int addedCount=0;
                                for (int i = 0;i<jsonArray.length();i++){
                                    ItemDetails itemDetails = new ItemDetails();
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    // Elements without a Status are skipped and neither count nor
                                    // stop the loop.
                                    if (!jsonObject.isNull("Status")){
                                        // "Already Added" is matched case-sensitively; it shows
                                        // the model and variant in a message box and stops,
                                        // returning an empty string and skipping the cart refresh
                                        // and report.
                                        if (jsonObject.getString("Status").equals("Already Added")){
                                            MessageBoxDialog messageBoxDialog = new MessageBoxDialog(context);
                                            messageBoxDialog.show();
                                            messageBoxDialog.setMessage(items.get(position).getModelName() , items.get(position).getVariant() + "" +"  already added in cart");
                                            return "";
                                        }else if (jsonObject.getString("Status").equalsIgnoreCase("item added")){
                                            addedCount++;
                                        }else{
                                            // Any other status text is shown as is and also ends
                                            // handling early.
                                            MessageBoxDialog messageBoxDialog = new MessageBoxDialog(context);
                                            messageBoxDialog.show();
                                            messageBoxDialog.setMessage("Message" , jsonObject.getString("Status"));
                                            return "";
                                        }
                                    }
                                }
                                loadingDialog.dismiss();
                                // The cart counts and the report run only when at least one
                                // element said the item was added; the report carries SKU, model,
                                // variant and cartPrice.
                                if (addedCount != 0){
                                    refreshActivities(String.valueOf(addedCount));
                                    ServiceHelper.report(context,registrationId, "Add Cart Item", items.get(position).getSku() + " " + items.get(position).getModelName()+ " "+ items.get(position).getVariant() + " " + cartPrice);
                                }

                            } catch (JSONException e) {
                                // A reply that is not a JSON array is printed and dismissed;
                                // cartDialog has already been closed at the top of the handler.
                                e.printStackTrace();
                                loadingDialog.dismiss();
                            }
                            return response;
                        }

                    });
                }
            });
            // Wishlist click works out the price and flag by the same rules as the cart, then
            // calls addToWishlist, which also handles removal when the server reports the item as
            // already present.
            wishlistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String registrationId = ListingViewHolder.this.registrationId;
                    String productId = items.get(position).getSku();
                    String itemPrice = "";
                    String flag="";
                    // "D" with the sale price applies only when the sale price's integer part is
                    // below the list price's; otherwise "A" with the list price.
                    if (items.get(position).getIsOnSale().equals("1")){
                        if (!TextUtils.isEmpty(items.get(position).getSalePrice()) && (int)Float.parseFloat(items.get(position).getPrice()) > (int)Float.parseFloat(items.get(position).getSalePrice()) &&
                                (int)Float.parseFloat(items.get(position).getPrice()) != (int)Float.parseFloat(items.get(position).getSalePrice()) ){
                            itemPrice = items.get(position).getSalePrice();
                            flag = "D";
                        }else {
                            itemPrice = items.get(position).getPrice();
                            flag = "A";
                        }
                    }else {
                        itemPrice = items.get(position).getPrice();
                        flag = "A";
                    }


                    // Hot-sell is checked second, so for a hot-sell item its result replaces the
                    // on-sale result, including switching back to "A" when the sale price isn't
                    // lower.
                    if (items.get(position).getIsHotSell().equals("1")){
                        if (!TextUtils.isEmpty(items.get(position).getSalePrice()) && (int)Float.parseFloat(items.get(position).getPrice()) > (int)Float.parseFloat(items.get(position).getSalePrice()) &&
                                (int)Float.parseFloat(items.get(position).getPrice()) != (int)Float.parseFloat(items.get(position).getSalePrice()) ){
                            itemPrice = items.get(position).getSalePrice();
                            flag ="D";
                        }else {
                            itemPrice = items.get(position).getPrice();
                            flag = "A";
                        }
                    }

                    String quantity = "1";
                    addToWishlist(registrationId,productId, itemPrice, quantity,flag);
                }
            });
            // Pre-order is offered only on out-of-stock rows, where onBindViewHolder makes this
            // button visible.
            preOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPreOrderDialog();
                }
            });
            // Tapping the row opens the item's graded view by SKU, passing "modelActivity" as the
            // source tag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ApiRequests.openGradedBySku(context, items.get(position).getSku(), "modelActivity");
                }
            });
        }
        /**
         * Requires context to be an AppCompatActivity, because the layout inflater is taken by
         * casting it; another Context type throws ClassCastException here.
         */
        public void openPreOrderDialog() {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.pre_order_layout, null);
            dialog.setView(dialogView);

            final AlertDialog alertDialog = dialog.create();
            RadioButton firstBtn = (RadioButton) dialogView.findViewById(R.id.first_btn);
            RadioButton secondBtn = (RadioButton) dialogView.findViewById(R.id.second_btn);
            RadioButton thirdBtn = (RadioButton) dialogView.findViewById(R.id.third_btn);
            RadioButton fourthBtn = (RadioButton) dialogView.findViewById(R.id.forth_btn);
            Button subBtn = (Button) dialogView.findViewById(R.id.sub_btn);

            // Each opening checks the first option and resets the shared quantityRange to "1", so
            // an earlier dialog's choice doesn't carry over.
            firstBtn.setChecked(true);
            quantityRange = "1";
            // Each option writes its range text, "1", "01 to 05", "05 to 10" or "10+", into
            // quantityRange, which submit then sends as is.
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quantityRange = "1";
                }
            });
            secondBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quantityRange = "01 to 05";
                }
            });
            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quantityRange = "05 to 10";
                }
            });
            fourthBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quantityRange = "10+";
                }
            });

            subBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the row lost its item while the dialog was open, submit returns without
                    // sending and leaves the dialog showing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Email, phone and registration are read fresh from preferences at submit
                    // time, not taken from the values cached at construction.
                    String emailld = prefs.getString("emailKey", "");
                    String phoneNumber = prefs.getString("phoneKey", "");
                    String registrationId = prefs.getString("registrationKey", "");
                    String sku = items.get(getAdapterPosition()).getSku();
                    requestPreOrder(registrationId, sku, emailld, phoneNumber, quantityRange);

                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

        /**
         * Posts the registration ID and SKU to the delete-wishlist URL and, on a "Deleted
         * Successfully" result, greys the icon, drops the SKU from ApiConfig.recentSearches and
         * marks it unwishlisted in items.
         */
        public void removeFromWishlist(String registrationID, String itemCode) {
            loadingDialog.show();

            JSONObject json = new JSONObject();
            try {
                json.put("RegId", registrationID);
                json.put("ItemSKU", itemCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.deleteWishlistUrl;
            // The request runs as an AsyncTask through ApiService with no extra parameters; its
            // accept callback does nothing and all handling is in transform.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(json),new ValueHandler<String>() {
                @Override
                public void accept(String v) {

                }
                @Override
                public String transform(String values) {
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(values);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A missing or null Result becomes an empty string, which matches
                            // nothing and leaves the row unchanged.
                            String message = jsonObject.isNull("Result") ? "" : jsonObject.getString("Result");

                            if (message.equals("Deleted Successfully")) {
                                wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                ApiConfig.recentSearches.remove(itemCode);
                                AppUtils.setWishlisted(items, itemCode, false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                    return values;
                }
            }), new String[0]);
        }

        /**
         * Sends the pre-order request with the app's version name and shows one non-cancelable
         * dialog per element of the reply.
         */
        public void requestPreOrder(String registrationId, String sku, String email, String mobileNumber, String quantityraange) {

            loadingDialog.show();

            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // versionName is appended with no separator, so the field reads "Android" followed
                // directly by the version text.
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String url = ApiConfig.notifyRequestUrl;
            JSONObject json = new JSONObject();
            try {
                json.put("UserId", registrationId);
                json.put("Sku", sku);
                json.put("Email", email);
                json.put("MobNo", mobileNumber);
                json.put("QtyRange", quantityraange);
                json.put("AndroidVersion", "Android" + appVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(json),new ValueHandler<String>() {
                @Override
                public void accept(String v) {

                }
                @Override
                public String transform(String values) {
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(values);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A missing Message gives an empty string, and a dialog is still shown
                            // for that element.
                            String message = jsonObject.isNull("Message") ? "" : jsonObject.getString("Message");
                            Dialog dialog = new RequestErrorDialog(context, message);
                            dialog.show();
                            dialog.setCancelable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return values;
                }
            }), new String[0]);
        }

        /**
         * Posts the item to the save-wishlist URL; a reply of "Already Added" turns the click into
         * a removal, so the button toggles the wishlist state.
         */
        public void addToWishlist(String registrationId, String sku, String price, String quantity,String flag) {

            loadingDialog.show();
            JSONObject json = new JSONObject();

            try {
                json.put("Flag",flag);
                json.put("RegistrationNo", registrationId);
                json.put("ItemSKU", sku);
                json.put("Quantity", quantity);
                json.put("Price", price);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.saveWishlistProductUrl;
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(json),new ValueHandler<String>() {
                @Override
                public void accept(String v) {

                }
                @Override
                public String transform(String values) {
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(values);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // "Already Added" is checked on each element before anything is
                            // marked; when seen it hands over to removeFromWishlist with the same
                            // registration ID and SKU and stops.
                            if (!jsonObject.isNull("Result") && jsonObject.getString("Result").equals("Already Added")) {
                                removeFromWishlist(registrationId, sku);
                                return "";
                            }
                            // Every other element marks the item as wishlisted: red icon, SKU
                            // added to ApiConfig.recentSearches and the flag set in items, which
                            // the next bind uses for the icon; an empty reply array changes
                            // nothing.
                            wishlistButton.setBackgroundResource(R.drawable.wishlistred);
                            ApiConfig.recentSearches.add(sku);
                            AppUtils.setWishlisted(items, sku, true);
                        }
                    } catch (JSONException e) {
                        // A reply that isn't a JSON array is only printed; the loading dialog was
                        // already dismissed at the start of the handler.
                        e.printStackTrace();
                    }
                    return "";
                }
            }), new String[0]);
        }
    }
}
