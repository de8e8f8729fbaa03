/*
 * Shows products as grid cards in a RecyclerView and pages in more products as the user scrolls. A
 * null entry in the product list becomes a spinner row. A scroll listener calls the load-more
 * callback once the last visible row comes within five rows of the end. The `loading` flag then
 * blocks further calls until finishLoading is called. Tapping a card posts its SKU for full
 * details and opens the configuration screen. The cart buttons post to the bulk cart endpoint, and
 * buy-now then opens the cart. All holders share the adapter's preferences, the one loading dialog
 * and the `products` list.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BulkBuyerActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerCartActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerConfigurationActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.CustomMediumTextView;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Fragment.LoginBulkBuyerFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.InterFace.VoidCallback;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Produces two kinds of rows: product cards from ProductViewHolder and spinner rows from
 * LoadingViewHolder. getItemViewType picks between them by whether the list entry is null.
 */
public class BulkBuyerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are indexed into this list by adapter position. The caller keeps the same list and
     * appends to it, including the null entries that show as spinners.
     */
    public ArrayList<ItemDetails> products;
    /**
     * Replaced on every detail request. Only the first parsed element is read.
     */
    public ArrayList<ItemDetails> skuDetails;
    /**
     * Set through setLoadMoreListener. If it is null, the scroll listener still sets `loading`, so
     * no call is made until finishLoading.
     */
    private VoidCallback loadMoreListener;
    /**
     * True from the moment load-more fires until finishLoading is called. While it is true,
     * further scrolling never triggers another load.
     */
    private boolean loading;
    private Context context;
    public SharedPreferences preferences;
    /**
     * Refilled from preferences each time a ProductViewHolder is built, and sent as RegId by
     * addToCart.
     */
    public String registrationKey = "";
    /**
     * Only these two values come back from getItemViewType, and onCreateViewHolder branches on
     * them.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * A single dialog shared by every holder. It is shown before each request and dismissed in the
     * response handlers.
     */
    public LoadingDialog progressDialog;
    public GridLayoutManager gridLayoutManager;

    /**
     * Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 holds, so load-more
     * fires.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * Looks up the card's views once. The holder is the click listener for both buttons, and a
     * separate listener on the whole card opens the details.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView modelNameText;
        public TextView stockText, stockCountText;
        public ColorStateList stockTextColors;
        public TextView firstPriceText, yaantraPriceText, mrpText, alternatePriceText, strikePriceText, onSalePriceText, thirdPriceText;
        public TextView savePriceText;
        public TextView offerText;
        public TextView saveText, typeText;
        public ImageView modelImage;
        public CustomMediumTextView networkText, subCategoryText;
        public Button addToCartButton, buyNowButton;

        public ProductViewHolder(View view) {
            super(view);

            thirdPriceText = view.findViewById(R.id.third_price);
            firstPriceText = view.findViewById(R.id.first_price);
            typeText = view.findViewById(R.id.type);
            modelNameText = view.findViewById(R.id.modelNametext);
            modelImage = view.findViewById(R.id.model_image);
            stockText = view.findViewById(R.id.qty_stock);
            // Keeps the layout's original stock colours so a recycled holder can go back to them
            // after being painted red for out of stock.
            stockTextColors = stockText.getTextColors();
            stockCountText = view.findViewById(R.id.qty_stock_cpont);
            savePriceText = view.findViewById(R.id.save_price_text);
            networkText = view.findViewById(R.id.networktext);
            subCategoryText = view.findViewById(R.id.subCategoryTextView);
            // strikePriceText and alternatePriceText both look up R.id.modelPricesText, so they
            // point to the same view. savePriceText and saveText likewise share
            // R.id.save_price_text.
            strikePriceText = view.findViewById(R.id.modelPricesText);
            onSalePriceText = view.findViewById(R.id.modelOnselPricestext);
            yaantraPriceText = view.findViewById(R.id.secound_price);
            alternatePriceText = view.findViewById(R.id.modelPricesText);
            mrpText = view.findViewById(R.id.mrpPrice);
            offerText = view.findViewById(R.id.modeloffertext);
            saveText = view.findViewById(R.id.save_price_text);
            addToCartButton = view.findViewById(R.id.addcartbtn);
            // Both buttons go to this holder's onClick, which tells them apart by view id.
            addToCartButton.setOnClickListener(this);
            buyNowButton = view.findViewById(R.id.buynowbtn);
            buyNowButton.setOnClickListener(this);
            // Reads the adapter's `preferences`, which the constructor assigns before any holder
            // can be created.
            registrationKey = preferences.getString("registrationKey", "");


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // The position can be NO_POSITION while the holder is being removed or a
                    // layout is pending. The tap is then ignored rather than indexing the list.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    openModelDetails(products.get(pos).getSku());
                }
            });

        }

        /**
         * Posts {"Sku": modelId} to the product detail URL. In the response handler it parses the
         * products, stores the first one's model name in preferences, and opens
         * BulkBuyerConfigurationActivity with that product's fields as extras.
         */
        public void openModelDetails(final String modelId) {

            skuDetails = new ArrayList<>();
            progressDialog.show();
            System.out.println(ApiConfig.showProductDetailUrl);
            JSONObject postobj = new JSONObject();
            try {
                postobj.put("Sku", modelId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request's work all happens in transform. accept is left empty here.
            ApiService.getInstance(context).new ServiceRequest(ApiConfig.showProductDetailUrl, postobj.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String response) {
                    // The dialog is dismissed first, so it closes even if parsing or building the
                    // intent throws afterwards.
                    progressDialog.dismiss();
                    System.out.println(response);
                    ProductJsonParser jsonParser = new ProductJsonParser();
                    // Every get(0) below needs the parse to return at least one product.
                    skuDetails = jsonParser.parseProducts(response);
                    SharedPreferences.Editor editor = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
                    // Saved with commit(), so the value is written before the next activity
                    // starts.
                    editor.putString("addresstoolkey", skuDetails.get(0).getModelName());
                    editor.commit();
                    Intent intent = new Intent(context, BulkBuyerConfigurationActivity.class);
                    intent.putExtra("Brand_id", skuDetails.get(0).getBrandId());
                    intent.putExtra("Model_id", skuDetails.get(0).getSku());
                    intent.putExtra("Model_name", skuDetails.get(0).getModelName());
                    intent.putExtra("Amount", skuDetails.get(0).getAmount());
                    // The on-sale price extra is added only when IsOnSale is exactly "1".
                    // Otherwise the receiving screen finds no "onsaleprice" extra at all.
                    if (skuDetails.get(0).getIsOnSale().equals("1")) {
                        intent.putExtra("onsaleprice", skuDetails.get(0).getOnSalePrice());
                    }
                    // Image paths get the same ApiConfig.pendingValue prefix that the grid uses
                    // when it loads the card image.
                    intent.putExtra("image_f", ApiConfig.pendingValue + skuDetails.get(0).getFrontImage());
                    intent.putExtra("image_b", ApiConfig.pendingValue + skuDetails.get(0).getBackImage());
                    intent.putExtra("image_s", ApiConfig.pendingValue + skuDetails.get(0).getSideImage());
                    intent.putExtra("image_u", ApiConfig.pendingValue + skuDetails.get(0).getUpperImage());
                    intent.putExtra("short_description", skuDetails.get(0).getShortDescription());
                    intent.putExtra("quanity", skuDetails.get(0).getQuantity());
                    intent.putExtra("rear_camera", skuDetails.get(0).getRearCamera());
                    intent.putExtra("front_camera", skuDetails.get(0).getFrontCamera());
                    intent.putExtra("ram", skuDetails.get(0).getRam());
                    intent.putExtra("internal_memory", skuDetails.get(0).getInternalMemory());
                    intent.putExtra("external_memory", skuDetails.get(0).getExternalMemory());
                    intent.putExtra("srn", skuDetails.get(0).getSrn());
                    intent.putExtra("Sku", skuDetails.get(0).getSku());
                    intent.putExtra("color", skuDetails.get(0).getColor());
                    intent.putExtra("brand", skuDetails.get(0).getBrand());
                    intent.putExtra("screensize", skuDetails.get(0).getScreenSize());
                    intent.putExtra("per", skuDetails.get(0).getDiscountPercent());
                    intent.putExtra("ns", skuDetails.get(0).getNetwork());
                    intent.putExtra("operating_system", skuDetails.get(0).getOperatingSystem());
                    intent.putExtra("IsOnSell", skuDetails.get(0).getIsOnSale());
                    intent.putExtra("modelActivity", "modelActivity");
                    intent.putExtra("description", skuDetails.get(0).getDescription());
                    intent.putExtra("SubCategory", skuDetails.get(0).getSubCategory());
                    intent.putExtra("type", skuDetails.get(0).getType());
                    intent.putExtra("battery", skuDetails.get(0).getBattery());
                    intent.putExtra("fewleft", skuDetails.get(0).getFewLeft());
                    intent.putExtra("mrpPrice", skuDetails.get(0).getMrpPrice());
                    intent.putExtra("IsBidItem", skuDetails.get(0).getIsBidItem());
                    intent.putExtra("check", ApiConfig.defaultRoleCode);
                    context.startActivity(intent);
                    return response;
                }
            }).execute();

        }

        /**
         * Posts one cart line to the bulk cart URL. activitycode 1 (buy now) opens the cart once
         * the response parses; 0 (add to cart) stays on this screen. The last seven arguments
         * become the JSON fields RegId, Sku, Price, Quantity, IsOnSale, IsHotSell and Flag.
         */
        public void addToCart(final int activitycode, String RegId, String Sku, String Price, String Quantity, String isonsalve, String hotsell, String Flag) {

            progressDialog.show();
            JSONObject postobj = new JSONObject();
            try {
                postobj.put("RegId", RegId);
                postobj.put("Sku", Sku);
                postobj.put("Price", Price);
                postobj.put("Quantity", Quantity);
                postobj.put("IsOnSale", isonsalve);
                postobj.put("IsHotSell", hotsell);
                postobj.put("Flag", Flag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiConfig.bulkAddCartQuantityUrl;

            ApiService.getInstance(context).new ServiceRequest(url, postobj.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String s) {
                    // This handler only dismisses the dialog. All response handling is in
                    // transform.
                    progressDialog.dismiss();


                }

                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        // Expects a JSON array. An object with a non-null "Status" is shown as a
                        // non-cancelable error dialog. Otherwise its "NoofItem" is taken as the
                        // new cart count.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (!jsonObject.isNull("Status")) {
                                RequestErrorDialog dialog = new RequestErrorDialog(context, jsonObject.getString("Status"));
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                // The count is pushed both through a newly constructed
                                // BulkBuyerActivity and into the static text view held by
                                // BulkBuyerListActivity.
                                new BulkBuyerActivity().setCartCount(jsonObject.getString("NoofItem"));
                                BulkBuyerListActivity.cartCountText.setText(jsonObject.getString("NoofItem"));
                            }
                        }
                        // For buy-now, the cart opens whenever the array parses, even when an
                        // entry carried a Status message.
                        if (activitycode == 1) {
                            Intent i = new Intent(context, BulkBuyerCartActivity.class);
                            i.putExtra("modelActivity", "modelActivity");
                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        // On a parse failure the dialog is closed and nothing else happens;
                        // buy-now does not navigate.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                    return response;
                }

            }).execute();
        }

        @Override
        public void onClick(View view) {
            // Both buttons send the same price, flag and quantity "1". They differ only in the
            // activitycode passed to addToCart.
            switch (view.getId()) {
                case R.id.addcartbtn: {
                    String SalePrice;
                    String Flag;
                    int pos = getAdapterPosition();
                    // A hot-sell or on-sale item is sent at its on-sale price with Flag "D"; any
                    // other item goes at its amount with Flag "A". Example: IsOnSale "0",
                    // IsHotSell "1", amount 500, on-sale 450 gives Price "450" and Flag "D".
                    if (products.get(pos).getIsHotSell().equals("1") || products.get(pos).getIsOnSale().equals("1")) {
                        SalePrice = products.get(pos).getOnSalePrice();

                        Flag = "D";
                    } else {
                        SalePrice = products.get(pos).getAmount();
                        Flag = "A";
                    }
                    String Sale = products.get(pos).getIsOnSale();
                    String HotSell = products.get(pos).getIsHotSell();
                    String Sku = products.get(pos).getSku();
                    addToCart(0, registrationKey, Sku, SalePrice, "1", Sale, HotSell, Flag);

                }
                break;

                case R.id.buynowbtn: {
                    String SalePrice;
                    String Flag;
                    int pos = getAdapterPosition();
                    if (products.get(pos).getIsHotSell().equals("1") || products.get(pos).getIsOnSale().equals("1")) {
                        SalePrice = products.get(pos).getOnSalePrice();
                        Flag = "D";
                    } else {
                        SalePrice = products.get(pos).getAmount();
                        Flag = "A";
                    }
                    String Sale = products.get(pos).getIsOnSale();
                    String HotSell = products.get(pos).getIsHotSell();
                    String Sku = products.get(pos).getSku();
                    addToCart(1, registrationKey, Sku, SalePrice, "1", Sale, HotSell, Flag);
                }
                break;
            }
        }
    }


    /**
     * Keeps the shared list, opens the "Customerdetail" preferences and creates the dialog before
     * any holder exists. It then attaches the load-more scroll listener to the given RecyclerView.
     */
    public BulkBuyerGridAdapter(RecyclerView recyclerView, ArrayList<ItemDetails> products, Context context, GridLayoutManager layoutManager) {
        this.products = products;
        this.context = context;
        preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        gridLayoutManager = layoutManager;
        progressDialog = new LoadingDialog(this.context);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the same layout manager that was passed in, recomputing both values on
                // every scroll event.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.run();
                    }
                    // Set even when no listener is registered, so load-more stays blocked until
                    // finishLoading resets it.
                    loading = true;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            // Writes paging state into static fields of LoginBulkBuyerFragment. Each time the last
            // row is bound, pageLimit grows by 10. Example: 20 items and position 19 gives
            // lastPosition 19 and itemCount 20, and binding that row again adds another 10.
            LoginBulkBuyerFragment.currentPosition = position;
            if (position == products.size() - 1) {
                LoginBulkBuyerFragment.lastPosition = products.size() - 1;
                LoginBulkBuyerFragment.pageLimit = LoginBulkBuyerFragment.pageLimit + 10;
                LoginBulkBuyerFragment.itemCount = (products.size() - 1) + 1;
            }

            final ItemDetails product = products.get(position);
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            productViewHolder.modelNameText.setText(product.getModelName());

            // The brand "Apple Laptop" is rewritten to "AppleLaptop", so one comparison catches
            // both spellings. The network label is hidden for those laptops and for type
            // "Accessories" or "accessories".
            String Bd = products.get(position).getBrand().replaceAll("Apple Laptop","AppleLaptop");
            if (products.get(position).getType().equals("Accessories") || products.get(position).getType().equals("accessories") ||Bd.equals("AppleLaptop")) {
                productViewHolder.networkText.setVisibility(View.GONE);
            } else
                productViewHolder.networkText.setVisibility(View.VISIBLE);

            // Replaces the model-only text set above with brand plus model.
            productViewHolder.modelNameText.setText(products.get(position).getBrand() + " " + products.get(position).getModelName());
            productViewHolder.typeText.setText(products.get(position).getType());
            // This offer text is overwritten below, either with the rounded percent or with an
            // empty string.
            productViewHolder.offerText.setText(product.getDiscountPercent() + "% off");
            productViewHolder.networkText.setText(product.getNetwork());

            if (products.get(position).getType().equals("Accessories") || products.get(position).getType().equals("accessories")) {
                productViewHolder.subCategoryText.setVisibility(View.GONE);
            } else {
                productViewHolder.subCategoryText.setVisibility(View.VISIBLE);
                // For example, a subcategory of "a" shows as "Cat-A".
                productViewHolder.subCategoryText.setText("Cat-" + product.getSubCategory().toUpperCase());
            }


            // Any stock count other than the exact string "0" counts as in stock, including null.
            // Out-of-stock rows turn red but leave both buttons enabled.
            if (!"0".equals(product.getStockCount())) {
                productViewHolder.stockText.setTextColor(productViewHolder.stockTextColors);
                productViewHolder.stockText.setText("In stock  ");
                productViewHolder.stockCountText.setText(products.get(position).getStockCount());
            } else {
                productViewHolder.stockText.setTextColor(Color.RED);
                productViewHolder.stockText.setText("Out of stock  ");
                productViewHolder.addToCartButton.setEnabled(true);
                productViewHolder.buyNowButton.setEnabled(true);
            }

            //////////////////Image/////////////////////////////

            if (!TextUtils.isEmpty(product.getFrontImage())) {
                // An empty front-image path shows the ic_no_brand drawable instead of loading a
                // URL.
                AppUtils.loadImage(context, productViewHolder.modelImage, ApiConfig.pendingValue + product.getFrontImage());
            } else {
                productViewHolder.modelImage.setImageResource(R.drawable.ic_no_brand);
            }

            ///////////////////Product Price Layout/////////////////////////
            int per = 0;
            // The discount is truncated to an int, so "12.7" becomes 12. An empty string becomes
            // 0. `per` also decides the MRP row's visibility at the end of the method.
            if (products.get(position).getDiscountPercent().equals("")) {
                per = 0;
            } else {
                per = (int) Float.parseFloat(products.get(position).getDiscountPercent());
            }
            // With no positive discount, the offer text is blanked and the MRP row hidden. The
            // final block below can still change that row's visibility.
            if (per > 0) {
                if (!products.get(position).getDiscountPercent().equals("0")) {
                    productViewHolder.offerText.setVisibility(View.VISIBLE);
                    productViewHolder.offerText.setText(" " + (int) Float.parseFloat(products.get(position).getDiscountPercent()) + "%off ");
                    productViewHolder.mrpText.setText(products.get(position).getMrpPrice());
                    productViewHolder.mrpText.setPaintFlags(productViewHolder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    productViewHolder.thirdPriceText.setText(preferences.getString("priceMrpname", ""));
                }
            } else {
                productViewHolder.offerText.setText("");
                productViewHolder.mrpText.setVisibility(View.GONE);
                productViewHolder.thirdPriceText.setVisibility(View.GONE);
            }
            ////////////////////////////////////FIRST PRICE DETAILS//////////////////

            if (products.get(position).getIsOnSale().equals("1") && !TextUtils.isEmpty(products.get(position).getOnSalePrice())) {
                if (!TextUtils.isEmpty(products.get(position).getOnSalePrice())) {
                    if ((int) Float.parseFloat(products.get(position).getAmount())
                            > (int) Float.parseFloat(products.get(position).getOnSalePrice())
                            && (int) Float.parseFloat(products.get(position).getAmount())
                            != (int) Float.parseFloat(products.get(position).getOnSalePrice())) {

                        productViewHolder.onSalePriceText.setVisibility(View.VISIBLE);
                        productViewHolder.savePriceText.setVisibility(View.VISIBLE);
                        productViewHolder.firstPriceText.setText(preferences.getString("pricedealname", ""));
                        productViewHolder.onSalePriceText.setText(products.get(position).getOnSalePrice());
                        productViewHolder.yaantraPriceText.setText(preferences.getString("priceyaantraname", ""));
                        productViewHolder.strikePriceText.setText(products.get(position).getAmount());
                        productViewHolder.strikePriceText.setPaintFlags(
                                productViewHolder.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        float mrp1stPrice = Float.parseFloat(products.get(position).getAmount());
                        float sale1stPrice = Float.parseFloat(products.get(position).getOnSalePrice());
                        productViewHolder.savePriceText.setText("");


                    } else {
                        productViewHolder.firstPriceText.setText(preferences.getString("priceyaantraname", ""));
                        productViewHolder.onSalePriceText.setText(products.get(position).getAmount());
                        productViewHolder.strikePriceText.setText("");
                        productViewHolder.yaantraPriceText.setText("");
                        productViewHolder.savePriceText.setText("");
                    }
                }

            } else {
                productViewHolder.firstPriceText.setText(preferences.getString("priceyaantraname", ""));
                productViewHolder.onSalePriceText.setText(products.get(position).getAmount());
                System.out.println("Sale Price Text = " + productViewHolder.onSalePriceText.getText().toString());
                productViewHolder.strikePriceText.setText("");
                productViewHolder.yaantraPriceText.setText("");
                productViewHolder.savePriceText.setText("");
            }

            ////////////////////////////////////SECOND PRICE DETAILS//////////////////

            if (products.get(position).getIsHotSell().equals("1") && !TextUtils.isEmpty(products.get(position).getOnSalePrice())) {
                if ((int) Float.parseFloat(products.get(position).getAmount())
                        > (int) Float.parseFloat(products.get(position).getOnSalePrice())
                        && (int) Float.parseFloat(products.get(position).getAmount())
                        != (int) Float.parseFloat(products.get(position).getOnSalePrice())) {

                    productViewHolder.onSalePriceText.setVisibility(View.VISIBLE);
                    productViewHolder.savePriceText.setVisibility(View.VISIBLE);
                    productViewHolder.firstPriceText.setText(preferences.getString("pricedealname", ""));
                    productViewHolder.onSalePriceText.setText(products.get(position).getOnSalePrice());
                    productViewHolder.yaantraPriceText.setText(preferences.getString("priceyaantraname", ""));
                    productViewHolder.strikePriceText.setText(products.get(position).getAmount());
                    productViewHolder.strikePriceText.setPaintFlags(
                            productViewHolder.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    float mrp1stPrice = Float.parseFloat(products.get(position).getAmount());
                    float sale1stPrice = Float.parseFloat(products.get(position).getOnSalePrice());
                    productViewHolder.savePriceText.setText("");
                } else {
                    productViewHolder.firstPriceText.setText(preferences.getString("priceyaantraname", ""));
                    productViewHolder.onSalePriceText.setText(products.get(position).getAmount());
                    productViewHolder.strikePriceText.setText("");
                    productViewHolder.yaantraPriceText.setText("");
                    productViewHolder.savePriceText.setText("");
                }
            }

            ///////////////THIRD PRICE DETAILS//////////
            if (preferences.getString("priceMrpStatus", "").equalsIgnoreCase("ShowMRPNo")) {
                productViewHolder.mrpText.setVisibility(View.GONE);
                productViewHolder.thirdPriceText.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(product.getMrpPrice()) && !product.getMrpPrice().equals("0") && !product.getMrpPrice().equals("0.0")) {
                    productViewHolder.savePriceText.setVisibility(View.VISIBLE);
                    int mrp = (int) Float.parseFloat(product.getMrpPrice());
                    // Parses whatever the price blocks above left in onSalePriceText, which is
                    // either the sale price or the amount. Example: MRP 1200 with 899 shown gives
                    // "You Save 301". A result of zero or less blanks the text.
                    int onsalePrice = (int) Float.parseFloat(productViewHolder.onSalePriceText.getText().toString());
                    int newamount = mrp - onsalePrice;

                    if (newamount > 0) {
                        productViewHolder.savePriceText.setVisibility(View.VISIBLE);
                        productViewHolder.savePriceText.setText("You Save " + newamount);
                    } else {
                        productViewHolder.savePriceText.setText("");
                    }
                } else {
                    productViewHolder.mrpText.setVisibility(View.GONE);
                    productViewHolder.thirdPriceText.setVisibility(View.GONE);
                    productViewHolder.savePriceText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(product.getOnSalePrice()) && !product.getOnSalePrice().equals("0")) {
                        int pAmount = (int) Float.parseFloat(product.getAmount());
                        // Without a usable MRP, the saving is amount minus on-sale price. Example:
                        // 1000 and 900 gives "You Save 100".
                        int difference = pAmount - (int) Float.parseFloat(product.getOnSalePrice());
                        productViewHolder.savePriceText.setText("You Save " + difference);
                    } else {
                        productViewHolder.savePriceText.setText("");
                    }
                }
            }

            // The MRP text, strike-through and label are set in every case. Only their visibility
            // is decided afterwards.
            productViewHolder.mrpText.setText(product.getMrpPrice());
            productViewHolder.mrpText.setPaintFlags(productViewHolder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productViewHolder.thirdPriceText.setText(preferences.getString("priceMrpname", ""));


            // Runs last, so it has the final say on visibility. A non-zero MRP with a positive
            // discount shows the MRP row even after the "ShowMRPNo" branch hid it. A zero discount
            // hides the row and clears the saving.
            if (!products.get(position).getMrpPrice().equals("0") && !products.get(position).getMrpPrice().equals("0.0")) {
                if (per > 0) {
                    productViewHolder.mrpText.setVisibility(View.VISIBLE);
                    productViewHolder.thirdPriceText.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.mrpText.setVisibility(View.GONE);
                    productViewHolder.thirdPriceText.setVisibility(View.GONE);
                    productViewHolder.savePriceText.setText("");
                }
            } else {
                productViewHolder.mrpText.setVisibility(View.GONE);
                productViewHolder.thirdPriceText.setVisibility(View.GONE);
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Spinner rows need only their progress bar set to indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.bulk_buyer_gridview_adapter, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    /**
     * The caller must call this once new items are in the list. Until then the scroll listener
     * never fires load-more again.
     */
    public void finishLoading() {
        loading = false;
    }

    public void setLoadMoreListener(VoidCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the spinner row. For example, the caller can append null while a page
        // loads and remove it afterwards.
        return products.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
