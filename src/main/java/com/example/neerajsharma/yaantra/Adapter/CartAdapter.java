/*
 * Binds the items of a bulk-buyer cart into a RecyclerView. Each row shows its prices, stock
 * warnings and quantity, and the last row also shows the price summary and the coupon, promo-code
 * and free-item controls. onBindViewHolder reads the shared `products` list, stores a recomputed
 * running total in the "Customerdetail" preferences, and records over-stock model names, which
 * getOutOfStockItems returns. The holder sends quantity changes, deletions and image taps to
 * server calls through ApiService; most successful calls restart BulkBuyerCartActivity and finish
 * the current activity. Each holder constructor assigns the adapter's progressDialog and
 * eligibleText, so binding and the coupon methods need at least one holder to exist first.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerCartActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerConfigurationActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerListActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DataType.LabelValue;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Fragment.ItemsFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Services.GetApiClient;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference rather than copying it. When a delete response fails to
 * parse, the row is removed from that same list, so the caller sees the change. Adapter methods
 * and the inner holder read and write the same fields, so the order in which holders are created
 * and rows are bound changes which views and dialogs those fields point at.
 */
@Instrumented
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartItemHolder> {

    /**
     * Static, so every adapter instance shares it. onCreateViewHolder overwrites it with each
     * newly inflated row, which means it always holds the most recently inflated view.
     */
    public static View currentView;
    public Activity activity;
    /**
     * Rebuilt on every showPromoCodeDialog call. The submit and cancel listeners dismiss whichever
     * instance was built last.
     */
    Dialog promoDialog;
    /**
     * The hosting activity's intent, captured once at construction. After a quantity update, its
     * extras decide reorderExtraKey.
     */
    Intent activityIntent;
    List<ItemDetails> products;
    /**
     * Sum over all rows that is written to the pricekey preference. It is reset to zero and
     * recomputed from the full list on every bind, not only for the row being bound.
     */
    int runningTotal=0;
    int pendingQuantity=0;
    String defaultFlag="1";
    private String logTag = "Model Adapter";
    /**
     * Both views belong to the promo dialog that was built most recently. showPromoCodeDialog
     * reassigns them each time.
     */
    TextView promoErrorText;
    EditText promoEditText;
    String couponCode = "";
    String priceKey = "";
    String brandKey = "";
    String modelKey = "";
    String skuKey = "";
    String colorKey = "";
    String ramKey = "";
    String storageKey = "";
    String cameraKey = "";
    /**
     * Taken from the shared RequestManager on every bind, so it is the same loader the rest of the
     * app's Volley traffic uses.
     */
    private ImageLoader imageLoader;
    /**
     * The "Customerdetail" preferences. Binding reads price labels and the MRP switch from here.
     * prefsEditor writes the running total back to the same file.
     */
    public SharedPreferences customerPrefs;
    /**
     * Every CartItemHolder constructor assigns this field, so it points at the dialog made by the
     * holder created last. All show and dismiss calls, in the adapter and in the holder, go
     * through this one dialog.
     */
    public LoadingDialog progressDialog;
    SharedPreferences.Editor prefsEditor;
    /**
     * Holds model names, each followed by a comma. A row adds its name when the entered quantity
     * exceeds stock or its available quantity is "0". Before those checks, the row's old entry is
     * removed.
     */
    List<String> outOfStockItems;
    /**
     * Each holder constructor assigns this field to its own eligible_btn view. It therefore refers
     * to the view of the row created most recently, which is not necessarily the last row.
     */
    public TextView eligibleText;
    /**
     * Read once at construction from the registrationKey preference. It stays null when that key
     * was never stored.
     */
    public java.lang.String registrationId;
    /**
     * openConfiguration replaces this list with the parsed product-detail response. Only element 0
     * is read afterwards.
     */
    public ArrayList<ItemDetails> cartProducts;
    /**
     * The row currently being bound. It is a field rather than a local, so each bind overwrites
     * it.
     */
    private ItemDetails currentProduct;
    /**
     * Price and quantity of the row bound last. They feed that row's subtotal text and the
     * grandTotalValue sum.
     */
    int unitCount = 0;
    float unitPrice= 0;
    /**
     * Used as both the name and the value of an extra when the cart is restarted. It is set only
     * after a quantity update finds one of the known source extras on the host intent.
     */
    String reorderExtraKey = "";
    float grandTotalValue=0;
    int itemTotalCount = 0;
    /**
     * Holds the Data value of the last element in the eligibility response.
     */
    String eligibleValue = "";
    /**
     * Static, so each new adapter replaces it. showCoupons fills it with the coupon list, and
     * applyDiscountCode dismisses it before sending a code.
     */
    public static Dialog couponDialog;
    /**
     * Stays empty until a free item (flag F) is bound. While it is empty, every bind of the last
     * row requests eligibility again.
     */
    String eligibleState = "";

    /**
     * products must be non-null because its size is read first. The activity's intent and its
     * "Customerdetail" preferences are captured here and then reused by all binds and requests.
     */
    public CartAdapter(List<ItemDetails> products, Activity activity) {
        itemTotalCount = products.size();
        this.products = products;
        this.activity = activity;
        this.activityIntent = activity.getIntent();
        outOfStockItems=new ArrayList<>();
        cartProducts = new ArrayList<>();
        customerPrefs=activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        prefsEditor=customerPrefs.edit();
        couponDialog = new Dialog(this.activity);
        customerPrefs=activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // registrationId is only assigned when the key exists, so requests made later carry
        // whatever this check left in it.
        if(customerPrefs.contains("registrationKey"))
        {
            registrationId =customerPrefs.getString("registrationKey", "");
        }
    }

    /**
     * Forwards the five values to updateCartDetails on a BulkBuyerCartActivity object created in
     * this call. deleteItem calls this with five zeros to reset the cart details.
     */
    public void openCart(String Brand, String model, String price, String sku, String Color){
        BulkBuyerCartActivity bulkBuyerCartActivity = new BulkBuyerCartActivity();
        bulkBuyerCartActivity.updateCartDetails(Brand,model,price,sku,Color);
    }

    /**
     * Posts the registration id to the free-item condition URL. The work happens in transform: any
     * Data other than NotEligible becomes the text of eligibleText, and NotEligible hides that
     * view. When the response array has several elements, the last one decides. A parse error
     * leaves the view unchanged.
     */
    public void loadEligibility(String registrationId){
        JSONObject
                jsonBody = new JSONObject();
        try {
            jsonBody.put("RegId", registrationId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String url = ApiConfig.freeItemConditionUrl;
        // accept does nothing here, so transform alone updates the view from the response.
        ApiService.getInstance(activity).new ServiceRequest(url, jsonBody.toString(), new ValueHandler<String>() {
            @Override
            public String transform(String result) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject customer = jsonArray.getJSONObject(i);
                        eligibleValue = customer.getString("Data");
                        // The comparison is exact and case-sensitive. For example, a Data of
                        // "notEligible" would be shown as text rather than hiding the view.
                        if (!eligibleValue.equals("NotEligible")) {
                            eligibleText.setText(eligibleValue);
                        } else {
                            eligibleText.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
            @Override
            public void accept(String result) {
            }
        }).execute();
    }

    /**
     * Posts the code with flag 0 and order type B2R. The remove-promo button sends an empty code
     * through this same path. The coupon list closes and the loading dialog opens before the
     * request is queued, so a result dialog never stacks on top of the list.
     */
    public void applyDiscountCode(String code, String regId, Context context){
        JSONObject
                jsonBody = new JSONObject();
        try {
            jsonBody.put("RegistrationNo", regId);
            jsonBody.put("DiscountCode", code);
            jsonBody.put("flag",0);
            jsonBody.put("OrderType","B2R");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Dismissing the static coupon dialog first means that choosing a code from the list
        // closes the list before the result appears.
        couponDialog.dismiss();
        progressDialog.show();
        String url = ApiConfig.discountsB2rUrl;
        System.out.println(url);
        ApiService.getInstance(context).new ServiceRequest(url, jsonBody.toString(), new ValueHandler<String>() {
            @Override
            public String transform(String result) {
                try {
                    String message = "";
                    int code = 0;
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the Message and Status_code of the last element survive this loop. For
                    // an empty array, code stays 0; that matches no case, so the only visible
                    // effect is the loading dialog closing.
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject customer = jsonArray.getJSONObject(i);
                        message = customer.getString("Message");
                        // Status_code must be a decimal integer string. Otherwise parseInt throws
                        // NumberFormatException, which the JSONException handler below does not
                        // catch.
                        code = Integer.parseInt(customer.getString("Status_code"));
                    }
                    progressDialog.dismiss();
                    // Codes 101 and 103 show the message in an error dialog, and the user stays on
                    // the page. Codes 102 and 104 show it in a dialog whose Ok button restarts the
                    // cart, so the new totals load.
                    switch (code){
                        case 101:
                            new RequestErrorDialog(context, message).show();
                            break;
                        case 102:
                            showMessageAndGoToCart(message, context);
                            break;
                        case 103:
                            new RequestErrorDialog(context, message).show();
                            break;
                        case 104:
                            showMessageAndGoToCart(message, context);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    new RequestErrorDialog(context, "Could not apply the coupon, please try again").show();
                }
                return result;
            }

            @Override
            public void accept(String result) {
            }
        }).execute();
        // Second plain POST to the same URL; only its error path is handled
        StringRequest portDataRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // All calls share one Volley queue.
        RequestQueue queue = RequestManager.getInstance(context).getRequestQueue();
        // 240000 ms is four minutes per attempt. The retry count and backoff multiplier use
        // Volley's defaults.
        int socketTimeout = 240000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        portDataRequest.setRetryPolicy(policy);
        queue.add(portDataRequest);
    }

    /**
     * Posts Param 1 and reads a JSON object whose first key holds the result code and whose second
     * key holds the coupon array as a string. Keys are picked by their position in names(), not by
     * name, so the order in which the response lists its keys matters.
     */
    public void showCoupons(){
        progressDialog.show();
        final ArrayList couponsList = new ArrayList();
        final ArrayList couponsListStrigs = new ArrayList();
        JSONObject
                jsonBody = new JSONObject();
        try {
            jsonBody.put("Param", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String url = ApiConfig.showDiscountCouponsUrl;
        ApiService.getInstance(activity).new ServiceRequest(url, jsonBody.toString(), new ValueHandler<String>() {
            @Override
            public String transform(String result) {
                try {
                    // Example: if the first key maps to "101" and the second to an array string
                    // with two coupons, both lists get two entries and the dialog shows two rows.
                    JSONObject ordArry = new JSONObject(result);
                    String tag = ordArry.names().getString(0);
                    int result_code = Integer.parseInt(ordArry.getString(ordArry.names().getString(0)));
                    JSONArray couponsArray = new JSONArray(ordArry.getString(ordArry.names().getString(1)));
                    switch (result_code) {
                        case 101:
                            // Each coupon becomes a LabelValue with the code as label and the
                            // description as value, where null fields become empty strings. It
                            // also becomes a display string made of the code, a newline and the
                            // description.
                            for (int l = 0; l < couponsArray.length(); l++) {
                                JSONObject coupon = couponsArray.getJSONObject(l);
                                LabelValue labelValue = new LabelValue();
                                labelValue.setValue(coupon.isNull("Coupon_Description") ? "" : coupon.getString("Coupon_Description"));
                                labelValue.setLabel(coupon.isNull("Coupon_Code") ? "" : coupon.getString("Coupon_Code"));
                                couponsList.add(labelValue);
                                couponsListStrigs.add(coupon.getString("Coupon_Code") + "\n" + coupon.getString("Coupon_Description") + "  \n");
                            }
                            progressDialog.dismiss();
                            // The content view and the CouponAdapter are rebuilt on every call, so
                            // the dialog always shows the latest response instead of adding to the
                            // old one.
                            couponDialog.setContentView(R.layout.cupons_list_view_pop);
                            RecyclerView dialogListView = (RecyclerView) couponDialog.findViewById(R.id.List);
                            dialogListView.setLayoutManager(new LinearLayoutManager(activity));
                            CouponAdapter couponAdapter = new CouponAdapter(couponsList, couponsListStrigs, activity);
                            dialogListView.setAdapter(couponAdapter);
                            couponDialog.show();
                            break;
                        // 102 means the server has no coupons to list. The loading dialog closes
                        // before the message appears.
                        case 102:
                            progressDialog.dismiss();
                            new RequestErrorDialog(activity, "No Record found").show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
                return "";
            }

            @Override
            public void accept(String result) {
            }
        }).execute();
    }

    /**
     * Sends a GET to the free-products page URL. On success it stores the raw response and opens
     * MenuBarFrgmentActivity. transform, accept and onError each dismiss the loading dialog, so it
     * closes on every outcome this handler reports.
     */
    public void openItemsPage(){
        progressDialog.show();
        String url_NoOfItems_select = ApiConfig.showFreeProductsPageUrl;
        GetApiClient.getInstance(activity).getRequest(url_NoOfItems_select, new ValueHandler<String>() {
            @Override
            public String transform(String result) {
                progressDialog.dismiss();
                // The raw response is stored in ApiConfig.selectedSortLabel before the items page
                // opens.
                ApiConfig.selectedSortLabel = result;
                MenuBarFrgmentActivity menuBarFrgmentActivity = new MenuBarFrgmentActivity();
                Intent i =new Intent(activity, MenuBarFrgmentActivity.class);
                menuBarFrgmentActivity.showFragment(new ItemsFragment(),"Items",null);
                activity.startActivity(i);
                return result;
            }

            @Override
            public void accept(String result) {
                progressDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns the position, so every row has its own view type and RecyclerView only reuses a
     * holder for the same position. onCreateViewHolder ignores the type, so every row still uses
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public List<ItemDetails> getProducts() {
        return products;
    }

    /**
     * Fills one row and, for the last position only, the summary and coupon controls. All the
     * numbers in ItemDetails arrive as strings and are parsed here, so a non-numeric cart
     * quantity, amount, stock quantity or sale price throws during the bind.
     */
    @Override
    public void onBindViewHolder(final CartItemHolder holder, final int position) {
        currentProduct = products.get(position);
        // When the inflated layout has no name view, the row is left entirely unbound.
        if (holder.productNameText != null) {

            if (currentProduct.getSubCategory()!=null) {
                holder.categoryText.setText("[Cat-"+currentProduct.getSubCategory()+"]");
            }
            else{
                holder.categoryText.setVisibility(View.GONE);
            }
            // Shows ic_no_brand while the image loads and the system alert icon if loading fails.
            imageLoader = RequestManager.getInstance(activity).getImageLoader();
            imageLoader.get(currentProduct.getImageFront(), ImageLoader.getImageListener(holder.productImage, R.drawable.ic_no_brand, android.R.drawable.ic_dialog_alert));
            holder.productNameText.setText(products.get(position).getBrand()+" - "+products.get(position).getModelName());
            holder.ramText.setText(products.get(position).getRam().toUpperCase() + " RAM");
            holder.typeText.setText("Type. " + products.get(position).getType());
            // This view shows the stock quantity, not the cart quantity. For out-of-stock rows it
            // is overwritten with "0" further down.
            holder.qtyStockText.setText(products.get(position).getQuantity());
            holder.skuText.setText("SKU : " + products.get(position).getSku());

            // An empty offer percent hides the badge. Otherwise the percent is truncated: for
            // example, 12.7 shows as "12%off ".
            if(!currentProduct.getOfferPercent().equals(""))
            {
                holder.offerText.setVisibility(View.VISIBLE);
                holder.offerText.setText((int)Float.parseFloat(currentProduct.getOfferPercent()) + "%off ");
            }
            else{
                holder.offerText.setVisibility(View.GONE);
            }
            System.out.println("Quantity ="+products.get(position).getCartQuantity());
            System.out.println("Prices ="+products.get(position).getAmount());
            Float total=0.0f;
            int additinalPrice=50;
            int itemBasePrice=Integer.parseInt(products.get(position).getCartQuantity());
            Float itemBasePriceValue=Float.parseFloat(products.get(position).getAmount());
            total=itemBasePrice*itemBasePriceValue;
            total=total+additinalPrice;
            // Each bind recomputes runningTotal over all rows, so a rebind does not count a row
            // twice. Each row adds quantity × amount plus 50; the compound assignment converts the
            // sum to int. Example: quantity 2 at amount 120.5 gives 241.0, plus 50 is 291.0.
            runningTotal=0;
            for (ItemDetails item : products) {
                runningTotal+=Integer.parseInt(item.getCartQuantity())*Float.parseFloat(item.getAmount())+additinalPrice;
            }
            // commit writes synchronously on every bind. The stored value is the whole-number
            // total as text, for example "291".
            prefsEditor.putString("pricekey",String.valueOf(runningTotal));
            prefsEditor.commit();
            // Here getQuantity is the stock on hand. It sets the upper bound of the spinner
            // choices, 1 to N.
            int QuantityNumber=Integer.parseInt(products.get(position).getQuantity());
            List<Integer> quantityList= new ArrayList<>();
            // For a stock of 3 the list is 1,2,3. After the cart quantity 2 is inserted in front
            // it becomes 2,1,2,3, so the spinner starts on the current quantity.
            for(int i=1;i<QuantityNumber+1;i++)
            {
                quantityList.add(i);
            }
            // first entry is the quantity currently in the cart
            quantityList.add(0,itemBasePrice);
            holder.quantityEdit.setText(String.valueOf(itemBasePrice));
            int value=Integer.parseInt(holder.quantityEdit.getText().toString());
            int value1=Integer.parseInt(products.get(position).getQuantity());
            outOfStockItems.remove(products.get(position).getModelName() + ",");
            // The over-stock warning only applies when the stock status is not already "Out of
            // stock", compared ignoring case. Example: a cart quantity of 5 against stock 3 with
            // status "In stock" shows the warning and lists the model.
            if((value > value1)&& !products.get(position).getStockStatus().equalsIgnoreCase("Out of stock"))
            {
                holder.outOfStockText.setVisibility(View.VISIBLE);
                holder.outOfStockText.setText("Enter quantity is not in stock");
                // The row's earlier entry is removed before these checks, so a rebound row is not
                // listed twice. Each entry ends with a comma.
                outOfStockItems.add(products.get(position).getModelName() + ",");
            }
            else{
                holder.outOfStockText.setVisibility(View.GONE);
            }
            // This check runs after the one above and can make a hidden warning visible again.
            // When the quantity fits and the SKU equals the stock SKU, an available quantity of
            // "0" marks the row out of stock; any other value is shown as the available count.
            if((value <= value1)&&products.get(position).getSku().equals(products.get(position).getStockSku())){
                if(products.get(position).getAvailableQuantity().equals("0")){
                    holder.outOfStockText.setVisibility(View.VISIBLE);
                    holder.outOfStockText.setText("This item is not in stock");
                    outOfStockItems.add(products.get(position).getModelName() + ",");
                    holder.qtyStockText.setText("0");
                }
                else {
                    holder.outOfStockText.setVisibility(View.VISIBLE);
                    holder.outOfStockText.setText("Available quantity : " + products.get(position).getAvailableQuantity());
                }
            }
            // Sale or offer pricing applies when either flag is "1". Both prices are truncated to
            // int before comparing, so 99.4 and 99.9 count as equal and take the single-price
            // branch.
            if(products.get(position).getIsOnSell().equals("1") || products.get(position).getIsOnOffer().equals("1")) {
                // If the truncated amount and sale price are equal, only the amount is shown. If
                // they differ in either direction, the sale price is shown and the amount is
                // struck through.
                if ((int) Float.parseFloat(products.get(position).getAmount()) <= (int) Float.parseFloat(currentProduct.getOnSalePrice())) {
                    if ((int) Float.parseFloat(products.get(position).getAmount()) == (int) Float.parseFloat(currentProduct.getOnSalePrice())) {
                        holder.secondPriceText.setText(customerPrefs.getString("priceyaantraname", ""));
                        holder.priceText.setText(products.get(position).getAmount());
                        holder.onSelPriceText.setVisibility(View.GONE);
                        unitPrice = Float.valueOf(currentProduct.getAmount());
                        unitCount = Integer.parseInt(holder.quantityEdit.getText().toString());
                        // The unit price is truncated before multiplying: 99.9 × 3 becomes 99 × 3,
                        // which shows 297.
                        int unitSubtotal = (int) unitPrice * unitCount;
                        holder.subtotalText.setText("Subtotal Price " + unitSubtotal);
                    } else {
                        // The deal label and the sale price are shown, and the struck amount
                        // stands beside them as the earlier price.
                        holder.firstPriceText.setText(customerPrefs.getString("pricedealname", ""));
                        holder.onSelPriceText.setText(currentProduct.getOnSalePrice());
                        holder.secondPriceText.setText(customerPrefs.getString("priceyaantraname", ""));
                        holder.priceText.setText(currentProduct.getAmount());
                        holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        unitPrice = Float.valueOf(currentProduct.getOnSalePrice());
                        unitCount = Integer.parseInt(holder.quantityEdit.getText().toString());
                        int unitSubtotal = (int) unitPrice * unitCount;
                        holder.subtotalText.setText("Subtotal Price " + unitSubtotal);
                    }
                } else {
                    holder.firstPriceText.setText(customerPrefs.getString("pricedealname", ""));
                    holder.onSelPriceText.setText(currentProduct.getOnSalePrice());
                    holder.secondPriceText.setText(customerPrefs.getString("priceyaantraname", ""));
                    holder.priceText.setText(currentProduct.getAmount());
                    holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    unitPrice = Float.valueOf(currentProduct.getOnSalePrice());
                    unitCount = Integer.parseInt(holder.quantityEdit.getText().toString());
                    int unitSubtotal = (int) unitPrice * unitCount;
                    holder.subtotalText.setText("Subtotal Price " + unitSubtotal);
                }
            }
            else{
                // Without sale or offer flags, the plain amount is shown and the sale-price view
                // hidden. The subtotal uses that amount, truncated in the same way.
                holder.secondPriceText.setText(customerPrefs.getString("priceyaantraname",""));
                holder.priceText.setText(products.get(position).getAmount());
                holder.onSelPriceText.setVisibility(View.GONE);
                unitPrice = Float.valueOf(currentProduct.getAmount());
                unitCount = Integer.parseInt(holder.quantityEdit.getText().toString());
                int unitSubtotal = (int)unitPrice * unitCount;
                holder.subtotalText.setText("Subtotal Price " + unitSubtotal);
            }

            // Unlike the subtotal text, this sum keeps the fraction: 99.9 × 3 adds 299.7. It grows
            // on every bind.
            grandTotalValue = grandTotalValue + (unitPrice*unitCount);
            // Backs the spinner with the quantity list built above, so the list's first entry is
            // the current cart quantity.
            ArrayAdapter quantityAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, quantityList);
            quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.quantitySpinner.setAdapter(quantityAdapter);
            getItemViewType(position);
            // A status of ShowMRPNo, compared ignoring case, hides both the MRP label and the MRP
            // value.
            if(customerPrefs.getString("priceMrpStatus","").equalsIgnoreCase("ShowMRPNo"))
            {
                holder.mrpText.setVisibility(View.GONE);
                holder.thirdPriceText.setVisibility(View.GONE);
            }
            holder.thirdPriceText.setText(customerPrefs.getString("priceMrpname",""));
            holder.mrpText.setText(products.get(position).getMrpPrice());
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A free item (flag F) hides its quantity, subtotal, offer and MRP views. It shows its
            // amount struck through next to a sale price of "0".
            if (products.get(position).getFreeItemFlag().equals("F")) {
                holder.offerText.setVisibility(View.GONE);
                holder.quantityEdit.setVisibility(View.GONE);
                holder.subtotalText.setVisibility(View.GONE);
                holder.thirdPriceText.setVisibility(View.GONE);
                holder.mrpText.setVisibility(View.GONE);
                holder.qtyText.setVisibility(View.GONE);
                holder.qtyStockText.setVisibility(View.GONE);
                holder.secondPriceText.setText(customerPrefs.getString("priceyaantraname",""));
                holder.priceText.setText(products.get(position).getAmount());
                holder.firstPriceText.setText(customerPrefs.getString("pricedealname",""));
                holder.onSelPriceText.setVisibility(View.VISIBLE);
                holder.onSelPriceText.setText("0");
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else{
                if(products.get(position).getMrpPrice().equals("0")){
                    holder.thirdPriceText.setVisibility(View.GONE);
                    holder.mrpText.setVisibility(View.GONE);
                }
            }
            // This block runs after the ShowMRPNo and free-item checks and keeps the MRP hidden
            // for them. Otherwise only the exact strings "0" and "0.0" hide the MRP.
            if (!currentProduct.getMrpPrice().equals("0")&& !currentProduct.getMrpPrice().equals("0.0")
                    && !customerPrefs.getString("priceMrpStatus","").equalsIgnoreCase("ShowMRPNo")
                    && !products.get(position).getFreeItemFlag().equals("F")) {
                holder.thirdPriceText.setVisibility(View.VISIBLE);
                holder.mrpText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.thirdPriceText.setVisibility(View.GONE);
                holder.mrpText.setVisibility(View.GONE);
            }
            // Binding any free item hides the eligibility link and sets eligibleState. After that,
            // binds of the last row no longer request eligibility.
            if (products.get(position).getFreeItemFlag().equals("F")) {
                eligibleText.setVisibility(View.GONE);
                eligibleState = "eligible";
            }
            // Only the last position shows the price summary and gets the coupon, promo,
            // remove-promo and eligibility listeners; every other row hides priceLayout. The
            // listeners are set again each time that row is bound.
            if(position == products.size()-1){
                if(eligibleState.equals("")){
                    loadEligibility(registrationId);
                }
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.couponsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCoupons();
                    }
                });
                // Opens the manual entry dialog. Its submit button goes through applyDiscountCode,
                // just as a choice from the coupon list does.
                holder.promoCodeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPromoCodeDialog();
                    }
                });
                // Sends an empty code, which takes the same server path as applying a code.
                holder.removePromoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyDiscountCode("", registrationId, activity);
                    }
                });
                // The listener goes on the adapter's eligibleText field, which points at the
                // eligible_btn of the holder created most recently.
                eligibleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItemsPage();
                    }
                });
            }
            else{
                holder.priceLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The dialog cannot be cancelled, so Ok is the only way out. Ok restarts the cart activity and
     * finishes the given context, which must be an Activity or the cast throws ClassCastException.
     */
    public void showMessageAndGoToCart(String message, final Context context){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The restarted cart gets reorderExtraKey as both extra name and value, so the new
        // instance sees the same source marker as the current one.
        alertDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(context, BulkBuyerCartActivity.class);
                intent.putExtra(reorderExtraKey, reorderExtraKey);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Reuses the quantity dialog layout: the title is hidden, the prompt is set to a coupon code,
     * and the input switches to plain text.
     */
    public void showPromoCodeDialog(){
        promoDialog = new Dialog(activity);
        promoDialog.setContentView(R.layout.quantity_dialogbox_layout);
        TextView title = (TextView) promoDialog.findViewById(R.id.title_text);
        title.setVisibility(View.GONE);
        TextView messageHeading = (TextView) promoDialog.findViewById(R.id.message);
        messageHeading.setText("Enter Coupon code");
        promoErrorText = (TextView) promoDialog.findViewById(R.id.error_message);
        promoErrorText.setVisibility(View.GONE);
        promoEditText = (EditText) promoDialog.findViewById(R.id.quantity_edit);
        promoEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        Button submitButton = (Button) promoDialog.findViewById(R.id.submit);
        submitButton.setText("Apply");
        Button cancelButton = (Button) promoDialog.findViewById(R.id.cancel);
        // Tapping the field clears an earlier validation error.
        promoEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promoErrorText.setText("");
                promoErrorText.setVisibility(View.GONE);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry shows a red error and keeps the dialog open. Any other text is
                // sent exactly as typed, without trimming.
                if(promoEditText.getText().toString().isEmpty()){
                    promoErrorText.setText("Please enter Coupon code");
                    promoErrorText.setVisibility(View.VISIBLE);
                    promoErrorText.setTextColor(Color.RED);
                }
                else {
                    String code = promoEditText.getText().toString();
                    applyDiscountCode(code,registrationId,activity);
                    promoDialog.dismiss();
                }
            }
        });
        // Cancel clears the field and closes the dialog without sending anything.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promoEditText.setText("");
                promoDialog.dismiss();
            }
        });
        promoDialog.show();
    }

    /**
     * viewType is ignored, so every row inflates cart_item_adapter. Building the holder also
     * reassigns the adapter's progressDialog and eligibleText.
     */
    @Override
    public CartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_adapter, parent, false);
        CartItemHolder cih = new CartItemHolder(currentView);
        return cih;
    }

    /**
     * Returns the live list rather than a copy. Its contents reflect the rows bound so far.
     */
    public List<String> getOutOfStockItems() {
        return outOfStockItems;
    }
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The holder is an inner class, so it reads and writes the adapter's fields directly. Its
     * listeners call getAdapterPosition when clicked to find the row, rather than capturing a
     * position at bind time.
     */
    @Instrumented
    class CartItemHolder extends RecyclerView.ViewHolder {
        public TextView productNameText;
        public TextView priceText;
        public TextView offerText;
        public TextView mrpText;
        public ImageView productImage;
        public ImageButton deleteButton;
        public CheckBox selectCheckBox;
        public Spinner quantitySpinner;
        int itemCount=0;
        public LinearLayout removeItemLayout;
        public TextView onSelPriceText;
        public TextView subtotalText;
        public EditText quantityEdit;
        public Button applyButton;
        public TextView categoryText;
        public TextView outOfStockText;
        public TextView ramText;
        public TextView typeText;
        public TextView qtyStockText;
        public TextView skuText;
        SharedPreferences prefs;
        /**
         * regId is read again from preferences before each update or delete. If the key is
         * missing, it keeps its earlier value, starting with the empty string.
         */
        String regId = "";
        public RelativeLayout itemLayout;
        public TextView firstPriceText;
        public TextView secondPriceText;
        public TextView thirdPriceText;
        public TextView qtyText;
        public LinearLayout priceLayout;
        public TextView totalQuantityText;
        public TextView totalPricesText;
        public TextView discountText;
        public TextView grandTotalText;
        public RelativeLayout promoLayout;
        public RelativeLayout promoSecondLayout;
        private ImageButton removePromoButton;
        TextView promoText;
        public Button couponsButton;
        public Button promoCodeButton;

        public CartItemHolder(View view) {
            super(view);
            this.productImage = (ImageView) view.findViewById(R.id.model_image);
            this.productNameText = (TextView) view.findViewById(R.id.modelNametext);
            this.priceText = (TextView) view.findViewById(R.id.modelPricesText);
            this.offerText = (TextView) view.findViewById(R.id.modeloffertext);
            this.mrpText = (TextView) view.findViewById(R.id.mrp_price);
            this.selectCheckBox=(CheckBox)view.findViewById(R.id.checkbox);
            this.deleteButton=(ImageButton)view.findViewById(R.id.deleteButton);
            this.quantitySpinner = (Spinner) view.findViewById(R.id.qty_spinner);
            this.removeItemLayout = (LinearLayout) view.findViewById(R.id.remove_item_linear);
            this.onSelPriceText = (TextView) view.findViewById(R.id.onselprice);
            this.subtotalText = (TextView) view.findViewById(R.id.model_subtotal);
            this.quantityEdit = (EditText) view.findViewById(R.id.qty_edit);
            this.applyButton = (Button) view.findViewById(R.id.cart_item_count_sbt);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.relative);
            this.ramText = (TextView) view.findViewById(R.id.ramTextview);
            this.categoryText = (TextView) view.findViewById(R.id.category);
            this.typeText = (TextView) view.findViewById(R.id.type);
            this.qtyStockText = (TextView) view.findViewById(R.id.qty_stock_cpont);
            this.skuText = (TextView) view.findViewById(R.id.sku);
            this.outOfStockText = (TextView) view.findViewById(R.id.out_of_stock_text);
            // Replaces the adapter-wide loading dialog each time a holder is built. Dialogs shown
            // earlier are then no longer reachable through the field.
            progressDialog=new LoadingDialog(activity);
            this.firstPriceText = (TextView) view.findViewById(R.id.first_price);
            this.secondPriceText = (TextView) view.findViewById(R.id.secound_price);
            this.thirdPriceText = (TextView) view.findViewById(R.id.third_price);
            this.qtyText = (TextView)view.findViewById(R.id.qty_text);
            this.priceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
            this.totalQuantityText = (TextView) view.findViewById(R.id.total_quantity);
            this.totalPricesText = (TextView) view.findViewById(R.id.total_prices);
            this.discountText = (TextView) view.findViewById(R.id.discount_per);
            this.grandTotalText = (TextView) view.findViewById(R.id.grand_total);
            // The summary texts are copied once, when the holder is built, from static views of
            // BulkBuyerCartActivity, not on each bind. Those static views must already be set when
            // the first holder is created.
            totalQuantityText.setText(BulkBuyerCartActivity.totalQuantityText.getText().toString().trim());
            discountText.setText(BulkBuyerCartActivity.discountText.getText().toString().trim());
            totalPricesText.setText(BulkBuyerCartActivity.totalPricesText.getText().toString().trim());
            grandTotalText.setText(BulkBuyerCartActivity.grandTotalText.getText().toString().trim());
            this.removePromoButton = (ImageButton) view.findViewById(R.id.remove_promocode);
            this.promoSecondLayout = (RelativeLayout) view.findViewById(R.id.promocode_second_layout);
            this.promoText = (TextView) view.findViewById(R.id.text_promocode);
            this.promoLayout = (RelativeLayout) view.findViewById(R.id.promocode_layout);
            // An empty applied coupon code shows the promo entry layout. Otherwise the holder
            // shows the applied-code banner with its remove button.
            if(BulkBuyerCartActivity.appliedCouponCode.isEmpty()){
                promoLayout.setVisibility(View.VISIBLE);
                promoSecondLayout.setVisibility(View.GONE);
            }
            else {
                promoText.setText("Coupon code " + BulkBuyerCartActivity.appliedCouponCode + " applied");
                promoLayout.setVisibility(View.GONE);
                promoSecondLayout.setVisibility(View.VISIBLE);
            }
            // Overwrites the adapter's field, so the last holder built decides which eligible_btn
            // the adapter controls.
            eligibleText = (TextView) view.findViewById(R.id.eligible_btn);
            eligibleText.setPaintFlags(eligibleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            couponsButton = (Button) view.findViewById(R.id.coupons_btn);
            promoCodeButton = (Button) view.findViewById(R.id.promocode_btn);
            // The quantity field starts out not focusable by touch. A tap makes it editable and
            // reveals the apply button, and a tap on the row or the image reverts both.
            quantityEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            quantityEdit.setFocusableInTouchMode(false);
            quantityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quantityEdit.setFocusableInTouchMode(true);
                    applyButton.setVisibility(View.VISIBLE);
                    quantityEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            });

            // Checks run in this order. Empty text does nothing. A quantity of 0 asks for at least
            // 1. A quantity above stock shows the stock count. A quantity above the maximum, when
            // the max flag is not "0", shows the limit. Otherwise the quantity is sent. Example:
            // stock 10, max flag "1", max 5 and an entry of 7 shows the limit alert.
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(quantityEdit.getText().toString().isEmpty()){
                    }
                    else {
                        int itemcount = getAdapterPosition();
                        Float total = 0.0f;
                        int availableQuantity = Integer.parseInt(products.get(itemcount).getQuantity());
                        int stockValue = Integer.parseInt(quantityEdit.getText().toString());
                        if (stockValue == 0) {
                            showMinimumQuantityAlert();
                        } else if (stockValue > availableQuantity) {
                            showAvailableQuantityAlert(products.get(itemcount).getQuantity());
                        } else if (!products.get(itemcount).getMaxQuantityFlag().equals("0") && stockValue > Integer.parseInt(products.get(itemcount).getMaxQuantity())) {
                            showAlert("You cannot add more than " + products.get(itemcount).getMaxQuantity() + " quantity of this item");
                        } else {
                            float prices = Float.valueOf(products.get(itemcount).getAmount());
                            int value = Integer.parseInt(quantityEdit.getText().toString());
                            // This subtotal keeps the fraction and uses the plain amount, unlike
                            // the bind subtotal, which truncates and may use the sale price.
                            total = prices * value;
                            subtotalText.setText("Subtotal Rs. " + total);
                            prefs = activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                            if (prefs.contains("registrationKey")) {
                                regId = prefs.getString("registrationKey", "");
                            }
                            // The position is read again just before the request is built, so the
                            // CartId sent matches the row at the moment of the click.
                            int itemcountupdate = getAdapterPosition();
                            if (value > 0) {
                                products.get(itemcountupdate).getSrn();
                                System.out.println("");
                                progressDialog.show();
                                JSONObject jsonBody = new JSONObject();
                                try {
                                    jsonBody.put("CartId", products.get(itemcountupdate).getSrn());
                                    jsonBody.put("RegId", CartAdapter.CartItemHolder.this.regId);
                                    jsonBody.put("Quantity", value);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                String url = ApiConfig.updateBulkCartUrl;
                                ApiService.getInstance(activity).new ServiceRequest(url, jsonBody.toString(), new ValueHandler<String>() {
                                    @Override
                                    public String transform(String result) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(result);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject ordObj = (JSONObject) jsonArray.get(i);

                                            }
                                            // The first of these extras that is non-null, checked
                                            // in this order, becomes reorderExtraKey and is
                                            // carried to the restarted cart. If none is present,
                                            // the previous value stays.
                                            if (activityIntent.getStringExtra("reorder") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("reorder");
                                            } else if (activityIntent.getStringExtra("modelActivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("modelActivity");
                                            } else if (activityIntent.getStringExtra("configurationactivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("configurationactivity");
                                            } else if (activityIntent.getStringExtra("tenphonelot") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("tenphonelot");
                                            } else if (activityIntent.getStringExtra("fiftephone") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("fiftephone");
                                            } else if (activityIntent.getStringExtra("hundredlot") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("hundredlot");
                                            } else if (activityIntent.getStringExtra("sortactivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("sortactivity");
                                            } else if (activityIntent.getStringExtra("filteractivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("filteractivity");
                                            } else if (activityIntent.getStringExtra("ramactivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("ramactivity");
                                            } else if (activityIntent.getStringExtra("coloractivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("coloractivity");
                                            } else if (activityIntent.getStringExtra("catactivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("catactivity");
                                            } else if (activityIntent.getStringExtra("romactivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("romactivity");
                                            } else if (activityIntent.getStringExtra("osactivity") != null) {
                                                reorderExtraKey = activityIntent.getStringExtra("osactivity");
                                            }
                                            // Any array that parses, even an empty one, restarts
                                            // the cart activity and finishes this one, so the cart
                                            // reloads from the server.
                                            Intent intent = new Intent(activity, BulkBuyerCartActivity.class);
                                            intent.putExtra(reorderExtraKey, reorderExtraKey);
                                            activity.startActivity(intent);
                                            activity.finish();
                                            progressDialog.dismiss();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            progressDialog.dismiss();
                                        }
                                        return result;
                                    }

                                    @Override
                                    public void accept(String result) {
                                        progressDialog.dismiss();
                                    }
                                }).execute();
                            }
                        }
                    }
                }
            });

            // Index 0 is the current cart quantity that binding inserted in front, so selecting it
            // only recomputes the subtotal text. Android's Spinner reports its initial selection
            // when the adapter is set, and that report takes this subtotal-only path.
            quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    int itemcount = getAdapterPosition();
                    Float prices = Float.valueOf(products.get(itemcount).getAmount());
                    int value = (Integer) adapterView.getItemAtPosition(i);
                    float total = prices * value;
                    subtotalText.setText("Subtotal Rs. " + total);
                    prefs=activity.getSharedPreferences("Customerdetail",Context.MODE_PRIVATE);
                    if(prefs.contains("registrationKey"))
                    {
                        regId=prefs.getString("registrationKey", "");
                    }
                    // Any index above 0 also shows the loading dialog and queues a request. If
                    // that request succeeds, the cart activity restarts.
                    if(i>0) {
                        int itemcountupdate = getAdapterPosition();
                        products.get(itemcountupdate).getSrn();
                        System.out.println();
                        progressDialog.show();
                        String url = "";
                        JsonArrayRequest req = new JsonArrayRequest(url,
                                new Response.Listener<JSONArray>() {
                                    @Override
                                    public void onResponse(JSONArray response) {
                                        Log.d("Tag", response.toString());
                                        try {
                                            for (int l = 0; l < response.length(); l++) {
                                                JSONObject ordObj = (JSONObject)response.get(l);
                                            }
                                            Intent intent = new Intent(activity, BulkBuyerCartActivity.class);
                                            activity.startActivity(intent);
                                            activity.finish();
                                            progressDialog.dismiss();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            progressDialog.dismiss();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyLog.d("Tag", "Error: " + error.getMessage());
                                progressDialog.dismiss();
                            }
                        });
                        RequestQueue requestQueue = RequestManager.getInstance(activity).getRequestQueue();
                        // 60000 ms per attempt, with Volley's default retry count and backoff
                        // multiplier.
                        int socketTimeout = 60000;
                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                        req.setRetryPolicy(policy);
                        requestQueue.add(req);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Deleting goes through a confirmation dialog first. Only its yes button calls
            // deleteItem.
            removeItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete();
                }
            });
            // Tapping the row outside the quantity field hides the apply button and locks the
            // field again.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyButton.setVisibility(View.GONE);
                    quantityEdit.setFocusableInTouchMode(false);
                }
            });
            // Taps on the image of a free item are ignored. For any other item, the quantity
            // editing is locked and the configuration page opens for its SKU.
            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if(products.get(pos).getFreeItemFlag().equals("F")){
                        return;
                    }
                    applyButton.setVisibility(View.GONE);
                    quantityEdit.setFocusableInTouchMode(false);
                    openConfiguration(products.get(pos).getSku());
                }
            });
        }

        /**
         * Shows a message in a dialog titled Alert with one OK button. The apply button uses it
         * for the per-item maximum-quantity limit.
         */
        private void showAlert(String message) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }

        /**
         * Reports the stock quantity as received from the server, so the text shows whatever
         * string getQuantity returned.
         */
        private void showAvailableQuantityAlert(String available) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Available quantity is " + available + " only");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }

        /**
         * Shown when the entered quantity is exactly 0, before any request is sent.
         */
        private void showMinimumQuantityAlert() {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Minimum quantity is 1");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }

        /**
         * Posts the SKU, parses the response with ProductJsonParser, saves the first product's
         * model name under addresstoolkey, and opens BulkBuyerConfigurationActivity with that
         * product's fields as extras. An empty parse result makes get(0) throw.
         */
        public void openConfiguration(String Sku){
            progressDialog.show();
            String url_All_Offers = ApiConfig.showProductDetailUrl;
            System.out.println(url_All_Offers);
            JSONObject
                    jsonBody = new JSONObject();
            try {
                jsonBody.put("Sku", Sku);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            ApiService.getInstance(activity).new ServiceRequest(url_All_Offers, jsonBody.toString(), new ValueHandler<String>() {
                @Override
                public String transform(String result) {
                    progressDialog.dismiss();
                    System.out.println(result);
                    ProductJsonParser productsJsonParser = new ProductJsonParser();
                    // Replaces the adapter-wide cartProducts list, not a local, so the parsed
                    // result stays reachable after this call.
                    cartProducts = productsJsonParser.parseProducts(result);
                    SharedPreferences prefs =activity.getSharedPreferences("Customerdetail",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_pincode=prefs.edit();
                    editor_pincode.putString("addresstoolkey", cartProducts.get(0).getModelName());
                    editor_pincode.commit();
                    Intent intent = new Intent(activity, BulkBuyerConfigurationActivity.class);
                    intent.putExtra("Brand_id" , cartProducts.get(0).getBrandId());
                    intent.putExtra("Model_id" , cartProducts.get(0).getSku());
                    intent.putExtra("Model_name", cartProducts.get(0).getModelName());
                    intent.putExtra("Amount", cartProducts.get(0).getAmount());
                    // The onsaleprice extra is added only when IsOnSell is "1". Otherwise the
                    // configuration page gets no sale price at all.
                    if(cartProducts.get(0).getIsOnSell().equals("1")){
                        intent.putExtra("onsaleprice", cartProducts.get(0).getOnSalePrice());
                    }
                    // Each image path is passed with ApiConfig.pendingValue in front of it.
                    intent.putExtra("image_f", ApiConfig.pendingValue + cartProducts.get(0).getImageFront());
                    intent.putExtra("image_b", ApiConfig.pendingValue + cartProducts.get(0).getImageBack());
                    intent.putExtra("image_s", ApiConfig.pendingValue + cartProducts.get(0).getImageSide());
                    intent.putExtra("image_u", ApiConfig.pendingValue + cartProducts.get(0).getImageUpper());
                    intent.putExtra("short_description", cartProducts.get(0).getShortDescription());
                    intent.putExtra("quanity", cartProducts.get(0).getQuantity());
                    intent.putExtra("rear_camera", cartProducts.get(0).getRearCamera());
                    intent.putExtra("front_camera", cartProducts.get(0).getFrontCamera());
                    intent.putExtra("ram", cartProducts.get(0).getRam());
                    intent.putExtra("internal_memory", cartProducts.get(0).getInternalMemory());
                    intent.putExtra("external_memory", cartProducts.get(0).getExternalMemory());
                    intent.putExtra("srn", cartProducts.get(0).getSrn());
                    intent.putExtra("Sku", cartProducts.get(0).getSku());
                    intent.putExtra("color", cartProducts.get(0).getColor());
                    intent.putExtra("brand", cartProducts.get(0).getBrand());
                    intent.putExtra("screensize", cartProducts.get(0).getScreenSize());
                    intent.putExtra("per", cartProducts.get(0).getOfferPercent());
                    intent.putExtra("ns", cartProducts.get(0).getNs());
                    intent.putExtra("operating_system", cartProducts.get(0).getOperatingSystem());
                    intent.putExtra("IsOnSell", cartProducts.get(0).getIsOnSell());
                    // modelActivity and cartpage=1 tell the configuration page that it was opened
                    // from this cart.
                    intent.putExtra("modelActivity", "modelActivity");
                    intent.putExtra("description", cartProducts.get(0).getDescription());
                    intent.putExtra("SubCategory",cartProducts.get(0).getSubCategory());
                    intent.putExtra("type",cartProducts.get(0).getType());
                    intent.putExtra("battery",cartProducts.get(0).getBattery());
                    intent.putExtra("fewleft",cartProducts.get(0).getFewLeft());
                    intent.putExtra("cartpage",1);
                    intent.putExtra("mrpPrice",cartProducts.get(0).getMrpPrice());
                    activity.startActivity(intent);
                    return result;
                }
                @Override
                public void accept(String result) {
                    progressDialog.dismiss();
                }
            }).execute();
        }

        /**
         * Asks before deleting. Only the yes button reaches deleteItem, and no cancels with no
         * request sent.
         */
        public void confirmDelete() {
            new AlertDialog.Builder(activity)
                    .setTitle("Delete entry")
                    .setMessage("Are you sure you want to delete this item?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // continue with delete
                            deleteItem();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

        /**
         * Sends RegId and CartId to the bulk delete URL. What happens next depends on
         * ApiConfig.currentPageIndex and on whether the response parses.
         */
        public void deleteItem() {
            pendingQuantity=0;
            quantityEdit.clearFocus();
            prefs = activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            if (prefs.contains("registrationKey")) {
                regId = prefs.getString("registrationKey", "");
            }
            // The position is taken at call time, after the confirmation dialog, so it refers to
            // the row as it stands when yes is pressed.
            int itemcount = getAdapterPosition();
            products.get(itemcount).getSrn();
            System.out.println();
            progressDialog.show();
            JSONObject
                    jsonBody = new JSONObject();
            try {
                jsonBody.put("RegId", regId);
                jsonBody.put("CartId", products.get(itemcount).getSrn());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String url = ApiConfig.deleteBulkCartUrl;
            ApiService.getInstance(activity).new ServiceRequest(url, jsonBody.toString(), new ValueHandler<String>() {
                @Override
                public String transform(String result) {
                    // The delete response is read only when ApiConfig.currentPageIndex is 200. On
                    // any other value, only the loading dialog is closed.
                    if(ApiConfig.currentPageIndex == 200){
                        try {
                            JSONArray ordArry = new JSONArray(result);
                            // For each array element the cart count is updated and the cart
                            // restarts. An empty array neither updates the count nor navigates.
                            for (int l = 0; l < ordArry.length(); l++) {
                                JSONObject ordObj = ordArry.getJSONObject(l);
                                String noOfItems_Select = ordObj.isNull("NoofItem") ? "0" : ordObj.getString("NoofItem");
                                updateCartCount(noOfItems_Select);
                                Intent intent = new Intent(activity, BulkBuyerCartActivity.class);
                                intent.putExtra(reorderExtraKey, reorderExtraKey);
                                activity.startActivity(intent);
                                activity.finish();
                            }

                        } catch (JSONException e) {
                            // When the response fails to parse, the row is removed locally,
                            // RecyclerView is notified, and the cart details and count are reset
                            // to zero so the screen stays consistent without a reload.
                            e.printStackTrace();
                            int index = getAdapterPosition();
                            products.remove(index);
                            CartAdapter.this.notifyItemRemoved(index);
                            CartAdapter.this.notifyItemRangeChanged(index,products.size());
                            openCart("0","0","0","0","0");
                            updateCartCount("0");
                            progressDialog.dismiss();
                        }
                    }
                    progressDialog.dismiss();
                    return result;
                }

                // Whenever ServiceRequest calls accept, the cart details and count are reset to
                // zero, regardless of what transform did.
                @Override
                public void accept(String result) {
                    progressDialog.dismiss();
                    openCart("0","0","0","0","0");
                    updateCartCount("0");
                }
            }).execute();
        }

        /**
         * Passes the count to setCartCount on BulkBuyerActivity and BulkBuyerCartActivity objects
         * created here. It also sets the static cartCountText of BulkBuyerListActivity and calls a
         * new BulkBuyerConfigurationActivity, depending on the host intent's extras. The host
         * intent must carry extras, because getExtras returns null for an intent without any.
         */
        public void updateCartCount(String count){
            Bundle bundle=activity.getIntent().getExtras();
            BulkBuyerActivity bulkBuyerActivity = new BulkBuyerActivity();
            bulkBuyerActivity.setCartCount(count);
            BulkBuyerCartActivity cartActivity = new BulkBuyerCartActivity();
            cartActivity.setCartCount(count);
            // The list page's count is only updated when the modelActivity extra exists and is not
            // null.
            if(bundle.containsKey("modelActivity")){
                if(bundle.getString("modelActivity")!=null){
                    BulkBuyerListActivity.cartCountText.setText(count);
                }
            }
            // The configuration page is only notified when the configurationactivity extra exists
            // and is not null.
            if(bundle.containsKey("configurationactivity")){
                if(bundle.getString("configurationactivity")!=null){
                    BulkBuyerConfigurationActivity configActivity = new BulkBuyerConfigurationActivity();
                    configActivity.setCartCount(count);
                }
            }
        }
    }
}
