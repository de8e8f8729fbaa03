/*
 * Binds wishlist items to rows that show name, prices, discount, stock state and image, and
 * handles remove and add-to-cart taps. Prices arrive as strings, are parsed as floats and
 * truncated to int before comparison, and label texts come from the "Customerdetail" preferences.
 * Removing goes through DeleteClickListener, a confirm dialog and DeleteConfirmListener into
 * deleteItem, which posts the request and, on success, restarts MenuBarFrgmentActivity on the
 * wishlist screen and finishes the current activity. Adding to the cart posts a payload through
 * ApiRequests.postNetworkJson and then either shows the server's status message or updates the
 * cart count. Both requests show loadingDialog first and dismiss it in their callback.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Fragment.WishListFragment;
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

@Instrumented
public class WishListAdapter  extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> items;
    /**
     * A single loading dialog is shared by deleteItem and addToCart, and each response callback
     * dismisses it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds registrationKey, which both requests send, and the label texts pricedealname,
     * priceyaantraname and priceMrpname used for the price rows.
     */
    public SharedPreferences prefs;

    public WishListAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
        loadingDialog = new LoadingDialog(this.context);
        prefs = this.context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
    }
    @NonNull
    @Override
    public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wish_list_adapter, viewGroup, false);
        WishListViewHolder holder = new WishListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WishListViewHolder holder, final int position) {
        holder.productName.setText(items.get(position).getProductName());

        // Logic for discount percent
        int discountPercent = 0;
        // An empty string means no discount. Any other value is parsed and truncated, so "12.7"
        // gives 12. A non-numeric value makes Float.parseFloat throw NumberFormatException.
        if (items.get(position).getDiscountPercent().equals("")) {
            discountPercent = 0;
        } else {
            discountPercent = (int) Float.parseFloat(items.get(position).getDiscountPercent());
        }


        //Logic for MRP and Deal price
        if ((int) (Float.parseFloat(items.get(position).getOurPrice())) > (int) (Float.parseFloat(items.get(position).getDealPrice())) && (int) (Float.parseFloat(items.get(position).getOurPrice())) != (int) (Float.parseFloat(items.get(position).getDealPrice()))) {

            // This block runs only when the truncated our price is above the truncated deal price,
            // for example 999.0 against 799.0. A deal price of exactly "0" goes to the else
            // branch, which shows our price alone under the priceyaantraname label.
            if (!items.get(position).getDealPrice().equals("0")) {
                // for Deal Price
                holder.ourPrice.setVisibility(View.VISIBLE); // For Showing Our Price

                holder.dealPriceLabel.setText(prefs.getString("pricedealname",""));
                holder.dealPrice.setText(" " + items.get(position).getDealPrice());

                // for Our Price
                holder.yspLabel.setText(prefs.getString("priceyaantraname",""));
                holder.yspLabel.setVisibility(View.VISIBLE);
                holder.ourPrice.setText(" " + items.get(position).getOurPrice());
                // Our price is struck through because the deal price replaces it. The flag is
                // added with OR so the other paint flags stay as they were.
                holder.ourPrice.setPaintFlags(holder.ourPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // For Cutting Line in Price

                // for Discount
                if (discountPercent > 0) {
                    holder.offText.setVisibility(View.VISIBLE);  //  For Showing off text
                    holder.offText.setText(" " + (int) Float.parseFloat(items.get(position).getDiscountPercent()) + "% OFF ");
                } else {
                    holder.offText.setVisibility(View.GONE);
                }

            } else {
                holder.dealPriceLabel.setText(prefs.getString("priceyaantraname",""));
                holder.dealPrice.setText(" " + items.get(position).getOurPrice()); // for Deal Price
                // Holders are recycled, so views that an earlier bind may have shown are hidden
                // again here.
                holder.ourPrice.setVisibility(View.GONE); // for Our Price
                holder.yspLabel.setVisibility(View.GONE); // for Our Price
                holder.offText.setVisibility(View.GONE);   // for Discount
            }

        } else {
            // for Deal Price
            holder.dealPriceLabel.setText(prefs.getString("priceyaantraname",""));
            // This path is taken when the truncated our price is not above the deal price. For
            // example, 500.9 against 500.2 gives 500 against 500, so only our price is shown.
            holder.dealPrice.setText(" " + items.get(position).getOurPrice());

            holder.ourPrice.setVisibility(View.GONE);
            holder.yspLabel.setVisibility(View.GONE);
            holder.offText.setVisibility(View.GONE);
        }


        //Show Manufacturer price
        if (items.get(position).getMrp().equals("0") || items.get(position).getMrp().equals("")) {
            // An MRP of "0" or empty hides the MRP row and also the OFF text. This overrides what
            // the price block above set for offText.
            holder.mrpPrice.setVisibility(View.GONE);
            holder.mrpLabel.setVisibility(View.GONE);
            holder.offText.setVisibility(View.GONE);
        } else {
            holder.mrpPrice.setVisibility(View.VISIBLE);
            holder.mrpLabel.setVisibility(View.VISIBLE);
            holder.mrpLabel.setText(" "+prefs.getString("priceMrpname",""));
            holder.mrpPrice.setText(" " + items.get(position).getMrp());
            holder.mrpPrice.setPaintFlags(holder.mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // When the MRP is shown, this block decides whether offText is visible. A discount of
            // "15.5" shows " 15% OFF ".
            if (discountPercent > 0) {
                holder.offText.setVisibility(View.VISIBLE);  //  For Showing off text
                holder.offText.setText(" " + (int) Float.parseFloat(items.get(position).getDiscountPercent()) + "% OFF ");
            } else {
                holder.offText.setVisibility(View.GONE);
            }
        }


        // Show Product Image
        System.out.println("Power Bank Image - "+ApiConfig.pendingValue+items.get(position).getImage());
        // TextUtils.isEmpty treats null as empty, so a missing image falls back to the
        // placeholder. Otherwise the image path is appended to ApiConfig.pendingValue and loaded
        // through AppUtils.
        if (!TextUtils.isEmpty(items.get(position).getImage())) {
            AppUtils.loadImage(context, holder.productImage,ApiConfig.pendingValue+items.get(position).getImage());
        } else {
            holder.productImage.setImageResource(R.drawable.ic_no_brand);
        }

        // For out Of Stock if Not In Stock
        if (!items.get(position).getStockStatus().equals("In-Stock")) {
            // Any status other than exactly "In-Stock" is shown as it stands in the out-of-stock
            // label.
            holder.outOfStockLabel.setVisibility(View.VISIBLE);
            holder.outOfStockLabel.setText(items.get(position).getStockStatus());
        } else {
            holder.outOfStockLabel.setVisibility(View.GONE);
        }

        // The position is fixed at bind time and is carried through the dialog listeners to
        // deleteItem.
        holder.removeButton.setOnClickListener(new DeleteClickListener(this, position, holder));


        // For Add To Cart Item From WishList
        holder.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same comparison as the display, so the sale price sent matches the
                // price shown. The deal price is sent when it is lower and not "0", otherwise our
                // price. The market price is always our price and the quantity is always "1".
                if ((int) (Float.parseFloat(items.get(position).getOurPrice())) > (int) (Float.parseFloat(items.get(position).getDealPrice())) && (int) (Float.parseFloat(items.get(position).getOurPrice())) != (int) (Float.parseFloat(items.get(position).getDealPrice()))) {
                    if (!items.get(position).getDealPrice().equals("0")) {
                        addToCart(items.get(position).getSku(), prefs.getString("registrationKey", ""), items.get(position).getOurPrice(),items.get(position).getDealPrice(),"1",position,holder);
                    }else {
                        addToCart(items.get(position).getSku(), prefs.getString("registrationKey", ""), items.get(position).getOurPrice(),items.get(position).getOurPrice(),"1",position,holder);
                    }
                } else {
                    addToCart(items.get(position).getSku(), prefs.getString("registrationKey", ""), items.get(position).getOurPrice(),items.get(position).getOurPrice(),"1",position,holder);
                }

            }
        });


    }

    /**
     * Posts RegId and ItemSKU to ApiConfig.deleteWishlistUrl. On success it reloads the whole
     * wishlist screen instead of removing the row in place.
     */
    public void deleteItem(String regId, String sku,final int position,final WishListViewHolder holder) {
        loadingDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("RegId", regId);
            params.put("ItemSKU", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiConfig.deleteWishlistUrl;

        // The ServiceRequest runs as an async task with no extra arguments, and transform receives
        // the raw response text. accept does nothing here.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(params), new ValueHandler<String>() {

            @Override
            public String transform(String result) {
                loadingDialog.dismiss();
                try {
                    // The response must be a JSON array of objects. Each object whose Result is
                    // "Deleted Successfully" restarts MenuBarFrgmentActivity with WishListFragment
                    // and finishes the current activity, which must be an Activity for that cast
                    // to succeed.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject obj = jsonArray.getJSONObject(j);

                        String res = obj.isNull("Result") ? "" : obj.getString("Result");
                        if (res.equals("Deleted Successfully")) {
                            MenuBarFrgmentActivity activity = new MenuBarFrgmentActivity();
                            Intent nextActivity = new Intent(context,
                                    MenuBarFrgmentActivity.class);
                            activity.showFragment(new WishListFragment(), "Wish List", null);
                            context.startActivity(nextActivity);
                            ((Activity) context).finish();
                        }
                    }
                    // The same reload also runs whenever the adapter's list is empty, whatever the
                    // Result values were.
                    if (items.size() == 0) {
                        MenuBarFrgmentActivity activity = new MenuBarFrgmentActivity();
                        Intent nextActivity = new Intent(context,MenuBarFrgmentActivity.class);
                        activity.showFragment(new WishListFragment(),"Wish List",null);
                        context.startActivity(nextActivity);
                        ((Activity) context).finish();
                    }
                } catch (JSONException e) {
                    // A malformed response only prints the trace and dismisses the dialog, so the
                    // user sees no message.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
                return result;
            }

            @Override
            public void accept(String s) {
            }
        }), new String[0]);

    }


    // add to cart From Wish List
    public void addToCart(String productSku, String regID, String marketPrice,
                          String price, String qty,int pos,final WishListViewHolder holder) {
        // Builds the cart payload from the given SKU, prices and quantity. The other fields are
        // fixed: IsOnSale "1", IsHotSell "0", Flag "D", UtmSource "WishList" and no accessories.
        loadingDialog.show();
        JSONObject post_data = new JSONObject();
        try {
            post_data.put("RegId", regID);
            post_data.put("Sku", productSku);
            post_data.put("Price", marketPrice);
            post_data.put("Quantity", qty);
            post_data.put("IsOnSale", "1");
            post_data.put("IsHotSell", "0");
            post_data.put("Flag", "D");
            post_data.put("SalePrice", price);
            post_data.put("UtmSource", "WishList");
            post_data.put("AccessoriesAmount", "0");
            post_data.put("AccessoriesFlag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload goes to ApiRequests.postNetworkJson, and the response string comes back to
        // transform.
        ApiRequests.postNetworkJson(context, post_data, new StringTransformer() {
            @Override
            public String transform(String result) {
                loadingDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    int i = 0;
                    // The loop stops at the first object that has a non-null Status, shows that
                    // text in a dialog the user cannot cancel and returns "". If no object has a
                    // Status, i ends equal to the array length, which becomes the cart count;
                    // three objects, for example, give "3".
                    for (i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if (!obj.isNull("Status")) {
                            Dialog dialog = new RequestErrorDialog(context,obj.getString("Status"));
                            dialog.setCancelable(false);
                            dialog.show();
                            return "";
                        }
                    }
                    // The count is written to the static cartCountText view and also passed to
                    // setCartCount on a newly built MainActivity object.
                    MenuBarFrgmentActivity.cartCountText.setText(String.valueOf(i));
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.setCartCount(String.valueOf(i));

                } catch (JSONException e) {
                    // A malformed cart response only prints the trace and dismisses the loading
                    // dialog.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
                return result;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so that onBindViewHolder only
     * sets their text, images and visibility.
     */
    class WishListViewHolder extends RecyclerView.ViewHolder {
        public TextView productName,ourPrice,dealPrice,mrpPrice,outOfStockLabel,offText,mrpLabel,yspLabel,dealPriceLabel;
        public ImageView productImage;
        public ImageButton removeButton;
        public Button addCartButton;
        public LinearLayout linearLayout;

        public WishListViewHolder(@NonNull View itemView) {
            super(itemView);

            productName =  itemView.findViewById(R.id.product_name);
            ourPrice =  itemView.findViewById(R.id.our_price);
            dealPrice =  itemView.findViewById(R.id.deal_price);
            mrpPrice =  itemView.findViewById(R.id.mrp_price);
            mrpLabel =  itemView.findViewById(R.id.mrp_label);
            yspLabel =  itemView.findViewById(R.id.ysp_label);
            dealPriceLabel =  itemView.findViewById(R.id.deal_price_lable);
            outOfStockLabel =  itemView.findViewById(R.id.out_off_stock);
            offText = itemView.findViewById(R.id.off_text);
            productImage = itemView.findViewById(R.id.product_image);
            removeButton =  itemView.findViewById(R.id.remove_btn);
            addCartButton =  itemView.findViewById(R.id.add_cart_btn);
            linearLayout=itemView.findViewById(R.id.linear_layout);
        }
    }
}
