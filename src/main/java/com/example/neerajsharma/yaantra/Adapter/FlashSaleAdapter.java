/*
 * Binds a RecyclerView of flash-sale products to cards showing prices, MRP, stock, grade and a
 * deal countdown, and sends cart, wishlist and pre-order requests from each card's buttons.
 * onBindViewHolder fills a card from items and from price labels in the "Customerdetail"
 * preferences. When the last row is bound, it asks ModelListActivity to load the next page, using
 * that activity's stored request params plus an advancing page index. Each holder, when created,
 * starts a countdown to the first item's deal end and adds it to the shared timers list.
 * cancelTimers stops these countdowns, and a countdown that finishes closes the hosting activity.
 * Click handlers re-read registrationKey at click time, choose the deal or plain price, and post
 * JSON; their callbacks update the heart icon, the item's wishlisted flag or the cart badge, or
 * show a dialog.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MessageBoxDialog;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.NetCorePackage.PayloadBuilder;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yaantraretailer.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FlashSaleAdapter extends RecyclerView.Adapter<FlashSaleAdapter.FlashSaleViewHolder> {

    /**
     * Used for preferences, dialogs, image loading and requests; showPreOrderDialog casts it to
     * AppCompatActivity and the countdown's onFinish casts it to Activity, so it must be an
     * activity context.
     */
    public Context context;
    /**
     * Backs getItemCount and every bind and click; its first element supplies the deal times for
     * every holder's countdown.
     */
    public ArrayList<ItemDetails> items;
    /**
     * Filled by initTimer from the first item's deal times.
     */
    public String dealEndTime = "", dealStartTime = "";
    public ArrayList<ItemDetails> filteredItems;
    public SharedPreferences preferences;
    /**
     * registrationId starts empty and is replaced by registrationKey from preferences only when
     * that key exists, at each wishlist or add-to-cart click.
     */
    String registrationId = "",registrationNo="";
    String pendingFilter = "";
    /**
     * Written by the add-to-cart click (deal or plain price) and read by the PayloadBuilder call
     * after a confirmed add.
     */
    String salePrice = "";
    /**
     * pageIndex is the next page number to request; it starts at 2, and each paging request sends
     * it and then adds one.
     */
    public int maxItems = 1000, pageIndex = 2;
    /**
     * -1 never equals a list size, so the first time the last row is bound a page request always
     * goes out.
     */
    public int lastRequestedCount = -1;
    /**
     * Set by the pre-order dialog's radio buttons; reset to "1" each time the dialog opens.
     */
    String preOrderRange = "1";
    /**
     * Set from the package versionName in submitPreOrder; keeps its earlier value, initially
     * empty, if the lookup fails.
     */
    String appVersion = "";
    /**
     * The holders' countdowns, cancelled by cancelTimers when the screen is destroyed.
     */
    private final ArrayList<CountDownTimer> timers = new ArrayList<>();


    /**
     * items is kept as the list passed in, not copied; filteredItems starts empty.
     */
    public FlashSaleAdapter(ArrayList<ItemDetails> items, Context context) {
        this.items = items;
        this.context = context;
        filteredItems = new ArrayList<>();
        // The click handlers reload this same "Customerdetail" file, so
        // they read the registration key as it stands at click time.
        this.preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);

    }

    /** Stops every holder's countdown, so none keeps the screen or closes it once it is gone. */
    public void cancelTimers() {
        for (int i = 0; i < timers.size(); i++) {
            timers.get(i).cancel();
        }
        // Clearing drops the references, so a later call has nothing left to stop and new holders
        // start a fresh list.
        timers.clear();
    }

    @Override
    public FlashSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // holder constructor then starts that row's countdown.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flash_sale_adpter, parent, false);
        return new FlashSaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlashSaleViewHolder holder, int position) {

        // Both branches hide cardView, so it is gone at every position.
        if (position == 0) {
            holder.cardView.setVisibility(View.GONE);

        } else {
            holder.cardView.setVisibility(View.GONE);

        }


        // Only these two spellings hide the grade badge; any other category, including other
        // casings, shows it.
        if (items.get(position).getCategory().equals("Accessories") || items.get(position).getCategory().equals("accessories")) {
            holder.ratingImage.setVisibility(View.GONE);
        } else {
            holder.ratingImage.setVisibility(View.VISIBLE);
        }

        // Only the exact string "0" counts as out of stock: the card then swaps add-to-cart and
        // wishlist for pre-order and shows the out-of-stock label.
        if (items.get(position).getStock().equals("0")) {
            holder.preOrderButton.setVisibility(View.VISIBLE);
            holder.addCartButton.setVisibility(View.GONE);
            holder.wishlistButton.setVisibility(View.GONE);
            holder.outOfStockText.setVisibility(View.VISIBLE);
        } else {
            holder.preOrderButton.setVisibility(View.GONE);
            holder.addCartButton.setVisibility(View.VISIBLE);
            holder.wishlistButton.setVisibility(View.VISIBLE);
            holder.outOfStockText.setVisibility(View.GONE);
        }


        // Each bind sets the icon from isWishlisted, so a recycled row doesn't keep the previous
        // item's heart; the wishlist callbacks update both the icon and this flag.
        if (items.get(position).isWishlisted()) {
            holder.wishlistButton.setBackgroundResource(R.drawable.wishlistred);
        } else {

            holder.wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
        }


        String imgUrl = items.get(position).getImage();
        // TextUtils.isEmpty is true for null as well as for empty, so either shows the
        // placeholder; otherwise the stored path is appended to ApiConfig.pendingValue.
        if (!TextUtils.isEmpty(imgUrl)) {
            AppUtils.loadImage(context, holder.productImage, ApiConfig.pendingValue + items.get(position).getImage());
        } else {
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }

        String result = "";
        if (items.get(position).getTitle().length() >= 2) {
            result = items.get(position).getTitle().substring(0, 2).toUpperCase();
        }

        holder.productName.setText(items.get(position).getBrand() + "-" + items.get(position).getModel());
        // Objects.equals tolerates a null grade, which then matches none of the four badges.
        if (Objects.equals(items.get(position).getGrade(), "R1")) {
            holder.ratingImage.setImageResource(R.drawable.rrr_one);
        } else if (Objects.equals(items.get(position).getGrade(), "R2")) {
            holder.ratingImage.setImageResource(R.drawable.r_two);
        } else if (Objects.equals(items.get(position).getGrade(), "R3")) {
            holder.ratingImage.setImageResource(R.drawable.r_three);
        } else if (Objects.equals(items.get(position).getGrade(), "R4")) {
            holder.ratingImage.setImageResource(R.drawable.r_four);
        }

        holder.categoryText.setText(items.get(position).getCategory());
        // offText gets its text here, but both branches keep it hidden.
        if (!items.get(position).getDiscount().equals("")) {
            holder.offText.setText(items.get(position).getDiscount() + "% off ");
            holder.offText.setVisibility(View.GONE);
        } else {
            holder.offText.setVisibility(View.GONE);
        }

        // For an on-sale item with a deal price, the integer parts of price and deal price decide
        // the layout; an on-sale item with an empty deal price changes no price views here.
        if (items.get(position).getIsOnSale().equals("1")) {
            if (!TextUtils.isEmpty(items.get(position).getDealPrice())) {

                // Example: price "1299.50" and deal "999" give 1299 against 999, so the deal label
                // and 999 show, with 1299 struck through under the plain label; "999.9" and
                // "999.2" both truncate to 999 and show as one plain price. Float.parseFloat
                // throws NumberFormatException for a non-numeric string, and that exception leaves
                // the bind.
                if ((int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(items.get(position).getDealPrice())) {

                    holder.dealPrice.setVisibility(View.VISIBLE);
                    holder.secondPrice.setVisibility(View.VISIBLE);
                    holder.firstPrice.setText(preferences.getString("pricedealname", ""));
                    holder.dealPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getDealPrice())));
                    holder.secondPrice.setText(preferences.getString("priceyaantraname", ""));
                    holder.ourPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
                    holder.ourPrice.setPaintFlags(holder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    Float.parseFloat(items.get(position).getPrice());
                    Float.parseFloat(items.get(position).getDealPrice());

                    holder.ourPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.firstPrice.setText(preferences.getString("priceyaantraname", ""));
                    holder.dealPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
                    holder.ourPrice.setText("");
                    holder.ourPrice.setVisibility(View.GONE);
                    holder.secondPrice.setVisibility(View.GONE);
                }
            }



        }else {

            // Items not on sale show the plain label and the truncated price, with the
            // struck-through price and its label hidden.
            holder.firstPrice.setText(preferences.getString("priceyaantraname", ""));
            holder.dealPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
            holder.ourPrice.setText("");
            holder.ourPrice.setVisibility(View.GONE);
            holder.secondPrice.setVisibility(View.GONE);

        }
        // The hot-sell block runs after the on-sale one, using the same integer comparison, and
        // when it applies it overwrites the labels and prices that block set.
        if (items.get(position).getIsHotSell().equals("1")) {

            if (!TextUtils.isEmpty(items.get(position).getDealPrice())) {

                if ((int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(items.get(position).getDealPrice())) {

                    holder.dealPrice.setVisibility(View.VISIBLE);
                    holder.secondPrice.setVisibility(View.VISIBLE);
                    holder.firstPrice.setText(preferences.getString("pricedealname", ""));
                    holder.dealPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getDealPrice())));
                    holder.secondPrice.setText(preferences.getString("priceyaantraname", ""));
                    holder.ourPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
                    holder.ourPrice.setPaintFlags(holder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    Float.parseFloat(items.get(position).getPrice());
                    Float.parseFloat(items.get(position).getDealPrice());

                    holder.ourPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.firstPrice.setText(preferences.getString("priceyaantraname", ""));
                    holder.dealPrice.setText(String.valueOf((int) Float.parseFloat(items.get(position).getPrice())));
                    holder.ourPrice.setText("");
                    holder.secondPrice.setVisibility(View.GONE);
                }
            }
        }
        // Only the exact string "0" hides the amount: "250.75" shows as "Prepaid ₹ 250", and "0.0"
        // shows as "Prepaid ₹ 0".
        if (!items.get(position).getPrepaidAmount().equals("0")) {
            holder.prepaidAmountText.setText("Prepaid ₹ " + (int) Float.parseFloat(items.get(position).getPrepaidAmount()));
        } else {
            holder.prepaidAmountText.setText("");
            holder.prepaidAmountText.setBackgroundResource(android.R.color.transparent);
        }

        // These two views get their visibility set again at the end of the MRP logic, which checks
        // this same setting.
        if (preferences.getString("priceMrpStatus", "").equalsIgnoreCase("ShowMRPNo")) {
            holder.thirdPrice.setVisibility(View.GONE);
            holder.mrpPrice.setVisibility(View.GONE);
        }

        // The discount is truncated to an int, with empty counting as 0: "12.5" gives 12, and
        // "0.4" gives 0, which hides the MRP below.
        int offMain = 0;
        if (items.get(position).getDiscount().equals(""))
            offMain = 0;
        else
            offMain = (int) Float.parseFloat(items.get(position).getDiscount());


        if (offMain > 0) {
            if (!items.get(position).getDiscount().equals("0")) {
                holder.offText.setVisibility(View.GONE);
                holder.offText.setText(" " + (int) Float.parseFloat(items.get(position).getDiscount()) + "%\n OFF ");
                String mrpPrice = String.valueOf((int) Float.parseFloat(items.get(position).getMrp()));
                holder.mrpPrice.setText(mrpPrice);
                holder.mrpPrice.setPaintFlags(holder.mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.thirdPrice.setText(preferences.getString("priceMrpname", ""));
            }
        } else {
            holder.offText.setText("");
            holder.mrpPrice.setVisibility(View.GONE);
            holder.thirdPrice.setVisibility(View.GONE);
        }
        // The MRP text and label are set for every row; only the visibility logic below decides
        // whether they appear.
        holder.thirdPrice.setText(preferences.getString("priceMrpname", ""));
        String mrpPrice = String.valueOf((int) Float.parseFloat(items.get(position).getMrp()));
        holder.mrpPrice.setText(mrpPrice);
        holder.mrpPrice.setPaintFlags(holder.mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the exact strings "0" and "0.0" count as no MRP. Otherwise the MRP shows when the
        // discount is at least 1 and priceMrpStatus isn't ShowMRPNo in any casing.
        if (items.get(position).getMrp().equals("0") || items.get(position).getMrp().equals("0.0")) {
            holder.mrpPrice.setVisibility(View.GONE);
            holder.thirdPrice.setVisibility(View.GONE);
        } else {
            if (offMain > 0 && !preferences.getString("priceMrpStatus", "").equalsIgnoreCase("ShowMRPNo")) {
                holder.mrpPrice.setVisibility(View.VISIBLE);
                holder.thirdPrice.setVisibility(View.VISIBLE);
            } else {
                holder.mrpPrice.setVisibility(View.GONE);
                holder.thirdPrice.setVisibility(View.GONE);
            }
        }

        // Binding the last position sends a request and advances pageIndex once for each list
        // size, so binding the same row again sends nothing.
        if (position == getItemCount() - 1 && getItemCount() != lastRequestedCount) {
            lastRequestedCount = getItemCount();

            // Last item bound: request the next page with the current request parameters
            JSONObject json = new JSONObject();
            try {
                // requestParams must be a JSON object string; if it fails to parse, the catch
                // below prints the error and loadModels still receives an empty object.
                JSONObject jsonObj = new JSONObject(ModelListActivity.requestParams);
                Iterator i = jsonObj.keys();
                String key = "";

                // Every key is copied into a fresh object, so the page fields are added without
                // altering requestParams; a key that fails to copy is skipped.
                while (i.hasNext()) {
                    key = i.next().toString();
                    try {
                        json.put(key, jsonObj.get(key));
                    } catch (JSONException e) {
                    }
                }
                // The post-increment sends the current page and then advances. Example: with 20
                // rows, binding row 19 sends PageIndex 2; once the list grows to 40, binding row
                // 39 sends 3. If a page adds no rows, the size stays 20 and no further request
                // goes out.
                json.put("PageIndex", pageIndex++);
                json.put("PageSize", ModelListActivity.pageSize);
                System.out.println("Json Value Print " + json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The next page is loaded through ModelListActivity, not this adapter; its static
            // instance must already be set when the last row binds.
            ModelListActivity.instance.loadModels(ModelListActivity.listUrl, json.toString());


        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one card's views and its own LoadingDialog; the constructor wires the clicks and
     * starts this holder's countdown.
     */
    @Instrumented
    class FlashSaleViewHolder extends RecyclerView.ViewHolder {


        public TextView productName;
        public TextView categoryText;
        public TextView offText;
        public TextView dealPrice;
        public TextView ourPrice,secondPrice,firstPrice,thirdPrice;
        public RelativeLayout cardContainer;
        public TextView mrpPrice,prepaidAmountText,leftTime;
        public ImageView productImage, wishlistButton;
        ImageView ratingImage;
        public Button addCartButton,preOrderButton;
        public CardView cardView;
        public TextView outOfStockText;
        public LoadingDialog loadingDialog;

        public FlashSaleViewHolder(View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.product_name);
            cardView = itemView.findViewById(R.id.card_view1);
            cardContainer=itemView.findViewById(R.id.card_view);
            ratingImage=itemView.findViewById(R.id.R1R2R3R4);
            dealPrice =itemView.findViewById(R.id.deal_price);
            ourPrice =itemView.findViewById(R.id.our_price);
            offText =itemView.findViewById(R.id.off_text);
            leftTime=itemView.findViewById(R.id.left_time);
            categoryText=itemView.findViewById(R.id.category_text);
            // One LoadingDialog per holder, shown by the wishlist and pre-order requests and
            // dismissed when their responses arrive.
            loadingDialog = new LoadingDialog(context);
            mrpPrice=itemView.findViewById(R.id.mrp_price);
            addCartButton=itemView.findViewById(R.id.add_cart_btn);
            wishlistButton =itemView.findViewById(R.id.btn_wishlist);
            firstPrice=itemView.findViewById(R.id.first_price);
            secondPrice=itemView.findViewById(R.id.secound_price);
            thirdPrice=itemView.findViewById(R.id.third_price);
            prepaidAmountText=itemView.findViewById(R.id.prepaid_amount_text);
            preOrderButton=itemView.findViewById(R.id.pre_order_btn);
            outOfStockText=itemView.findViewById(R.id.out_of_stock_text);
            // Runs during construction and reads items.get(0), so it needs at least one item in
            // the list.
            initTimer();

            cardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                       // The position is read at click time; NO_POSITION means the row has no
                       // current adapter position, so the click is ignored.
                       int position = getAdapterPosition();
                       if (position == RecyclerView.NO_POSITION) {
                           return;
                       }
                        // Opens the product by SKU, passing "modelActivity" as the caller tag.
                        ApiRequests.openProductBySku(context,items.get(position).getSku(),"modelActivity");
                }
            });

            wishlistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    String previousRegistrationId = registrationId;
                    String sku = items.get(position).getSku();
                    String salePrice = "", flag = "A";

                    // Flag "D" with the deal price applies when the item is on sale or hot sell
                    // and the deal price's integer part is below the price's; otherwise it is "A"
                    // with the price. Example: price 1500 and deal 1200 give D and 1200; price
                    // 1200 and deal 1500 give A and 1200.
                    if (items.get(position).getIsOnSale().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(position).getDealPrice()) && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getDealPrice())
                                && (int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(items.get(position).getDealPrice())) {
                            salePrice = items.get(position).getDealPrice();
                            flag = "D";
                        } else {
                            salePrice = items.get(position).getPrice();
                            flag = "A";
                        }
                    }
                    else {
                        salePrice = items.get(position).getPrice();
                        flag = "A";
                    }
                    // This block runs last and uses the same test, so it only confirms or resets
                    // what the on-sale block chose.
                    if (items.get(position).getIsHotSell().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(position).getDealPrice()) && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getDealPrice())
                                && (int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(items.get(position).getDealPrice())) {
                            salePrice = items.get(position).getDealPrice();
                            flag = "D";
                        } else {
                            salePrice = items.get(position).getPrice();
                            flag = "A";
                        }
                    }


                    // Reloaded at click time, so a key saved after the adapter was built is seen;
                    // without a registrationKey, the previous registrationId, initially empty, is
                    // sent.
                    preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    if (preferences.contains("registrationKey")) {
                        registrationId = preferences.getString("registrationKey", "");
                    }

                    // Passes the adapter field that the lines above just refreshed; the response
                    // then sets the heart, or toggles it off through removeFromWishlist.
                    addToWishlist(FlashSaleAdapter.this.registrationId,sku, salePrice, "1", flag);
                }
            });

            //add cart items
            addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    if (preferences.contains("registrationKey")) {
                        registrationId = preferences.getString("registrationKey", "");
                    }

                    // This chain writes the adapter's salePrice field, since no local of that name
                    // exists here, and the payload built after a confirmed add reads that field.
                    if (items.get(position).getIsOnSale().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(position).getDealPrice()) && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getDealPrice())
                                && (int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(items.get(position).getDealPrice())) {
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String price = items.get(position).getPrice();
                            String itemSalePrice = items.get(position).getDealPrice();
                            String UtmSource = ApiConfig.bidStatus.replaceAll(" ", "%20");

                            salePrice = items.get(position).getDealPrice();
                        } else {
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String price = items.get(position).getPrice();
                            String itemSalePrice = items.get(position).getPrice();
                            String UtmSource = ApiConfig.bidStatus.replaceAll(" ", "%20");
                            salePrice = items.get(position).getPrice();
                        }
                    }
                    else {
                        String sku = items.get(position).getSku();
                        String regId = registrationId;
                        String price = items.get(position).getPrice();
                        String itemSalePrice = items.get(position).getPrice();
                        String UtmSource = ApiConfig.bidStatus.replaceAll(" ", "%20");
                        salePrice = items.get(position).getPrice();
                    }
                    if (items.get(position).getIsHotSell().equals("1")) {
                        if (!TextUtils.isEmpty(items.get(position).getDealPrice()) && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getDealPrice())
                                && (int) Float.parseFloat(items.get(position).getPrice()) != (int) Float.parseFloat(items.get(position).getDealPrice())) {
                            salePrice = items.get(position).getDealPrice();
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String price = items.get(position).getPrice();
                            String itemSalePrice = items.get(position).getDealPrice();

                            String UtmSource = ApiConfig.bidStatus.replaceAll(" ", "%20");

                        } else {
                            String sku = items.get(position).getSku();
                            String regId = registrationId;
                            String price = items.get(position).getPrice();
                            String itemSalePrice = items.get(position).getDealPrice();
                            String UtmSource = ApiConfig.bidStatus.replaceAll(" ", "%20");
                            salePrice = items.get(position).getPrice();


                        }
                    }


                    // A new dialog is created for each click; the response callback dismisses it
                    // first, whatever the response holds.
                    final LoadingDialog progressDialog = new LoadingDialog(context);
                    progressDialog.show();

                    JSONObject jsonObject = new JSONObject();


                    // If a put fails, the exception is printed and the partial object is still
                    // posted.
                    try {
                        jsonObject.put("RegId", registrationId);
                        jsonObject.put("Sku", items.get(position).getSku());
                        jsonObject.put("Price", items.get(position).getPrice());
                        jsonObject.put("Quantity", "1");
                        jsonObject.put("IsOnSale", items.get(position).getIsOnSale());
                        jsonObject.put("IsHotSell", items.get(position).getIsHotSell());
                    // Like salePrice above, Flag and SalePrice here send "D" with the deal price
                    // only for an on-sale or hot-sell item whose deal price is lower.
                    if ((items.get(position).getIsOnSale().equals("1") || items.get(position).getIsHotSell().equals("1"))
                            && !TextUtils.isEmpty(items.get(position).getDealPrice())
                            && (int) Float.parseFloat(items.get(position).getPrice()) > (int) Float.parseFloat(items.get(position).getDealPrice())) {
                        jsonObject.put("Flag", "D");
                        jsonObject.put("SalePrice", items.get(position).getDealPrice());
                    } else {
                        jsonObject.put("Flag", "A");
                        jsonObject.put("SalePrice", items.get(position).getPrice());
                    }
                   // Spaces in bidStatus are sent as %20; other characters pass unchanged.
                   jsonObject.put("UtmSource", ApiConfig.bidStatus.replaceAll(" ", "%20"));
                    jsonObject.put("AccessoriesAmount", "0");
                    jsonObject.put("AccessoriesFlag", "0");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                // The callback receives the raw response text and expects a JSON array of objects,
                // each with an optional Status.
                ApiRequests.postNetworkJson(context, jsonObject, new StringTransformer() {
                    @Override
                    public String transform(String response) {
                        progressDialog.dismiss();

                        JSONArray array = null;
                        try {
                            array = new JSONArray(response);

                            int length = array.length();
                            int addItem = 0;
                            // Entries without Status are skipped. "Already Added" (exact case), or
                            // any status other than "item added" (any case), shows a dialog and
                            // returns at once, so later entries are not counted and the badge is
                            // not updated. Example: two "item added" entries give a badge count of
                            // "2".
                            for (int i = 0; i < length; i++) {
                                new ItemDetails();
                                JSONObject jsonObject = (JSONObject) array.get(i);

                                if (!jsonObject.isNull("Status")) {
                                    if (jsonObject.getString("Status").equals("Already Added")) {
                                        MessageBoxDialog dialog = new MessageBoxDialog(context);
                                        dialog.show();

                                        dialog.setMessage(items.get(position).getBrand(), items.get(position).getModel() + "  already added in cart");
                                        return "";
                                    } else if (jsonObject.getString("Status").equalsIgnoreCase("item added")) {
                                        addItem++;
                                    } else {
                                        MessageBoxDialog dialog = new MessageBoxDialog(context);
                                        dialog.show();

                                        dialog.setMessage("Message", jsonObject.getString("Status"));
                                        return "";
                                    }
                                }
                            }
                            // The badge and payload follow only when at least one add is
                            // confirmed; the payload uses the position captured at click time and
                            // the salePrice field set above.
                            if (addItem != 0) {
                                updateCartBadge(String.valueOf(addItem));
                                final PayloadBuilder payloadBuilder = new PayloadBuilder(context);
                                payloadBuilder.buildProductPayload(FlashSaleAdapter.this.registrationNo,FlashSaleAdapter.this.items.get(position).getSku(), FlashSaleAdapter.this.items.get(position).getModel(),
                                        FlashSaleAdapter.this.items.get(position).getProductType(), "", FlashSaleAdapter.this.items.get(position).getProductInfo(), FlashSaleAdapter.this.salePrice, "1",
                                        "INR", ApiConfig.pendingOrderId,FlashSaleAdapter.this.items.get(position).getImage(),FlashSaleAdapter.this.registrationId);
                            }

                        } catch (JSONException e) {
                            // A response that isn't a JSON array ends here; progressDialog was
                            // already dismissed at the top of the callback.
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }

                        return response;
                    }
                });



                }
            });

            preOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the quantity-range dialog; the request goes out only when its submit
                    // button is pressed.
                    showPreOrderDialog();
                }
            });

        }
        /**
         * name is the confirmed add count as a string, passed to the setCartCount methods of
         * ModelListActivity and MainActivity.
         */
        public void updateCartBadge(String name) {
             ModelListActivity modelActivity = new ModelListActivity();
             modelActivity.setCartCount(name);
             MainActivity main = new MainActivity();
             main.setCartCount(name);

        }

        public void showPreOrderDialog() {

            // The cast of context to AppCompatActivity below throws ClassCastException unless
            // context is one.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

            // Set custom layout view
            LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.pre_order_layout, null);
            builder1.setView(dialogLayout);
            final AlertDialog dialog = builder1.create();


            RadioButton firstBtn = dialogLayout.findViewById(R.id.first_btn);
            RadioButton secondBtn = dialogLayout.findViewById(R.id.second_btn);
            RadioButton thirdBtn = dialogLayout.findViewById(R.id.third_btn);
            RadioButton forthBtn = dialogLayout.findViewById(R.id.forth_btn);
            Button submitBtn = dialogLayout.findViewById(R.id.sub_btn);
            // The first radio is pre-checked and preOrderRange is reset together, so a range
            // chosen in an earlier dialog does not carry over when the user just submits.
            firstBtn.setChecked(true);
            preOrderRange = "1";

            // Each radio only records its label in preOrderRange; the range is read once, on
            // submit.
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preOrderRange = "1";

                }
            });
            secondBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preOrderRange = "01 to 05";
                }
            });
            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preOrderRange = "05 to 10";

                }
            });
            forthBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preOrderRange = "10+";
                }
            });
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Email, phone and user id come from the same preference file; the SKU is
                    // looked up at the holder's current adapter position when submit is pressed.
                    String e = preferences.getString("emailKey", "");
                    String u = FlashSaleAdapter.this.preferences.getString("registrationKey","");
                    String s = FlashSaleAdapter.this.items.get(getAdapterPosition()).getSku();
                    String m = preferences.getString("phoneKey", "");
                    // The dialog closes right after the request starts; submitPreOrder's response
                    // dialog shows the outcome.
                    submitPreOrder(u,s,e,m, preOrderRange);
                    dialog.dismiss();

                }
            });
            dialog.show();
        }

        /**
         * Posts RegId and ItemSKU to the delete-wishlist endpoint; it is reached from
         * addToWishlist's response when the item is already in the wishlist.
         */
        public void removeFromWishlist(String resId,String sku){
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("RegId", resId);
                jsonObject.put("ItemSKU", sku);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiConfig.deleteWishlistUrl;

            // Response handling lives in transform; accept is empty.
            ApiService.getInstance(context).new ServiceRequest(url, jsonObject.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String response) {
                    loadingDialog.dismiss();
                    JSONArray array = null;
                    try {
                        array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject = array.getJSONObject(i);
                            // A missing or null Result counts as empty; only the exact "Deleted
                            // Successfully" greys the icon and removes the SKU from recentSearches
                            // and from the item's wishlisted flag.
                            String status = jsonObject.isNull("Result") ? "" : jsonObject.getString("Result");

                            if(status.equals("Deleted Successfully")){

                                wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                ApiConfig.recentSearches.remove(sku);
                                AppUtils.setWishlisted(items, sku, false);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                    return response;
                }
            }).execute();

        }

        public void submitPreOrder(String userId, String sku, String email, String mNo, String range) {
            loadingDialog.show();

            try {
                // Fills appVersion; if the lookup throws, the previous value is sent.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.notifyRequestUrl;
            JSONObject object = new JSONObject();
            try {

                object.put("UserId", userId);
                object.put("Sku", sku);
                object.put("Email", email);
                object.put("MobNo", mNo);
                object.put("QtyRange", range);
                // The version is appended with no separator: a versionName of "2.4" gives
                // "Android2.4".
                object.put("AndroidVersion", "Android"+appVersion);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiService.getInstance(context).new ServiceRequest(url, object.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String response) {
                    loadingDialog.dismiss();
                    JSONArray array = null;
                    try {
                        array = new JSONArray(response);
                        // Each array entry opens its own non-cancelable dialog with its Message,
                        // which is empty when missing or null; an empty array shows nothing.
                        for (int i = 0; i < array.length(); i++) {
                            final JSONObject jsonObject = array.getJSONObject(i);

                            String status = jsonObject.isNull("Message") ? "" : jsonObject.getString("Message");
                            Dialog dialog = new RequestErrorDialog(context,status);
                            dialog.show();
                            dialog.setCancelable(false);


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return response;
                }
            }).execute();
        }

        /**
         * Works as a toggle: the server's "Already Added" reply turns the same click into a
         * removal with the same regNo and SKU.
         */
        public void addToWishlist(String regNo, String sku, String price, String quantity, String flag){
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("Flag", flag);
                jsonObject.put("RegistrationNo", regNo);
                jsonObject.put("ItemSKU", sku);
                jsonObject.put("Quantity", quantity);
                jsonObject.put("Price", price);
            }catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.saveWishlistProductUrl;

            ApiService.getInstance(context).new ServiceRequest(url, jsonObject.toString(), new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String response) {
                    loadingDialog.dismiss();
                    JSONArray array = null;
                    try {
                        array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {

                            final JSONObject jsonObject = array.getJSONObject(i);
                            // Item already in the wishlist: toggle it off
                            if (!jsonObject.isNull("Result") && jsonObject.getString("Result").equals("Already Added")) {

                                removeFromWishlist(regNo,sku);
                                return "";
                            }

                            // Reached for each entry not marked Already Added, so an empty array
                            // leaves the icon and the wishlist state unchanged.
                            wishlistButton.setBackgroundResource(R.drawable.wishlistred);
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


        /**
         * Takes the last two characters of the current time, formatted with the default-locale
         * AM/PM marker, to decide how to adjust the stored deal strings before parsing them with
         * the same pattern.
         */
        public void initTimer() {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            // Math.max avoids a negative start index for strings shorter than two characters. A
            // time ending in "PM" yields "PM"; a locale that writes "p.m." yields "m.".
            String time = dateFormat.format(calendar.getTime()).substring(Math.max(dateFormat.format(calendar.getTime()).length() - 2, 0));
            if (time.equals("PM")) {
                dealEndTime = items.get(0).getDealEndTime();
                dealStartTime = items.get(0).getDealStartTime();
            }
            if (time.equals("AM")) {
                dealEndTime = items.get(0).getDealEndTime();
                dealStartTime = items.get(0).getDealStartTime();
            }
            if (time.equals("am")) {
                dealEndTime = items.get(0).getDealEndTime();
                dealStartTime = items.get(0).getDealStartTime();
            }
            if (time.equals("pm")) {
                dealEndTime = items.get(0).getDealEndTime();
                dealStartTime = items.get(0).getDealStartTime();
            }
            // For a marker ending in "m.", the AM/PM in the deal strings is rewritten as a.m./p.m.
            // so the parse below, in the same locale, can match. Any other ending leaves both
            // fields as they were, initially empty, and the parse then fails.
            if (time.equals("m.")) {
                dealEndTime = items.get(0).getDealEndTime().replaceAll("PM", "p.m.").replaceAll("AM", "a.m.");
                dealStartTime = items.get(0).getDealStartTime().replaceAll("PM", "p.m.").replaceAll("AM", "a.m.");
            }
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

            try {
                // A parse failure is caught below and no countdown starts for this holder;
                // dateStart is parsed, but only the end time feeds the timer.
                Date dateStart = format.parse(dealStartTime);
                Date dateEnd = format.parse(dealEndTime);
                // The length is the time left from now until the deal end.
                long timerDifference = dateEnd.getTime() - System.currentTimeMillis();
                // Example: an end 90 minutes away gives 5,400,000 ms. An end already past gives a
                // non-positive length, and CountDownTimer then calls onFinish right away, closing
                // the activity.
                startCountdown(timerDifference);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void startCountdown(long timerDifference) {
            CountDownTimer cntDwn;
            // Ticks every second. Each holder runs its own timer until cancelTimers.
            cntDwn = new CountDownTimer(timerDifference, 1000) {
                @Override
                public void onTick(long millis) {
                    // Hours are not capped at 24. Example: 3,725,000 ms gives 1 hour, 62 − 60 = 2
                    // minutes and 3725 − 3720 = 5 seconds, shown as "01h:02m:05".
                    String z = String.format("%02dh:%02dm:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                    leftTime.setText(z);

                }

                // Casts context to Activity and closes it; every holder counts down to the same
                // end time, taken from the first item.
                @Override
                public void onFinish() {
                    ((Activity) context).finish();
                }
            }.start();
            // Registered so cancelTimers can stop it; an unregistered timer would keep ticking and
            // later finish the activity.
            timers.add(cntDwn);

        }
    }
}
