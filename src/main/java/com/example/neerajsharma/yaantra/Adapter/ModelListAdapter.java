/*
 * Shows a paged list of ItemDetails in a RecyclerView grid, drawing each product row and a spinner
 * row for every null entry. A scroll listener runs the load-more callback once when the end comes
 * near, and waits for finishLoading before it runs it again. Each row picks its price and label
 * from the on-sale, hot-sell and deal fields, and shows its stock or coming-soon state. Its
 * buttons post JSON requests for the cart, the wishlist and pre-orders. State is shared through
 * the "Customerdetail" SharedPreferences, two LoadingDialogs, and static fields on ListPagingState
 * and ApiConfig.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.MessageBoxDialog;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.CustomMediumTextView;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Fragment.ListPagingState;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.InterFace.VoidCallback;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list reference rather than a copy, so items the owner appends show up once it
 * notifies the adapter. All row data is read from modelList by adapter position at bind or click
 * time.
 */
public class ModelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shown by the wishlist and pre-order requests and dismissed in their callbacks. The
     * add-to-cart response handler also dismisses it.
     */
    public LoadingDialog progressDialog;
    /**
     * Shown only while the add-to-cart request runs. It is dismissed first thing in that request's
     * response handler.
     */
    public LoadingDialog cartDialog;
    /**
     * A null entry stands for the loading row: getItemViewType maps it to viewTypeLoading, and
     * onBindViewHolder only starts that row's spinner.
     */
    public ArrayList<ItemDetails> modelList;
    /**
     * Opened on the "Customerdetail" file. It supplies the registration, email and phone keys, the
     * two price label names and the MRP display switch.
     */
    public SharedPreferences prefs;
    /**
     * Read by the scroll listener to count items and find the last visible position.
     */
    public GridLayoutManager layoutManager;
    /**
     * registrationId is overwritten from prefs each time a row holder is built. registrationNo is
     * refreshed from prefs in addToCart and onWishlistClick before each request.
     */
    public String registrationId = "", registrationNo = "";
    /**
     * The pre-order dialog's chosen quantity range. It is a single adapter-wide value, so
     * showPreOrderDialog resets it to "1" every time a dialog opens.
     */
    java.lang.String qtyRange = "1";
    /**
     * Filled by sendPreOrder from the package version name. If that lookup fails it keeps its
     * earlier value, which starts as "".
     */
    java.lang.String appVersion = "";
    /**
     * Compared against "NewListFragment" in showModelName to decide whether activity cart counts
     * are also set.
     */
    java.lang.String sourceFragment = "";

    private Context context;
    /**
     * Scratch values written on every scroll event by the load-more listener.
     */
    private int lastVisibleItem, totalItemCount;

    /**
     * Guards load-more so only one page is requested at a time. The scroll listener sets it true,
     * and only finishLoading clears it.
     */
    private boolean loading;
    private VoidCallback onLoadMoreListener;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder: 0 for a
     * product row, 1 for the loading row.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Number of rows before the end at which load-more fires.
     */
    private int visibleThreshold = 5;

    /**
     * Registers the load-more scroll listener on the given RecyclerView and builds both loading
     * dialogs against the same context. The context must already be usable for
     * getSharedPreferences when the adapter is built.
     */
    public ModelListAdapter(RecyclerView recyclerView, ArrayList<ItemDetails> modelList, Context context, GridLayoutManager layoutManager, String sourceFragment) {
        this.modelList = modelList;
        this.context = context;
        this.prefs = this.context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        this.layoutManager = layoutManager;
        this.sourceFragment = sourceFragment;
        this.progressDialog = new LoadingDialog(this.context);
        this.cartDialog = new LoadingDialog(this.context);

        //Load More
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values are re-read on every scroll callback, so they follow list growth
                // after each page is appended.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, with 40 items and the last visible position at 35: 40 <= 35 + 5, so
                // load-more fires. At position 34 it would wait, since 40 > 39.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.run();
                    }
                    // Set even when no listener is registered, so no further trigger can happen
                    // until the owner calls finishLoading.
                    loading = true; // Only allow adding 1 more page at a time.
                }
            }
        });
    }

    /**
     * Binds one row. Loading rows only start their spinner. Product rows are redrawn fully on
     * every bind because holders are recycled, and later steps deliberately overwrite earlier
     * ones. The deal price overrides the hot-sell price, which overrides the on-sale price, and
     * the coming-soon state overrides the stock state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ModelViewHolder) {
            // Static and shared by every adapter using ListPagingState. It holds the position most
            // recently bound, not necessarily the one on screen.
            ListPagingState.currentPosition = position;

            // Binding the last row updates the static paging counters. For example, with 20 items:
            // lastPosition = 19, loadedCount = 20, and loadLimit grows by 10. This runs on every
            // bind of that row, including rebinds.
            if (position == modelList.size() - 1) {
                //This is where we detect that we are at the end of this "page" of data.
                ListPagingState.lastPosition = modelList.size() - 1;
                ListPagingState.loadLimit = ListPagingState.loadLimit + 10;
                ListPagingState.loadedCount = modelList.size() - 1 + 1;
            }
            ItemDetails itemDetails = modelList.get(position);
            ModelViewHolder modelViewHolder = (ModelViewHolder) holder;

            // Set in both cases so a recycled holder never keeps the previous item's heart colour.
            if (itemDetails.isWishlisted()) {
                modelViewHolder.wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_red);
            } else {
                modelViewHolder.wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
            }

            modelViewHolder.nameText.setText(itemDetails.getModelName());
            // Collapses "Apple Laptop" into one token so the check below can treat that brand like
            // accessories.
            String str= modelList.get(position).getBrandName().replaceAll("Apple Laptop", "AppleLaptop");

            // Accessories (either capitalisation) and Apple laptops get no RAM/ROM text and no
            // grade badge. Every other type shows "(ram / rom)", for example "(4GB / 64GB)". The
            // network text is hidden in both branches.
            if (modelList.get(position).getType().equals("Accessories") || modelList.get(position).getType().equals("accessories") ||  str.equals("AppleLaptop")) {
                modelViewHolder.networkText.setVisibility(View.GONE);
                modelViewHolder.ramRomText.setText("");
                modelViewHolder.categoryImage.setVisibility(View.GONE);
            } else {
                modelViewHolder.networkText.setVisibility(View.GONE);
                modelViewHolder.ramRomText.setText("(" + itemDetails.getRam() + " / " + itemDetails.getRom() + ")");
            }

            // Replaces the model-only name set earlier with "brand model". The coming-soon branch
            // further down can extend it again.
            modelViewHolder.nameText.setText(modelList.get(position).getBrandName() + " " + modelList.get(position).getModelName());
            modelViewHolder.typeText.setText(modelList.get(position).getType());
            // Placeholder text only. The discount and deal checks below either rewrite or hide
            // offText.
            modelViewHolder.offText.setText(itemDetails.getDiscount() + "" + "% off");

            AppUtils.logEvent(itemDetails.getCategory());
            // Maps the grade code to its badge drawable by exact, case-sensitive match.
            // "FeaturePhone" hides the badge. Any other value, including null, leaves whatever
            // image the recycled view already had.
            if (Objects.equals(itemDetails.getCategory(), "R1")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.rrr_one);
            } else if (Objects.equals(itemDetails.getCategory(), "R2")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.r_two);
            } else if (Objects.equals(itemDetails.getCategory(), "R3")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.r_three);
            } else if (Objects.equals(itemDetails.getCategory(), "R4")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.r_four);
            } else if (Objects.equals(itemDetails.getCategory(), "FeaturePhone")) {
                modelViewHolder.categoryImage.setVisibility(View.GONE);
            } else if (Objects.equals(itemDetails.getCategory(), "A+")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.a_plus);
            } else if (Objects.equals(itemDetails.getCategory(), "A-")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.aminus);
            } else if (Objects.equals(itemDetails.getCategory(), "B+")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.b_plus);
            } else if (Objects.equals(itemDetails.getCategory(), "B-")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.b_minus);
            } else if (Objects.equals(itemDetails.getCategory(), "C+")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.c_plus);
            } else if (Objects.equals(itemDetails.getCategory(), "C-")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.c_minus);
            } else if (Objects.equals(itemDetails.getCategory(), "D+")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.d_plus);
            } else if (Objects.equals(itemDetails.getCategory(), "D-")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.d_minus);
            } else if (Objects.equals(itemDetails.getCategory(), "E")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.ic_cate_tag);
            } else if (Objects.equals(itemDetails.getCategory(), "E+")) {
                modelViewHolder.categoryImage.setImageResource(R.drawable.e_plus);
            }

            // Accessories show the raw category as "Cat-x". Other types get an upper-cased label
            // but the view is hidden.
            if (modelList.get(position).getType().equals("Accessories") || modelList.get(position).getType().equals("accessories")) {
                modelViewHolder.subCategoryText.setText("Cat-" + itemDetails.getCategory());
            } else {
                modelViewHolder.subCategoryText.setVisibility(View.GONE);
                modelViewHolder.subCategoryText.setText("Cat-" + itemDetails.getCategory().toUpperCase());
            }

            // Stock is compared as text: only the exact string "0" counts as out of stock. That
            // case swaps the wishlist and cart buttons for the out-of-stock text and the pre-order
            // button.
            if (!itemDetails.getQuantity().equals("0")) {
                modelViewHolder.wishlistButton.setVisibility(View.VISIBLE);
                modelViewHolder.addToCartButton.setVisibility(View.VISIBLE);
                modelViewHolder.outOfStockText.setVisibility(View.GONE);
                modelViewHolder.preOrderButton.setVisibility(View.GONE);
                if (!modelList.get(position).getCartQuantity().equals("")) {
                    try {
                        int qtyInt = Integer.parseInt(modelList.get(position).getQuantity());
                        int cartQty = Integer.parseInt(modelList.get(position).getCartQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                modelViewHolder.wishlistButton.setVisibility(View.GONE);
                modelViewHolder.addToCartButton.setVisibility(View.GONE);
                modelViewHolder.outOfStockText.setVisibility(View.VISIBLE);
                modelViewHolder.preOrderButton.setVisibility(View.VISIBLE);
            }

            // The full image address is ApiConfig.pendingValue followed by the item's relative
            // image path.
            System.out.println("Image URL " + ApiConfig.pendingValue + itemDetails.getImageUrl());
            AppUtils.logEvent(ApiConfig.pendingValue + itemDetails.getImageUrl());
            // TextUtils.isEmpty covers both null and "", and either one gets the no-brand
            // placeholder.
            if (!TextUtils.isEmpty(itemDetails.getImageUrl())) {
                // An IllegalStateException from the image loader is dropped so the rest of the row
                // still binds.
                try {
                    AppUtils.loadImage(context, modelViewHolder.modelImage, (ApiConfig.pendingValue + itemDetails.getImageUrl()));
                } catch (IllegalStateException e) {
                }
            } else {
                modelViewHolder.modelImage.setImageResource(R.drawable.ic_no_brand);
            }

            // The discount is parsed as a float and truncated toward zero: "12.7" gives 12, and ""
            // stays 0. Any other non-numeric text throws NumberFormatException out of the bind.
            int off = 0;
            if (!modelList.get(position).getDiscount().equals("")) {
                off = (int) Float.parseFloat(modelList.get(position).getDiscount());
            }

            // In both branches offText ends hidden. A positive discount only refreshes its hidden
            // text, for example " 12% \noff ".
            if (off > 0) {
                if (!modelList.get(position).getDiscount().equals("0")) {
                    modelViewHolder.offText.setVisibility(View.GONE);
                    modelViewHolder.offText.setText(" " + off + "% \noff ");
                }
            } else {
                modelViewHolder.offText.setText("");
                modelViewHolder.offText.setVisibility(View.GONE);
            }

            int salePrice, price;
            int finalPrice;

            // For an on-sale item, the sale price is shown with the "pricedealname" label when the
            // truncated price is above the truncated sale price. Otherwise the price is shown with
            // the "priceyaantraname" label. Example: price "999.5" and sale "899" compare as 999 >
            // 899, so 899 is shown. When the sale price is empty, neither text is set here.
            if (modelList.get(position).getIsOnSale().equals("1")) {
                if (!TextUtils.isEmpty(modelList.get(position).getSalePrice())) {
                    if ((int) Float.parseFloat(modelList.get(position).getPrice()) > (int) Float.parseFloat(modelList.get(position).getSalePrice())
                            && (int) Float.parseFloat(modelList.get(position).getPrice()) != (int) Float.parseFloat(modelList.get(position).getSalePrice())) {
                        finalPrice = (int) Float.parseFloat(modelList.get(position).getSalePrice());
                        modelViewHolder.priceText.setVisibility(View.VISIBLE);
                        modelViewHolder.priceLabel.setText(prefs.getString("pricedealname", "") + " ");
                        modelViewHolder.priceText.setText(String.valueOf(finalPrice));
                        salePrice = (int) Float.parseFloat(modelList.get(position).getPrice());
                        price = (int) Float.parseFloat(modelList.get(position).getSalePrice());
                    } else {
                        finalPrice = (int) Float.parseFloat(modelList.get(position).getPrice());
                        modelViewHolder.priceLabel.setText(prefs.getString("priceyaantraname", "") + " ");
                        modelViewHolder.priceText.setText(String.valueOf(finalPrice));
                    }
                }
            } else {
                // Items that are not on sale always show the truncated regular price under the
                // standard label.
                finalPrice = (int) Float.parseFloat(modelList.get(position).getPrice());
                modelViewHolder.priceLabel.setText(prefs.getString("priceyaantraname", "") + " ");
                modelViewHolder.priceText.setText(String.valueOf(finalPrice));
            }

            // Runs after the on-sale check and overrides it for hot-sell items. Here the sale
            // price wins only when it is above the price. Example: price 500 and sale 650 show 650
            // with the deal label, while price 650 and sale 500 show 650 with the standard label.
            if (modelList.get(position).getIsHotSell().equals("1") && !TextUtils.isEmpty(modelList.get(position).getSalePrice())) {
                if ((int) Float.parseFloat(modelList.get(position).getPrice()) < (int) Float.parseFloat(modelList.get(position).getSalePrice())
                        && (int) Float.parseFloat(modelList.get(position).getPrice()) != (int) Float.parseFloat(modelList.get(position).getSalePrice())) {
                    finalPrice = (int) Float.parseFloat(modelList.get(position).getSalePrice());
                    modelViewHolder.priceText.setVisibility(View.VISIBLE);
                    modelViewHolder.priceLabel.setText(prefs.getString("pricedealname", "") + " ");
                    modelViewHolder.priceText.setText(String.valueOf(finalPrice));
                    salePrice = (int) Float.parseFloat(modelList.get(position).getPrice());
                    price = (int) Float.parseFloat(modelList.get(position).getSalePrice());
                } else {
                    finalPrice = (int) Float.parseFloat(modelList.get(position).getPrice());
                    modelViewHolder.priceLabel.setText(prefs.getString("priceyaantraname", "") + " ");
                    modelViewHolder.priceText.setText(String.valueOf(finalPrice));
                }
            }

            // Any deal price other than "0", "0.0" or "" overrides both rules above. It forces the
            // label and price visible and shows the truncated deal price, for example "749.9" as
            // 749, under the deal label.
            if (!modelList.get(position).getDealPrice().equals("0") && !modelList.get(position).getDealPrice().equals("0.0")) {
                if (!modelList.get(position).getDealPrice().equals("")) {
                    modelViewHolder.offText.setVisibility(View.GONE);
                    modelViewHolder.priceLabel.setVisibility(View.VISIBLE);
                    modelViewHolder.priceText.setVisibility(View.VISIBLE);
                    modelViewHolder.priceLabel.setText(prefs.getString("pricedealname", "") + " ");
                    modelViewHolder.priceText.setText(String.valueOf((int) Float.parseFloat(modelList.get(position).getDealPrice())));
                }
            }

            // A non-zero prepaid amount gets an orange badge with the truncated amount, for
            // example "1500.75" as "Prepaid ₹ 1500". Otherwise the text and background are cleared
            // so a recycled row loses an old badge.
            if (!modelList.get(position).getPrepaidAmount().equals("0") && !modelList.get(position).getPrepaidAmount().equals("0.0")
                    && !modelList.get(position).getPrepaidAmount().equals("")) {
                modelViewHolder.prepaidText.setBackgroundResource(R.drawable.orenge_color_reactangle);
                modelViewHolder.prepaidText.setText("Prepaid ₹ " + (int) Float.parseFloat(modelList.get(position).getPrepaidAmount()));
            } else {
                modelViewHolder.prepaidText.setText("");
                modelViewHolder.prepaidText.setBackgroundResource(android.R.color.transparent);
            }

            if (!prefs.getString("priceMrpStatus", "").equalsIgnoreCase("ShowMRPNo")) {
                if (!itemDetails.getMrp().equals("0") && !itemDetails.getMrp().equals("0.0")) {
                    Float.parseFloat(itemDetails.getMrp());
                    if (!TextUtils.isEmpty(modelViewHolder.priceText.getText())) {
                        Float.parseFloat(modelViewHolder.priceText.getText().toString());
                    }
                } else if (!itemDetails.getSalePrice().equals("0") && !TextUtils.isEmpty(itemDetails.getSalePrice())) {
                    Float.parseFloat(itemDetails.getPrice());
                    Float.parseFloat(itemDetails.getSalePrice());
                }
            }

            if (!modelList.get(position).getOfferAmount().equals("")) {
                if (!modelList.get(position).getOfferAmount().equals("0")) {
                }
            }

            if (!modelList.get(position).getMrp().equals("0")) {
                if (!modelList.get(position).getMrp().equals("0.0")) {
                }
            }

            // A coming-soon item shows brand, model, colour and ROM in its name. It hides price,
            // wishlist, cart, pre-order, category and prepaid views, and reuses the out-of-stock
            // text as a white "Coming Soon" strip with its own drawable. Because this runs after
            // the stock check, it overrides the buttons that check made visible.
            if (modelList.get(position).getComingSoon().equals("Yes")) {
                modelViewHolder.nameText.setText(modelList.get(position).getBrandName() + " " + modelList.get(position).getModelName() + " " + modelList.get(position).getColor() + " " + modelList.get(position).getRom());
                modelViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);
                modelViewHolder.wishlistButton.setVisibility(View.GONE);
                modelViewHolder.priceText.setVisibility(View.GONE);
                modelViewHolder.priceLabel.setVisibility(View.GONE);
                modelViewHolder.outOfStockText.setVisibility(View.VISIBLE);

                modelViewHolder.outOfStockText.setText("    Coming    \nSoon");
                modelViewHolder.outOfStockText.setTextColor(context.getResources().getColor(R.color.white_color));
                modelViewHolder.outOfStockText.setBackground(context.getResources().getDrawable(R.drawable.ic_commimg_soon_stip));

                modelViewHolder.subCategoryText.setVisibility(View.GONE);
                modelViewHolder.spaceLine.setVisibility(View.GONE);
                modelViewHolder.prepaidText.setVisibility(View.GONE);
                modelViewHolder.categoryLayout.setVisibility(View.GONE);
                modelViewHolder.createDemandButton.setVisibility(View.GONE);
                modelViewHolder.addToCartButton.setVisibility(View.GONE);
                modelViewHolder.addToCartButton.setEnabled(false);
                modelViewHolder.addToCartButton.setBackground(context.getResources().getDrawable(R.color.silvercolor));
                modelViewHolder.preOrderButton.setVisibility(View.GONE);
            } else {
                // Restores the views and the drawables and colours captured in the holder
                // constructor, which a coming-soon item may have changed on this recycled holder.
                // Wishlist and cart visibility are left to the earlier stock check.
                modelViewHolder.priceText.setVisibility(View.VISIBLE);
                modelViewHolder.priceLabel.setVisibility(View.VISIBLE);
                modelViewHolder.spaceLine.setVisibility(View.VISIBLE);
                modelViewHolder.prepaidText.setVisibility(View.VISIBLE);
                modelViewHolder.categoryLayout.setVisibility(View.VISIBLE);
                modelViewHolder.addToCartButton.setEnabled(true);
                modelViewHolder.addToCartButton.setBackground(modelViewHolder.addToCartBackground);
                modelViewHolder.outOfStockText.setText("Out of stock");
                modelViewHolder.outOfStockText.setTextColor(modelViewHolder.outOfStockColors);
                modelViewHolder.outOfStockText.setBackground(modelViewHolder.outOfStockBackground);
            }
        } else if (holder instanceof LoadingViewHolder) {
            // The loading row has no data, and its spinner just runs indeterminately.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Inflates the product layout for type 0 and the loading layout for type 1. It returns null
     * for any other type, which getItemViewType never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_list_adapter, parent, false);
            ModelViewHolder holder = new ModelViewHolder(view);
            return holder;
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(view);
            return loadingViewHolder;
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The owner shows a spinner by appending null to modelList, and must remove it before
        // adding the next page's items.
        return modelList.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    //Track Loading Status
    public void finishLoading() {
        // Called by the owner once a page has been appended, so the scroll listener can trigger
        // the next load.
        this.loading = false;
    }

    /**
     * Run on the scroll callback's thread each time the threshold is reached while not loading.
     * Setting a new one replaces the old.
     */
    public void setOnLoadMoreListener(VoidCallback onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return modelList == null ? 0 : modelList.size();
    }

    /**
     * Holds one product row's views and handles its actions. The row click opens the product page.
     * The cart, wishlist and pre-order buttons route through onClick to addToCart, onWishlistClick
     * and showPreOrderDialog, which build JSON requests from the item at the holder's current
     * adapter position.
     */
    @Instrumented
    class ModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * selectedPrice records the price addToCart picked for the last cart attempt from this
         * holder.
         */
        String pendingSku = "", pendingDetail = "", selectedPrice = "";
        public TextView priceLabel, typeText, nameText, priceText, prepaidText, ramRomText;
        public CustomMediumTextView networkText;
        TextView subCategoryText;
        public Button addToCartButton, createDemandButton, preOrderButton;
        public TextView outOfStockText, offText;
        public View spaceLine;
        public ImageView modelImage;
        public LinearLayout categoryLayout;
        private ImageView categoryImage;
        public ImageView wishlistButton;
        /**
         * Default looks captured at construction. The non-coming-soon bind branch restores these
         * after a coming-soon item has restyled the views.
         */
        private Drawable addToCartBackground;
        private ColorStateList outOfStockColors;
        private Drawable outOfStockBackground;

        public ModelViewHolder(View view) {
            super(view);
            priceLabel = (TextView) view.findViewById(R.id.lable_modelOnselPricestext);
            typeText = (TextView) view.findViewById(R.id.type);
            nameText = (TextView) view.findViewById(R.id.modelNametext);
            modelImage = (ImageView) view.findViewById(R.id.model_image);
            networkText = (CustomMediumTextView) view.findViewById(R.id.networktext);
            // The network text starts hidden and every bind keeps it hidden.
            networkText.setVisibility(View.GONE);
            subCategoryText = (TextView) view.findViewById(R.id.subCategoryTextView);
            priceText = (TextView) view.findViewById(R.id.modelOnselPricestext);
            outOfStockText = (TextView) view.findViewById(R.id.out_of_stock_text);
            // Captured before any bind changes the view, so these hold the layout's original
            // out-of-stock styling.
            outOfStockColors = outOfStockText.getTextColors();
            outOfStockBackground = outOfStockText.getBackground();
            addToCartButton = (Button) view.findViewById(R.id.add_to_cart_btn);
            // The holder itself is the click listener, and onClick tells the buttons apart by view
            // id.
            addToCartButton.setOnClickListener(this);
            addToCartBackground = addToCartButton.getBackground();
            preOrderButton = (Button) view.findViewById(R.id.pre_order_btn);
            preOrderButton.setOnClickListener(this);
            offText = (TextView) view.findViewById(R.id.off_text);
            // Hidden at creation, and the discount logic in bind keeps it hidden.
            offText.setVisibility(View.GONE);
            spaceLine = view.findViewById(R.id.space_line);
            prepaidText = (TextView) view.findViewById(R.id.prepaid_amount_text);
            categoryLayout = (LinearLayout) view.findViewById(R.id.category_layout);
            createDemandButton = (Button) view.findViewById(R.id.create_demand_btn);
            this.categoryImage = (ImageView) view.findViewById(R.id.textCategoryR1R2R3R4);
            wishlistButton = (ImageView) view.findViewById(R.id.btn_wishlist);
            wishlistButton.setOnClickListener(this);
            ramRomText = (TextView) view.findViewById(R.id.model_ramRom);

            // Writes the adapter-wide registrationId each time a holder is built. Every holder
            // reads the same prefs key.
            registrationId = prefs.getString("registrationKey", "");

            // The whole row opens the product page. Coming-soon items open by their parent SKU,
            // all others by their own SKU, with "modelActivity" passed as the source. NO_POSITION
            // appears while a row is being removed or laid out, and the click is then ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String sku = "";
                    if (modelList.get(position).getComingSoon().equals("Yes")) {
                        sku = modelList.get(position).getParentSku();
                    } else {
                        sku = modelList.get(position).getSku();
                    }
                    ApiRequests.openProductBySku(context, sku, "modelActivity");
                }
            });
        }

        /**
         * Shows the given count as cart count text. For the "NewListFragment" source it also calls
         * setCartCount on newly constructed ModelListActivity and MainActivity objects. The static
         * menu bar text view is then updated, and a NullPointerException there, such as when that
         * static view is not set, is ignored.
         */
        public void showModelName(String count) {
            if (!sourceFragment.isEmpty() && sourceFragment.equals("NewListFragment")) {
                ModelListActivity modelListActivity = new ModelListActivity();
                modelListActivity.setCartCount(count);
                MainActivity mainActivity = new MainActivity();
                mainActivity.setCartCount(count);
            }
            try {
                MenuBarFrgmentActivity.cartCountText.setText(count);
            } catch (NullPointerException e) {
            }
        }

        /**
         * Builds the pre-order dialog from pre_order_layout, so the context must be an
         * AppCompatActivity or the cast fails. The four radio buttons write "1", "01 to 05", "05
         * to 10" or "10+" into qtyRange. Submit reads email, phone and registration from prefs,
         * takes the SKU at the holder's position at that moment, calls sendPreOrder, then closes
         * the dialog.
         */
        public void showPreOrderDialog() {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.pre_order_layout, null);
            dialog.setView(dialogView);
            final AlertDialog dialog2 = dialog.create();
            RadioButton firstBtn = (RadioButton) dialogView.findViewById(R.id.first_btn);
            RadioButton secabdBtn = (RadioButton) dialogView.findViewById(R.id.second_btn);
            RadioButton thirdBtn = (RadioButton) dialogView.findViewById(R.id.third_btn);
            RadioButton fouthBtn = (RadioButton) dialogView.findViewById(R.id.forth_btn);

            Button subBtn = (Button) dialogView.findViewById(R.id.sub_btn);

            firstBtn.setChecked(true);
            // Kept in step with the pre-checked first button, because qtyRange is adapter-wide and
            // may still hold an earlier dialog's choice.
            qtyRange = "1";

            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qtyRange = "1";
                }
            });

            secabdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qtyRange = "01 to 05";
                }
            });

            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qtyRange = "05 to 10";
                }
            });

            fouthBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qtyRange = "10+";
                }
            });
            subBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String emailId = prefs.getString("emailKey", "");
                    String registrationId = ModelListAdapter.this.prefs.getString("registrationKey", "");
                    String sku = ModelListAdapter.this.modelList.get(getAdapterPosition()).getSku();
                    String mobile = prefs.getString("phoneKey", "");
                    sendPreOrder(registrationId, sku, emailId, mobile, qtyRange);
                    dialog2.dismiss();
                }
            });
            dialog2.show();
        }

        /**
         * Posts RegId and ItemSKU to the wishlist delete endpoint. Each "Deleted Successfully"
         * result turns the heart grey, drops the SKU from ApiConfig.recentSearches and clears the
         * item's wishlisted flag in modelList through AppUtils.setWishlisted. The progress dialog
         * is closed on success, on parse failure and on error.
         */
        public void removeFromWishlist(String registrationId, String sku) {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegId", registrationId);
                jsonObject.put("ItemSKU", sku);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.deleteWishlistUrl;
            // The request is handed to AsyncTaskInstrumentation.execute with an empty parameter
            // array, and its response arrives in transform or onError.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url,
                    JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray tempArray = new JSONArray(response);
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject object = tempArray.getJSONObject(i);
                            // A missing or null Result is read as "", which matches nothing and
                            // leaves the row unchanged.
                            String result = object.isNull("Result") ? "" : object.getString("Result");
                            if (result.equals("Deleted Successfully")) {
                                wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                ApiConfig.recentSearches.remove(sku);
                                AppUtils.setWishlisted(modelList, sku, false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                    return response;
                }

                @Override
                public void onError(String response) {
                    progressDialog.dismiss();
                }
            }), new String[0]);
        }

        /**
         * Adds one unit of the item at the holder's position to the cart. It refreshes
         * registrationNo, chooses selectedPrice, builds the request JSON and posts it with
         * ApiRequests.postNetworkJson. The response handler reports any status other than "item
         * added" in a message box, and passes the count of added items to showModelName.
         */
        public void addToCart() {
            AppUtils.logMessage("UtmSource ", ApiConfig.bidStatus);
            int key = getAdapterPosition();
            if (key == RecyclerView.NO_POSITION) {
                return;
            }
            // Re-opens the same prefs file so the latest registration key is used, and keeps any
            // earlier registrationNo if the key is missing.
            prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            if (prefs.contains("registrationKey")) {
                registrationNo = prefs.getString("registrationKey", "");
            }

            // ApiConfig.bidStatus is replaced with the current log buffer text. The previous value
            // was logged just above, and the new one becomes the request's UtmSource.
            ApiConfig.bidStatus = ApiConfig.logBuffer.toString();

            // selectedPrice follows this order. On-sale items take the sale price in both
            // sub-branches, and other items take the price. Then hot-sell items take the sale
            // price when it is above the price, otherwise the price. Example: hot-sell with price
            // 400 and sale 450 gives "450".
            if (modelList.get(key).getIsOnSale().equals("1")) {
                if (!TextUtils.isEmpty(modelList.get(key).getSalePrice()) && (int) Float.parseFloat(modelList.get(key).getPrice()) > (int) Float.parseFloat(modelList.get(key).getSalePrice())
                        && (int) Float.parseFloat(modelList.get(key).getPrice()) != (int) Float.parseFloat(modelList.get(key).getSalePrice())) {
                    String skumain = modelList.get(key).getSku();
                    String customerId = registrationNo;
                    String orgin_price = modelList.get(key).getPrice();
                    String sale_pricemain = modelList.get(key).getSalePrice();
                    String qutaity = modelList.get(key).getRemainingQuantity();
                    String usersl = ApiConfig.bidStatus.replaceAll(" ", "%20");
                    selectedPrice = modelList.get(key).getSalePrice();
                } else {
                    String skumain = modelList.get(key).getSku();
                    String customerId = registrationNo;
                    String orgin_price = modelList.get(key).getPrice();
                    String sale_pricemain = modelList.get(key).getPrice();
                    String qutaity = modelList.get(key).getRemainingQuantity();
                    String usersl = ApiConfig.bidStatus.replaceAll(" ", "%20");
                    selectedPrice = modelList.get(key).getSalePrice();
                }
            } else {
                String skumain = modelList.get(key).getSku();
                String customerId = registrationNo;
                String orgin_price = modelList.get(key).getPrice();
                String sale_pricemain = modelList.get(key).getPrice();
                String qutaity = modelList.get(key).getRemainingQuantity();
                String usersl = ApiConfig.bidStatus.replaceAll(" ", "%20");
                selectedPrice = modelList.get(key).getPrice();
            }
            if (modelList.get(key).getIsHotSell().equals("1")) {
                if (!TextUtils.isEmpty(modelList.get(key).getSalePrice()) && (int) Float.parseFloat(modelList.get(key).getPrice()) < (int) Float.parseFloat(modelList.get(key).getSalePrice())
                        && (int) Float.parseFloat(modelList.get(key).getPrice()) != (int) Float.parseFloat(modelList.get(key).getSalePrice())) {
                    selectedPrice = modelList.get(key).getSalePrice();
                    String skumain = modelList.get(key).getSku();
                    String customerId = registrationNo;
                    String orgin_price = modelList.get(key).getPrice();
                    String sale_pricemain = modelList.get(key).getSalePrice();
                    String qutaity = modelList.get(key).getRemainingQuantity();
                    String usersl = ApiConfig.bidStatus.replaceAll(" ", "%20");
                } else {
                    String skumain = modelList.get(key).getSku();
                    String customerId = registrationNo;
                    String orgin_price = modelList.get(key).getPrice();
                    String sale_pricemain = modelList.get(key).getPrice();
                    String qutaity = modelList.get(key).getRemainingQuantity();
                    String usersl = ApiConfig.bidStatus.replaceAll(" ", "%20");
                    selectedPrice = modelList.get(key).getPrice();
                }
            }

            AppUtils.logEvent("Add Cart Activity....");
            cartDialog.show();
            // Quantity is always "1". On-sale items send Flag "D" with the sale price, and all
            // others send Flag "A" with the regular price. IsHotSell is reset to "0" either way.
            // Hot-sell items then switch to Flag "D" with the sale price and IsOnSale "0". For
            // example, an item with IsOnSale "0" and IsHotSell "1" ends up as Flag "D", sale
            // price, IsOnSale "0", IsHotSell "0".
            JSONObject attributes = new JSONObject();
            try {
                attributes.put("RegId", registrationNo);
                attributes.put("Sku", modelList.get(key).getSku());
                attributes.put("Price", modelList.get(key).getPrice());
                attributes.put("Quantity", "1");
                attributes.put("IsOnSale", modelList.get(key).getIsOnSale());
                attributes.put("IsHotSell", modelList.get(key).getIsHotSell());
                if (modelList.get(getAdapterPosition()).getIsOnSale().equals("1")) {
                    attributes.put("Flag", "D");
                    attributes.put("SalePrice", modelList.get(key).getSalePrice());
                    attributes.put("IsHotSell", "0");
                } else {
                    attributes.put("Flag", "A");
                    attributes.put("SalePrice", modelList.get(key).getPrice());
                    attributes.put("IsHotSell", "0");
                }
                if (modelList.get(getAdapterPosition()).getIsHotSell().equals("1")) {
                    attributes.put("Flag", "D");
                    attributes.put("SalePrice", modelList.get(key).getSalePrice());
                    attributes.put("IsOnSale", "0");
                }
                // Spaces in the log text are sent as "%20", for example "home page" becomes
                // "home%20page".
                attributes.put("UtmSource", ApiConfig.bidStatus.replaceAll(" ", "%20"));
                attributes.put("AccessoriesAmount", "0");
                attributes.put("AccessoriesFlag", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Walks the response array and skips objects without Status. "Already Added" shows a
            // brand/model message and stops. "item added", in any case, adds to the count. Any
            // other status is shown in a message box and stops. An early return skips the progress
            // dialog dismissal and the count update.
            ApiRequests.postNetworkJson(context, attributes, new StringTransformer() {
                @Override
                public String transform(String response) {
                    cartDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        int itemCount = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tempObject = (JSONObject) jsonArray.get(i);
                            if (!tempObject.isNull("Status")) {
                                if (tempObject.getString("Status").equals("Already Added")) {
                                    MessageBoxDialog confirmationDialog = new MessageBoxDialog(context);
                                    confirmationDialog.show();
                                    confirmationDialog.setMessage(modelList.get(key).getBrandName(), modelList.get(key).getModelName() + "  already added in cart");
                                    return "";
                                } else if (tempObject.getString("Status").equalsIgnoreCase("item added")) {
                                    itemCount += 1;
                                } else {
                                    MessageBoxDialog confirmationDialog = new MessageBoxDialog(context);
                                    confirmationDialog.show();
                                    confirmationDialog.setMessage("Message", tempObject.getString("Status"));
                                    return "";
                                }
                            }
                        }
                        progressDialog.dismiss();
                        if (itemCount != 0) {
                            // The count is the number of "item added" entries in this response,
                            // for example "1" for a single add. When it is zero the cart count
                            // text is left alone.
                            showModelName(String.valueOf(itemCount));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                    return response;
                }
            });
        }

        /**
         * progressDialog is dismissed in transform and in onError.
         */
        public void sendPreOrder(String regID, String sku, String email, String mobile, String qty) {
            // Shows the progress dialog and looks up the app version on every call. It then posts
            // UserId, Sku, Email, MobNo, QtyRange and "Android" plus the version to the notify
            // endpoint. Each element of the response array opens its own non-cancelable
            // RequestErrorDialog with that element's Message, or "" when it is null.
            progressDialog.show();
            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.notifyRequestUrl;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("UserId", regID);
                jsonObject.put("Sku", sku);
                jsonObject.put("Email", email);
                jsonObject.put("MobNo", mobile);
                jsonObject.put("QtyRange", qty);
                // With a version name of "3.1" this sends "Android3.1". If the lookup failed, the
                // previous appVersion is used.
                jsonObject.put("AndroidVersion", "Android" + appVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url,
                    JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray tempArray = new JSONArray(response);
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject object = tempArray.getJSONObject(i);
                            String result = object.isNull("Message") ? "" : object.getString("Message");
                            Dialog dialog = new RequestErrorDialog(context, result);
                            dialog.show();
                            dialog.setCancelable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return response;
                }

                @Override
                public void onError(String response) {
                    progressDialog.dismiss();
                }
            }), new String[0]);
        }

        /**
         * Replaces ApiConfig.recentSearches with a new empty list, then posts Flag,
         * RegistrationNo, ItemSKU, Quantity and Price to the wishlist save endpoint. If any result
         * says "Already Added", removeFromWishlist runs instead, so the heart button works as a
         * toggle. Otherwise each element turns the heart red, records the SKU and marks the item
         * wishlisted in modelList. transform always returns "".
         */
        public void addToWishlist(final String registrationId, final String sku, String price, String quantity, String flag) {
            progressDialog.show();
            ApiConfig.recentSearches = new ArrayList<>();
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
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url,
                    JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray tempArray = new JSONArray(response);
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject object = tempArray.getJSONObject(i);
                            // The check runs per element, so elements before an "Already Added"
                            // one have already been applied when the removal starts. The removal
                            // shows the progress dialog again and dismisses it in its own
                            // callbacks.
                            if (!object.isNull("Result") && object.getString("Result").equals("Already Added")) {
                                removeFromWishlist(registrationId, sku);
                                return "";
                            }
                            wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_red);
                            ApiConfig.recentSearches.add(sku);
                            AppUtils.setWishlisted(modelList, sku, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(String response) {
                    progressDialog.dismiss();
                }
            }), new String[0]);
        }

        /**
         * Sends the item at the holder's position to addToWishlist with quantity "1", using the
         * registration key freshly read from prefs. It also picks the price and flag that tag the
         * saved wishlist entry.
         */
        public void onWishlistClick() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String regID = registrationNo;
            String sku = modelList.get(position).getSku();
            registrationNo = prefs.getString("registrationKey", "");

            String originalPrice = "", flag = "";
            // An on-sale item uses its sale price with flag "D" only when the truncated price is
            // above the truncated sale price. Example: price 1200 and sale 999 give "999"/"D". An
            // empty sale price or sale 1300 falls back to the price with "A". Items not on sale
            // always use the price with "A".
            if (modelList.get(position).getIsOnSale().equals("1")) {
                if (!TextUtils.isEmpty(modelList.get(position).getSalePrice()) && (int) Float.parseFloat(modelList.get(position).getPrice()) > (int) Float.parseFloat(modelList.get(position).getSalePrice())
                        && (int) Float.parseFloat(modelList.get(position).getPrice()) != (int) Float.parseFloat(modelList.get(position).getSalePrice())) {
                    originalPrice = modelList.get(position).getSalePrice();
                    flag = "D";
                } else {
                    originalPrice = modelList.get(position).getPrice();
                    flag = "A";
                }
            } else {
                originalPrice = modelList.get(position).getPrice();
                flag = "A";
            }
            // For hot-sell items this overrides the on-sale choice. The sale price is used with
            // flag "D" when the truncated sale price exceeds the truncated price; otherwise the
            // price is used with flag "A".
            if (modelList.get(position).getIsHotSell().equals("1")) {
                if (!TextUtils.isEmpty(modelList.get(position).getSalePrice()) && (int) Float.parseFloat(modelList.get(position).getPrice()) < (int) Float.parseFloat(modelList.get(position).getSalePrice())
                        && (int) Float.parseFloat(modelList.get(position).getPrice()) != (int) Float.parseFloat(modelList.get(position).getSalePrice())) {
                    originalPrice = modelList.get(position).getSalePrice();
                    flag = "D";
                } else {
                    originalPrice = modelList.get(position).getPrice();
                    flag = "A";
                }
            }
            // Quantity is always "1" for a wishlist save.
            addToWishlist(registrationNo, sku, originalPrice, "1", flag);
        }

        public void onBuyNowClick() {
        }

        /**
         * Routes clicks from the registered buttons by view id. The cart button checks for
         * NO_POSITION first, and addToCart repeats that check on its own. The wishlist button goes
         * to onWishlistClick, and the pre-order button opens the quantity dialog.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_to_cart_btn:
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String originalPrice = "";
                    if (modelList.get(position).getIsHotSell().equals("1") || modelList.get(position).getIsOnSale().equals("1")) {
                        originalPrice = modelList.get(position).getSalePrice();
                    } else {
                        originalPrice = modelList.get(position).getPrice();
                    }
                    String onSale = modelList.get(position).getIsOnSale();
                    String hotSell = modelList.get(position).getIsHotSell();
                    String sku = modelList.get(position).getSku();
                    addToCart();
                    break;
                case R.id.btn_wishlist:
                    onWishlistClick();
                    break;
                case R.id.pre_order_btn:
                    showPreOrderDialog();
                    break;
                case R.id.buynowbtn:
                    position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    originalPrice = "";
                    if (modelList.get(position).getIsHotSell().equals("1") || modelList.get(position).getIsOnSale().equals("1")) {
                        originalPrice = modelList.get(position).getSalePrice();
                    } else {
                        originalPrice = modelList.get(position).getPrice();
                    }
                    onSale = modelList.get(position).getIsOnSale();
                    hotSell = modelList.get(position).getIsHotSell();
                    sku = modelList.get(position).getSku();
                    onBuyNowClick();
                    break;
            }
        }
    }

    /**
     * Row for a null list entry. It only holds the progress bar from item_loading, and
     * onBindViewHolder sets that bar to indeterminate.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
