/*
 * Binds a list of ItemDetails to product rows in a RecyclerView and sends each row's actions to
 * the server. onBindViewHolder sets the wishlist icon, grade badge, stock state and price labels
 * from the item's flags and from the "Customerdetail" shared preferences. When the last row of a
 * list longer than nine items is bound, it builds the next page request from the owning screen's
 * static request parameters. Each ModelViewHolder wires add-to-cart, wishlist, pre-order and
 * row-tap handlers. These post JSON, parse a JSON array reply, and then update the row icon,
 * shared ApiConfig state or the cart count. listType picks the owning screen, "ModelList" or
 * "Graded", whose static values are used.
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
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the item list, the paging counter and a few fields that every holder shares; holders reach
 * this instance through getOuterAdapter and the static getContext.
 */
@Instrumented
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHolder> implements Response.Listener, Response.ErrorListener {
    /**
     * Context given by the owning screen, read by holders through the static getContext. The
     * pre-order dialog casts it to AppCompatActivity, so it must be an activity of that type.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy: rows, click handlers and AppUtils.setWishlisted all
     * read or change this same list, and getItemCount follows its size.
     */
    List<ItemDetails> items;
    private RequestManager cartService;
    private com.android.volley.toolbox.ImageLoader requestQueue;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView calls before the first bind, so
     * onBindViewHolder can read the price label names from it; it is null until then.
     */
    SharedPreferences preferences;

    private int selectedPosition = -1;
    private String LOG_TAG = "Model Adapter";
    public String searchQuery = "";
    String listType;
    int startPage = 1;
    public ArrayList<ItemDetails> selectedItems;
    /**
     * Shared by all rows: OnSaleFlag holds the on-sale flag of the row bound last, quantityRange
     * the choice in the open pre-order dialog, and appVersion the version name read by the last
     * pre-order submit.
     */
    String OnSaleFlag = "", quantityRange = "1", appVersion="";
    /**
     * Page number sent as PageIndex. It starts at 2 and grows by one each time the last row sends
     * a request, so binding that row again asks for the page after.
     */
    public int pageIndex = 2;
    int pageCount = 1;

    /**
     * listType must not be null, because updateCartCount and the paging code call isEmpty and
     * equals on it. RequestManager is fetched once for the application context and once for the
     * given context.
     */
    public ModelAdapter(List<ItemDetails> modelItems, Context context, String listType) {
        this.items = modelItems;
        this.context = context;
        this.listType = listType;
        cartService = RequestManager.getInstance(context.getApplicationContext());
        requestQueue = RequestManager.getInstance(this.context).getImageLoader();
        selectedItems = new ArrayList<>();
    }

    /**
     * Passes the new cart count to the screens for listType: "ModelList" goes to a
     * ModelListActivity and a MainActivity, "Graded" to a GradedActivity and a MainActivity, and
     * an empty or other value does nothing. Each call creates these objects with new before
     * calling setCartCount on them.
     */
    public void updateCartCount(String s) {
        if (!listType.isEmpty()) {
            if (listType.equals("ModelList")) {
                ModelListActivity modelListActivity = new ModelListActivity();
                modelListActivity.setCartCount(s);
                MainActivity mainActivity = new MainActivity();
                mainActivity.setCartCount(s);
            }

            if (listType.equals("Graded")) {
                GradedActivity gradedActivity = new GradedActivity();
                gradedActivity.setCartCount(s);
                MainActivity mainActivity = new MainActivity();
                mainActivity.setCartCount(s);
            }
        }
    }

    /**
     * Fills one row in a fixed order: wishlist icon, category block, image, name and category,
     * stock state, discount, the three price blocks (later ones overwrite labels set by earlier
     * ones), prepaid amount and the paging trigger. Holders are reused, so a view changed in one
     * branch must be set again in the other branches, or it keeps the previous row's state.
     */
    @Override
    public void onBindViewHolder(ModelAdapter.ModelViewHolder viewHolder, int i) {
        ItemDetails model = items.get(i);
        // The icon follows the model flag, which addToWishlist and removeFromWishlist keep in step
        // through AppUtils.setWishlisted.
        if (model.isWishlisted()) {
            viewHolder.wishlistButton.setBackgroundResource(R.drawable.wishlistred);
        } else {
            viewHolder.wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
        }

        // "Apple Laptop" becomes "AppleLaptop" only for the check below. Rows whose category is
        // not exactly "Accessories" or "accessories" and whose brand is not that one get the
        // device layout with RAM/ROM; for example, ram "4GB" and rom "64GB" show "(4GB/64GB)". A
        // category such as "ACCESSORIES" still takes the device branch.
        String brandName = items.get(i).getBrandName().replaceAll("Apple Laptop", "AppleLaptop");
        if (!items.get(i).getCategory().equals("Accessories") && !items.get(i).getCategory().equals("accessories") && !brandName.equals("AppleLaptop")) {
            viewHolder.networkText.setVisibility(View.GONE);
            viewHolder.subCategoryText.setVisibility(View.GONE);
            viewHolder.plainText.setVisibility(View.GONE);
            viewHolder.ramRomText.setText("(" + items.get(i).getRam() + "/" + items.get(i).getRom() + ")");
            // The image is shown first and only the "FeaturePhone" branch hides it. Because rows
            // are reused, a subcategory with no match here keeps the image the reused row showed last.
            viewHolder.categoryImage.setVisibility(View.VISIBLE);
            // Grade codes are matched exactly and case-sensitively. Objects.equals lets a null
            // subcategory pass every branch without throwing.
            if (Objects.equals(items.get(i).getSubCategory(), "R1"))
                viewHolder.categoryImage.setImageResource(R.drawable.rrr_one);
            else if (Objects.equals(items.get(i).getSubCategory(), "R2"))
                viewHolder.categoryImage.setImageResource(R.drawable.r_two);
            else if (Objects.equals(items.get(i).getSubCategory(), "R3"))
                viewHolder.categoryImage.setImageResource(R.drawable.r_three);
            else if (Objects.equals(items.get(i).getSubCategory(), "R4"))
                viewHolder.categoryImage.setImageResource(R.drawable.r_four);
            else if (Objects.equals(items.get(i).getSubCategory(), "FeaturePhone"))
                viewHolder.categoryImage.setVisibility(View.GONE);
            else if (Objects.equals(items.get(i).getSubCategory(), "A+"))
                viewHolder.categoryImage.setImageResource(R.drawable.a_plus);
            else if (Objects.equals(items.get(i).getSubCategory(), "A-"))
                viewHolder.categoryImage.setImageResource(R.drawable.aminus);
            else if (Objects.equals(items.get(i).getSubCategory(), "B+"))
                viewHolder.categoryImage.setImageResource(R.drawable.b_plus);
            else if (Objects.equals(items.get(i).getSubCategory(), "B-"))
                viewHolder.categoryImage.setImageResource(R.drawable.b_minus);
            else if (Objects.equals(items.get(i).getSubCategory(), "C+"))
                viewHolder.categoryImage.setImageResource(R.drawable.c_plus);
            else if (Objects.equals(items.get(i).getSubCategory(), "C-"))
                viewHolder.categoryImage.setImageResource(R.drawable.c_minus);
            else if (Objects.equals(items.get(i).getSubCategory(), "D+"))
                viewHolder.categoryImage.setImageResource(R.drawable.d_plus);
            else if (Objects.equals(items.get(i).getSubCategory(), "D-"))
                viewHolder.categoryImage.setImageResource(R.drawable.d_minus);
            else if (Objects.equals(items.get(i).getSubCategory(), "E"))
                viewHolder.categoryImage.setImageResource(R.drawable.e_one);
            else if (Objects.equals(items.get(i).getSubCategory(), "E+"))
                viewHolder.categoryImage.setImageResource(R.drawable.e_plus);
        } else {
            // Accessories and the Apple laptop brand show the plain text and no grade badge.
            viewHolder.networkText.setVisibility(View.GONE);
            viewHolder.plainText.setVisibility(View.VISIBLE);
            viewHolder.categoryImage.setVisibility(View.GONE);
        }


        // Written on every bind, so the field only holds the value of the row bound most recently.
        OnSaleFlag = model.getIsOnSale();
        AppUtils.logEvent("Image Path " + ApiConfig.pendingValue + model.getImagePath());
        // A non-empty path is appended to ApiConfig.pendingValue and loaded through AppUtils. A
        // null or empty path shows the local placeholder, which also replaces any image left on a
        // reused row.
        if (!TextUtils.isEmpty(model.getImagePath())) {
            Log.e("TAG", "myImage : " + model.getImagePath());
            Log.e("TAG", "base URL : " + ApiConfig.pendingValue);
            AppUtils.loadImage(context, viewHolder.modelImage, ApiConfig.pendingValue + model.getImagePath());

        } else {
            viewHolder.modelImage.setImageResource(R.drawable.ic_no_brand);
        }

        viewHolder.modelNameText.setText(model.getBrandName() + " - " + model.getModelName());
        // A global value that other code shares; after scrolling it holds the brand of whichever
        // row was bound last, not necessarily a row on screen.
        ApiConfig.selectedSubCategory = model.getBrandName();
        viewHolder.typeText.setText(model.getCategory());
        // A non-null subcategory is upper-cased after "Cat-", so "r2" gives "Cat-R2". The device
        // branch above hides this view either way.
        if (model.getSubCategory() != null) {
            viewHolder.subCategoryText.setText("Cat-" + model.getSubCategory().toUpperCase());
        } else {
            viewHolder.subCategoryText.setVisibility(View.GONE);
        }


        // Stock is compared as text, so only the exact string "0" counts as sold out. Sold-out
        // rows swap the cart and wishlist buttons for the out-of-stock note and the pre-order
        // button.
        if (!model.getStock().equals("0")) {
            viewHolder.wishlistButton.setVisibility(View.VISIBLE);
            viewHolder.outOfStockText.setVisibility(View.GONE);
            viewHolder.preOrderButton.setVisibility(View.GONE);

            viewHolder.addToCartButton.setVisibility(View.VISIBLE);

            if (!model.getStockLimit().equals("")) {
                try {
                    int stock = Integer.parseInt(model.getStock());
                    int stockLimit = Integer.parseInt(model.getStockLimit());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }

            }
        } else {
            viewHolder.outOfStockText.setVisibility(View.VISIBLE);
            viewHolder.preOrderButton.setVisibility(View.VISIBLE);
            viewHolder.addToCartButton.setVisibility(View.GONE);
            viewHolder.wishlistButton.setVisibility(View.GONE);
        }

        // An empty percentage counts as 0; otherwise it is parsed as a float and truncated, so
        // "12.9" gives 12. Non-numeric text makes Float.parseFloat throw NumberFormatException,
        // and the bind stops there.
        int offPrice = items.get(i).getOffPercent().equals("") ? 0 : (int) Float.parseFloat(items.get(i).getOffPercent());
        if (offPrice > 0) {
            if (!items.get(i).getOffPercent().equals("0")) {

                viewHolder.offText.setVisibility(View.GONE);
                viewHolder.offText.setText(" " + (int) Float.parseFloat(model.getOffPercent()) +"%"+ "\noff ");
            }
        } else {
            viewHolder.offText.setText("");
            viewHolder.offText.setVisibility(View.GONE);
        }

        // On-sale rows show the deal price only when its truncated value is below the truncated
        // list price. For example, price "1500.75" with deal "1200" gives 1500 > 1200, so 1200
        // appears under the "pricedealname" label and "1500.75" appears struck through after the
        // "priceyaantraname" label. An on-sale row with an empty deal price skips this whole
        // block.
        if (items.get(i).getIsOnSale().equals("1")) {
            if (!TextUtils.isEmpty(model.getDealPrice())) {
                if ((int) Float.parseFloat(items.get(i).getPrice()) > (int) Float.parseFloat(model.getDealPrice()) && (int) Float.parseFloat(items.get(i).getPrice()) != (int) Float.parseFloat(model.getDealPrice())) {
                    viewHolder.onSalePriceText.setVisibility(View.VISIBLE);
                    viewHolder.priceLabel.setText((preferences.getString("pricedealname", "")) + " ");
                    viewHolder.onSalePriceText.setText(String.valueOf((int) Float.parseFloat(model.getDealPrice())));
                    viewHolder.secondPriceText.setText((preferences.getString("priceyaantraname", "")) + " ");
                    viewHolder.modelPriceText.setText(items.get(i).getPrice());
                    viewHolder.modelPriceText.setPaintFlags(viewHolder.modelPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Reached when the deal does not truncate below the list price. For example,
                    // price "999.99" with deal "999.5" both truncate to 999, so the row shows the
                    // list price 999 alone.
                    viewHolder.priceLabel.setText((preferences.getString("priceyaantraname", "")) + " ");
                    viewHolder.onSalePriceText.setText(String.valueOf((int) Float.parseFloat(model.getPrice())));
                    viewHolder.modelPriceText.setText("");
                    viewHolder.secondPriceText.setText("");
                }
            }
        } else {
            // Rows not on sale show the list price, truncated to an integer, under the
            // "priceyaantraname" label and clear the second price.
            viewHolder.priceLabel.setText((preferences.getString("priceyaantraname", "")) + " ");
            viewHolder.onSalePriceText.setText(String.valueOf((int) Float.parseFloat(model.getPrice())));
            viewHolder.modelPriceText.setText("");
            viewHolder.secondPriceText.setText("");
        }


        // Runs after the on-sale block and overwrites its labels by the same rule. Here the
        // struck-through list price is shown as a truncated integer, and the discount text is
        // hidden.
        if (items.get(i).getIsHotSell().equals("1")) {
            if (!TextUtils.isEmpty(model.getDealPrice())) {
                if (((int) Float.parseFloat(items.get(i).getPrice()) > (int) Float.parseFloat(model.getDealPrice()) && (int) Float.parseFloat(items.get(i).getPrice()) != (int) Float.parseFloat(model.getDealPrice()))) {
                    viewHolder.offText.setVisibility(View.GONE);
                    viewHolder.onSalePriceText.setVisibility(View.VISIBLE);
                    viewHolder.priceLabel.setText((preferences.getString("pricedealname", "")) + " ");
                    viewHolder.onSalePriceText.setText(String.valueOf((int) Float.parseFloat(model.getDealPrice())));
                    viewHolder.secondPriceText.setText((preferences.getString("priceyaantraname", "")) + " ");
                    viewHolder.modelPriceText.setText(String.valueOf((int) Float.parseFloat(items.get(i).getPrice())));
                    viewHolder.modelPriceText.setPaintFlags(viewHolder.modelPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewHolder.priceLabel.setText((preferences.getString("priceyaantraname", "")) + " ");
                    viewHolder.onSalePriceText.setText(String.valueOf((int) Float.parseFloat(model.getPrice())));
                    viewHolder.modelPriceText.setText("");
                    viewHolder.secondPriceText.setText("");
                    viewHolder.offText.setVisibility(View.GONE);
                }
            }
        }

        // A special price other than "0", "0.0" or empty is applied last, so it wins over both
        // blocks above. For example, special "999.9" with price "1299" shows 999 as the deal and
        // 1299 struck through.
        if (!items.get(i).getSpecialPrice().equals("0") && !items.get(i).getSpecialPrice().equals("0.0") && !items.get(i).getSpecialPrice().equals("")) {
            viewHolder.offText.setVisibility(View.GONE);
            viewHolder.onSalePriceText.setVisibility(View.VISIBLE);
            viewHolder.priceLabel.setText((preferences.getString("pricedealname", "")) + " ");
            viewHolder.onSalePriceText.setText(String.valueOf((int) Float.parseFloat(model.getSpecialPrice())));
            viewHolder.secondPriceText.setText((preferences.getString("priceyaantraname", "")) + " ");
            viewHolder.modelPriceText.setText(String.valueOf((int) Float.parseFloat(items.get(i).getPrice())));
            viewHolder.modelPriceText.setPaintFlags(viewHolder.modelPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The same three zero spellings mean there is no prepaid amount. Otherwise the amount is
        // truncated, so "250.5" shows "Prepaid  ₹ 250" on the orange background; a zero clears
        // both the text and the background of the reused row.
        if (!items.get(i).getPrepaidAmount().equals("0") && !items.get(i).getPrepaidAmount().equals("0.0") && !items.get(i).getPrepaidAmount().equals("")) {
            viewHolder.prepaidAmountText.setBackgroundResource(R.drawable.orenge_color_reactangle);
            viewHolder.prepaidAmountText.setText("Prepaid  " + "\u20b9 " + (int) Float.parseFloat(items.get(i).getPrepaidAmount()));
        } else {
            viewHolder.prepaidAmountText.setText("");
            viewHolder.prepaidAmountText.setBackgroundResource(android.R.color.transparent);
        }
        // Runs unless the "priceMrpStatus" preference equals "ShowMRPNo", ignoring case. It parses
        // list and deal price when the MRP is zero or empty or no sale price is shown, and
        // otherwise MRP and the shown sale price text. Each parse throws NumberFormatException on
        // non-numeric text.
        if (!preferences.getString("priceMrpStatus", "").equalsIgnoreCase("ShowMRPNo")) {
            if (model.getMrp().equals("0") || model.getMrp().equals("0.0") || model.getMrp().isEmpty() || TextUtils.isEmpty(viewHolder.onSalePriceText.getText())) {
                if (!TextUtils.isEmpty(model.getDealPrice()) && !model.getDealPrice().equals("0")) {
                    String yaantraPrice = model.getPrice();
                    float actual = Float.parseFloat(yaantraPrice);
                    String dealPrice = model.getDealPrice();
                    float percentag = Float.parseFloat(dealPrice);
                }
            } else {
                String mrp = model.getMrp();
                float actual = Float.parseFloat(mrp);
                String salePrice = viewHolder.onSalePriceText.getText().toString();
                float percentag = Float.parseFloat(salePrice);
            }
        }

        // Reaching the last row requests the next page
        if (i > 8) {
            // Only rows with an index above 8 can trigger paging, so a list needs at least ten
            // items. For example, with 20 items, binding row 19 sends PageIndex 2 and leaves
            // pageIndex at 3.
            if (i == getItemCount() - 1) {
                JSONObject json = new JSONObject();
                try {
                    // Copies the screen's static requestParams string into a new object, so the
                    // first-page filters are kept while PageIndex and PageSize are set afresh.
                    JSONObject source = null;
                    if (listType.equals("ModelList")) {
                        source = new JSONObject(ModelListActivity.requestParams);
                    }

                    if (listType.equals("Graded")) {
                        source = new JSONObject(GradedActivity.requestParams);
                    }
                    for (Iterator<String> iter = source.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        try {
                            Object value = source.get(key);
                            json.put(key, value);
                        } catch (JSONException e) {
                            // a key that cannot be copied is skipped
                        }
                    }
                    // Post-increment: the current value is sent and the next request gets one
                    // more.
                    json.put("PageIndex", pageIndex++);

                    if (listType.equals("ModelList")) {
                        json.put("PageSize", ModelListActivity.pageSize);
                    }

                    if (listType.equals("Graded")) {
                        json.put("PageSize", GradedActivity.pageSize);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // loadModels runs on the screen's static instance, which must already be set. It
                // receives the screen's listUrl and the built body as a string.
                if (listType.equals("ModelList")) {
                    ModelListActivity.instance.loadModels(ModelListActivity.listUrl, JSONObjectInstrumentation.toString(json));
                }

                if (listType.equals("Graded")) {
                    GradedActivity.instance.loadModels(GradedActivity.listUrl, JSONObjectInstrumentation.toString(json));
                }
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
     * Inflates a row from model_list_adapter without attaching it to the parent, as RecyclerView
     * expects. It also reads the "Customerdetail" preferences that onBindViewHolder depends on.
     */
    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.model_list_adapter, viewGroup, false);
        ModelViewHolder modelViewHolder = new ModelViewHolder(v);
        preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        return modelViewHolder;
    }

    public void notifyItemAdded(String sku) {
    }

    /**
     * Follows the live size of items, so the last-row paging check moves as the list grows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views and its two loading dialogs, and keeps the customer keys read from
     * "Customerdetail". Click handlers find their item by getAdapterPosition at click time, so
     * they act on the row now shown there.
     */
    @Instrumented
    class ModelViewHolder extends RecyclerView.ViewHolder {
        public ImageView modelImage, categoryImage, wishlistButton;
        public TextView modelNameText, plainText, networkText, modelPriceText, onSalePriceText;
        public TextView typeText, subCategoryText, outOfStockText, offText, priceLabel, ramRomText, secondPriceText;
        public Button preOrderButton, addToCartButton;
        public TextView prepaidAmountText;
        SharedPreferences customerPreferences;


        /**
         * progressDialog covers the wishlist and pre-order calls, and loadingDialog the
         * add-to-cart call; each holder creates its own pair.
         */
        public LoadingDialog progressDialog;
        public LoadingDialog loadingDialog;

        /**
         * Copies kept per holder. registrationId is read at construction and again on each
         * add-to-cart click, and the wishlist click sends whatever value it holds then. lastPrice
         * keeps the price of the last add-to-cart click for the report.
         */
        String registrationId = "", phoneNumber = "", emailAddress = "", lastPrice = "";

        /**
         * Finds each view once and registers the listeners. It assumes model_list_adapter has
         * every id, since findViewById returns null for a missing one.
         */
        public ModelViewHolder(View v) {
            super(v);
            customerPreferences = getContext(ModelAdapter.this).getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            modelImage = (ImageView) v.findViewById(R.id.model_image);
            modelNameText = (TextView) v.findViewById(R.id.modelNametext);
            modelPriceText = (TextView) v.findViewById(R.id.modelPricesText);
            onSalePriceText = (TextView) v.findViewById(R.id.modelOnselPricestext);
            networkText = (TextView) v.findViewById(R.id.networktext);
            subCategoryText = (TextView) v.findViewById(R.id.subCategoryTextView);
            typeText = (TextView) v.findViewById(R.id.type);
            plainText = (TextView) v.findViewById(R.id.text);
            progressDialog = new LoadingDialog(getContext(ModelAdapter.this));
            loadingDialog = new LoadingDialog(getContext(ModelAdapter.this));
            outOfStockText = (TextView) v.findViewById(R.id.out_of_stock_text);
            preOrderButton = (Button) v.findViewById(R.id.pre_order_btn);
            addToCartButton = (Button) v.findViewById(R.id.add_to_cart_btn);
            offText = (TextView) v.findViewById(R.id.off_text);
            ramRomText = (TextView) v.findViewById(R.id.model_ramRom);
            priceLabel = (TextView) v.findViewById(R.id.lable_modelOnselPricestext);
            secondPriceText = (TextView) v.findViewById(R.id.secound_price);
            wishlistButton = (ImageView) v.findViewById(R.id.btn_wishlist);
            prepaidAmountText = (TextView) v.findViewById(R.id.prepaid_amount_text);
            categoryImage = (ImageView) v.findViewById(R.id.textCategoryR1R2R3R4);


            // The contains checks keep the empty default when the customer has no stored key.
            if (customerPreferences.contains("registrationKey")) {
                registrationId = customerPreferences.getString("registrationKey", "");
            }

            if (customerPreferences.contains("phoneKey")) {
                phoneNumber = customerPreferences.getString("phoneKey", "");
            }

            // Adds one unit of the tapped item to the cart. It logs and replaces
            // ApiConfig.bidStatus, tracks the event, works out lastPrice, builds the body and
            // posts it; the reply drives the dialogs, cart count and report.
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the previous UTM value. The assignment after tracking then replaces it
                    // with the current logBuffer text, and that text goes out as UtmSource.
                    AppUtils.logMessage("UTM source : ", ApiConfig.bidStatus);
                    final int pos = getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row, for example while
                    // it is being removed, so the click is dropped.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("streamType", String.valueOf(0));

                    // Reads the registration key again, so a key stored after this holder was
                    // created is picked up.
                    customerPreferences = getContext(getOuterAdapter()).getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    if (customerPreferences.contains("registrationKey")) {
                        registrationId = customerPreferences.getString("registrationKey", "");
                    }
                    EventTracker.getInstance(getContext(ModelAdapter.this)).trackAddToCart(items.get(pos).getCategory(), items.get(pos).getSku(), items.get(pos).getBrandName() + " - " + items.get(pos).getModelName(), items.get(pos).getPrice());
                    ApiConfig.bidStatus = ApiConfig.logBuffer.toString();
                    // lastPrice follows the shown-price rule. It is the deal price when the item
                    // is on sale or hot-sell and the deal truncates below the list price, and the
                    // list price otherwise. Hot-sell is checked second and overwrites, so price
                    // "800" with deal "800" gives the list price, since 800 > 800 is false.
                    if (items.get(pos).getIsOnSale().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) > (int) Float.parseFloat(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) != (int) Float.parseFloat(items.get(pos).getDealPrice())) {
                            lastPrice = getOuterAdapter().items.get(pos).getDealPrice();
                        } else {
                            lastPrice = getOuterAdapter().items.get(pos).getPrice();
                        }

                    } else {
                        lastPrice = getOuterAdapter().items.get(pos).getPrice();
                    }

                    if (items.get(pos).getIsHotSell().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) > (int) Float.parseFloat(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) != (int) Float.parseFloat(items.get(pos).getDealPrice())) {
                            lastPrice = getOuterAdapter().items.get(pos).getDealPrice();
                        } else {
                            lastPrice = getOuterAdapter().items.get(pos).getPrice();
                        }
                    }


                    // Shown before posting and dismissed first thing in the reply callback.
                    loadingDialog.show();
                    JSONObject json = new JSONObject();

                    try {
                        // Price always carries the list price; SalePrice and Flag tell which price
                        // applies. The on-sale branch always zeroes IsHotSell, and the hot-sell
                        // branch zeroes IsOnSale when it applies. For example, an item flagged
                        // both ways with price 1000 and deal 900 goes out with Flag "D", SalePrice
                        // "900", IsHotSell "0" and IsOnSale "0".
                        json.put("RegId", registrationId);
                        json.put("Sku", items.get(pos).getSku());
                        json.put("Price", items.get(pos).getPrice());
                        json.put("Quantity", "1");
                        json.put("IsOnSale", items.get(pos).getIsOnSale());
                        json.put("IsHotSell", items.get(pos).getIsHotSell());
                        // Like lastPrice, the Flag is "D" with the deal price only when the deal
                        // price is lower; otherwise "A" with the list price.
                        if (getOuterAdapter().items.get(getAdapterPosition()).getIsOnSale().equals("1") && !TextUtils.isEmpty(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) > (int) Float.parseFloat(items.get(pos).getDealPrice())) {
                            json.put("Flag", "D");
                            json.put("SalePrice", items.get(pos).getDealPrice());
                            json.put("IsHotSell", "0");
                        } else {
                            json.put("Flag", "A");
                            json.put("SalePrice", items.get(pos).getPrice());
                            json.put("IsHotSell", "0");
                        }
                        // Runs after the on-sale branch, so for a hot-sell item with a lower deal
                        // price the deal price and Flag "D" win over the values set there.
                        if (getOuterAdapter().items.get(getAdapterPosition()).getIsHotSell().equals("1") && !TextUtils.isEmpty(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) > (int) Float.parseFloat(items.get(pos).getDealPrice())) {
                            json.put("Flag", "D");
                            json.put("SalePrice", items.get(pos).getDealPrice());
                            json.put("IsOnSale", "0");
                        }
                        // Spaces in the UTM value are sent as %20, so "summer sale" becomes
                        // "summer%20sale".
                        json.put("UtmSource", ApiConfig.bidStatus.replaceAll(" ", "%20"));
                        json.put("AccessoriesAmount", "0");
                        json.put("AccessoriesFlag", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    final ItemDetails clickedItem = items.get(pos);
                    ApiRequests.postNetworkJson(getContext(ModelAdapter.this), json, new StringTransformer() {
                        @Override
                        public String transform(String jsonObject) {
                            loadingDialog.dismiss();
                            try {
                                // The messages and the report use the item captured at the click,
                                // not whatever row sits at this holder's position now.
                                JSONArray jsonArray = new JSONArray(jsonObject);
                                // Each "item added" Status (any case) adds one, so two such
                                // elements give totalCount 2. "Already Added" shows the item's
                                // name in a dialog, and any other status shows that status text;
                                // both stop processing right away.
                                int totalCount = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ItemDetails item = new ItemDetails();
                                    JSONObject obj = (JSONObject) jsonArray.get(i);
                                    // Elements without a Status neither count nor stop the loop.
                                    if (!obj.isNull("Status")) {
                                        if (obj.getString("Status").equals("Already Added")) {
                                            MessageBoxDialog gotIt = new MessageBoxDialog(getContext(ModelAdapter.this));
                                            gotIt.show();
                                            gotIt.setMessage(clickedItem.getBrandName(), clickedItem.getModelName() + "  already added in cart");
                                            return "";
                                        } else if (!obj.getString("Status").equalsIgnoreCase("item added")) {
                                            MessageBoxDialog gotIt = new MessageBoxDialog(getContext(ModelAdapter.this));
                                            gotIt.show();
                                            gotIt.setMessage("Message", obj.getString("Status"));
                                            return "";
                                        }
                                        ++totalCount;
                                    }
                                }
                                progressDialog.dismiss();
                                notifyItemAdded(clickedItem.getSku());
                                // Only a non-zero count updates the cart count and sends the "Add
                                // Cart Item" report with SKU, brand, model and lastPrice. A reply
                                // with no Status entries changes nothing.
                                if (totalCount != 0) {
                                    updateCartCount(String.valueOf(totalCount));
                                    ServiceHelper.report(getContext(ModelAdapter.this), registrationId, "Add Cart Item", clickedItem.getSku() + " " + clickedItem.getBrandName() + " " + clickedItem.getModelName() + " " + lastPrice);
                                }
                            } catch (JSONException e) {
                                // A reply that is not a JSON array lands here; loadingDialog was
                                // already dismissed at the start of the callback.
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                            // Returns the raw reply on success; the early exits for status dialogs
                            // return an empty string.
                            return jsonObject;
                        }
                    });


                }
            });

            // Picks price and flag by the add-to-cart rule: "D" with the deal price when it
            // truncates below the list price, otherwise "A" with the list price, with hot-sell
            // checked last. Quantity "1" is sent, and the server reply decides between adding and
            // removing.
            wishlistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String price;
                    String flag;
                    String registrationNo = ModelViewHolder.this.registrationId;
                    String sku = getOuterAdapter().items.get(pos).getSku();

                    if (items.get(pos).getIsOnSale().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) > (int) Float.parseFloat(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) != (int) Float.parseFloat(items.get(pos).getDealPrice())) {
                            price = items.get(pos).getDealPrice();
                            flag = "D";
                        } else {
                            price = items.get(pos).getPrice();
                            flag = "A";
                        }
                    } else {
                        price = items.get(pos).getPrice();
                        flag = "A";
                    }

                    if (items.get(pos).getIsHotSell().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) > (int) Float.parseFloat(items.get(pos).getDealPrice()) && (int) Float.parseFloat(items.get(pos).getPrice()) != (int) Float.parseFloat(items.get(pos).getDealPrice())) {
                            price = items.get(pos).getDealPrice();
                            flag = "D";
                        } else {
                            price = items.get(pos).getPrice();
                            flag = "A";
                        }
                    }


                    // Sends the holder's registrationId field, read at construction or at an
                    // earlier add-to-cart click on this holder.
                    addToWishlist(registrationId, sku, price, "1", flag);
                }
            });

            // This button is only visible on out-of-stock rows, as set in onBindViewHolder.
            preOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPreOrderDialog();
                }
            });

            // A tap anywhere else on the row opens the product page for the item's SKU, with
            // "modelActivity" passed as the source.
            v.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    int posi = getAdapterPosition();
                    if (posi == RecyclerView.NO_POSITION) {
                        return;
                    }

                    ApiRequests.openProductBySku(getContext(ModelAdapter.this), items.get(posi).getSku(), "modelActivity");
                }
            });

        }


        /**
         * Opens a dialog from pre_order_layout with four quantity choices. The first is
         * pre-checked and quantityRange is reset to "1" on each open, so an earlier dialog's
         * choice does not carry over. The radio listeners only set quantityRange. Submit reads the
         * customer keys fresh and the SKU at the holder's position at that moment, then closes the
         * dialog.
         */
        public void showPreOrderDialog() {

            AlertDialog.Builder alert = new AlertDialog.Builder(getContext(ModelAdapter.this));
            // The cast needs the adapter's context to be an AppCompatActivity; any other context
            // throws ClassCastException.
            final View dialog = ((AppCompatActivity) getContext(ModelAdapter.this)).getLayoutInflater()
                    .inflate(R.layout.pre_order_layout, null);
            alert.setView(dialog);
            AlertDialog alertDialog = alert.create();

            RadioButton firstBtn = (RadioButton) dialog.findViewById(R.id.first_btn);
            RadioButton secBtn = (RadioButton) dialog.findViewById(R.id.second_btn);
            RadioButton thirdBtn = (RadioButton) dialog.findViewById(R.id.third_btn);
            RadioButton forthBtn = (RadioButton) dialog.findViewById(R.id.forth_btn);
            Button subBtn = (Button) dialog.findViewById(R.id.sub_btn);
            firstBtn.setChecked(true);
            quantityRange = "1";
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityRange = "1";
                }
            });
            secBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityRange = "01 to 05";
                }
            });
            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityRange = "05 to 10";
                }
            });

            forthBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityRange = "10+";
                }
            });

            subBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String emailKey = customerPreferences.getString("emailKey", "");
                    String regKey = customerPreferences.getString("registrationKey", "");
                    String submitSku = getOuterAdapter().items.get(getAdapterPosition()).getSku();
                    String phone = customerPreferences.getString("phoneKey", "");
                    submitPreOrder(regKey, submitSku, emailKey, phone, quantityRange);
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

        /**
         * Posts RegId and ItemSKU to the delete URL. Each reply element whose Result is exactly
         * "Deleted Successfully" turns the icon grey, removes the SKU from
         * ApiConfig.recentSearches and clears the wishlist flag in items; other results leave the
         * row as it is.
         */
        public void removeFromWishlist(String registrationNo, String sku) {
            progressDialog.show();
            JSONObject obj = new JSONObject();

            try {
                obj.put("RegId", registrationNo);
                obj.put("ItemSKU", sku);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String URL = ApiConfig.deleteWishlistUrl;
            // ServiceRequest is an inner class of the ApiService instance, started through
            // AsyncTaskInstrumentation.execute with an empty parameter array; transform receives
            // the raw reply.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext(ModelAdapter.this)).new ServiceRequest(URL, JSONObjectInstrumentation.toString(obj), new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A null Result becomes "" and so simply fails the match.
                            final String result = jsonObject.isNull("Result") ? "" : jsonObject.getString("Result");
                            if (result.equals("Deleted Successfully")) {
                                wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                ApiConfig.recentSearches.remove(sku);
                                AppUtils.setWishlisted(items, sku, false);
                            }
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        progressDialog.dismiss();
                    }
                    return response;
                }

                @Override
                public void accept(String value) {

                }
            }), new String[0]);
        }

        /**
         * Sends the user, SKU, email, mobile number, chosen range and "Android" plus the app's
         * version name. It then shows one non-cancelable RequestErrorDialog per reply element with
         * that element's Message, or an empty message when it is null.
         */
        public void submitPreOrder(String regKey, String sku, String email, String mobile, String qtyRange) {
            progressDialog.show();
            try {
                PackageInfo pInfo = getContext(ModelAdapter.this).getPackageManager().getPackageInfo(getContext(ModelAdapter.this).getPackageName(), 0);
                appVersion = pInfo.versionName;

            } catch (PackageManager.NameNotFoundException e1) {
                // On NameNotFoundException appVersion keeps its previous value, which is "" before
                // any successful read.
                e1.printStackTrace();
            }

            final String URL = ApiConfig.notifyRequestUrl;
            final JSONObject json = new JSONObject();
            try {
                json.put("UserId", regKey);
                json.put("Sku", sku);
                json.put("Email", email);
                json.put("MobNo", mobile);
                json.put("QtyRange", qtyRange);
                json.put("AndroidVersion", "Android" + appVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext(ModelAdapter.this)).new ServiceRequest(URL, JSONObjectInstrumentation.toString(json), new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String message = jsonObject.isNull("Message") ? "" : jsonObject.getString("Message");
                            Dialog errorDialog = new RequestErrorDialog(getContext(ModelAdapter.this), message);
                            errorDialog.show();
                            errorDialog.setCancelable(false);
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    return response;
                }

                @Override
                public void accept(String value) {

                }
            }), new String[0]);
        }

        /**
         * Works as a toggle. Any reply element whose Result is null or not "Already Added" marks
         * the SKU wishlisted: red icon, SKU added to ApiConfig.recentSearches and the flag set in
         * items. The first "Already Added" calls removeFromWishlist with the same ids and stops.
         * Every path returns an empty string.
         */
        public void addToWishlist(String registrationNo, final String sku, String price, String quantity, String flag) {
            progressDialog.show();
            JSONObject obj = new JSONObject();

            try {
                obj.put("Flag", flag);
                obj.put("RegistrationNo", registrationNo);
                obj.put("ItemSKU", sku);
                obj.put("Quantity", quantity);
                obj.put("Price", price);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.saveWishlistProductUrl;
            AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext(ModelAdapter.this)).new ServiceRequest(url, JSONObjectInstrumentation.toString(obj), new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    // Dismissed before parsing; removeFromWishlist shows it again for its own
                    // call.
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.isNull("Result") || !jsonObject.getString("Result").equals("Already Added")) {
                                wishlistButton.setBackgroundResource(R.drawable.wishlistred);
                                ApiConfig.recentSearches.add(sku);
                                AppUtils.setWishlisted(items, sku, true);
                            } else {
                                removeFromWishlist(registrationNo, sku);
                                return "";
                            }
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void accept(String value) {
                }
            }), new String[0]);
        }
        /**
         * Gives the listeners the enclosing adapter, so they read the same items list that the
         * rows are bound from.
         */
        final ModelAdapter getOuterAdapter() {
            return ModelAdapter.this;
        }

    }

    /**
     * Static accessor that the holder and its callbacks use to reach the adapter's context field.
     */
    static Context getContext(ModelAdapter modelAdapter) {
        return modelAdapter.context;
    }
}
