/*
 * Shows the bulk buyer's cart as the server computes it and lets the buyer change it. onCreate
 * binds the views into static fields, wires the listener classes and calls refreshCart.
 * refreshCart posts the registration id, and showCart fills the totals, the coupon banner and a
 * new CartAdapter from the reply. applyCoupon and updateQuantity each post their change and then
 * call refreshCart, so totals always come from the server rather than local arithmetic. Checkout
 * goes through proceedToCheckout, which asks for a stock check before opening
 * BulkBuyerSaveOrderActitivity with totals read back from the shown text views.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.CartAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The bulk buyer's cart: its lines at their tier prices (CartAdapter), the totals the server
 * works out, the coupon, delete all, refresh, and place order, which goes on to the invoice
 * address or the payment page.
 */
public class BulkBuyerCartActivity extends AppCompatActivity {
    /**
     * Static, so the adapter and listener classes can reach them without an instance. Each new
     * cart screen overwrites them in onCreate, so they point at the most recently created screen's
     * views.
     */
    public static TextView totalQuantityText, discountText, totalPricesText, grandTotalText, totalPriceText, itemCountText, cartCountText;
    public static View couponAppliedView;
    /**
     * An empty string means no coupon. showCart sets it from CouponCode with optString, so a
     * missing key also gives "".
     */
    public static String appliedCouponCode = "";
    /**
     * The server's id for the cart, replaced on each showCart. openPaymentScreen reads it, so it
     * is the id from the last reply shown; before the first reply it keeps whatever an earlier
     * screen left in it.
     */
    public static String cartId = "";
    public static Dialog couponDialog;
    /**
     * Rebuilt on every refresh, so holders of an older adapter see stale lines.
     */
    private static RecyclerView.Adapter<?> cartAdapter;
    public SharedPreferences preferences;
    public EditText couponEditText;
    public TextView couponErrorText;
    private RecyclerView cartList;
    private ScrollView scrollView;
    /**
     * True only when the last shown cart has OrderStatus exactly "Payment Pending"; a missing
     * status gives false.
     */
    private boolean paymentPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_buyer_cart);
        // The same preferences file the other screens use; regId reads registrationKey from it.
        preferences = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        totalQuantityText = (TextView) findViewById(R.id.bulk_cart_total_quantity);
        totalPricesText = (TextView) findViewById(R.id.bulk_cart_total_prices);
        discountText = (TextView) findViewById(R.id.bulk_cart_discount);
        grandTotalText = (TextView) findViewById(R.id.bulk_cart_grand_total);
        totalPriceText = (TextView) findViewById(R.id.bulk_cart_payable);
        itemCountText = (TextView) findViewById(R.id.bulk_cart_item_count);
        // Aliased, so setCartCount and showCart write the same item-count view.
        cartCountText = itemCountText;
        couponAppliedView = findViewById(R.id.bulk_cart_coupon_applied);
        scrollView = (ScrollView) findViewById(R.id.bulk_cart_scroll);
        cartList = (RecyclerView) findViewById(R.id.bulk_cart_list);
        cartList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.bulk_cart_close).setOnClickListener(new CloseActivityListener(this));
        findViewById(R.id.bulk_cart_refresh).setOnClickListener(new RefreshCartListener(this));
        findViewById(R.id.bulk_cart_delete_all).setOnClickListener(new DeleteAllItemsListener(this));
        findViewById(R.id.bulk_cart_call).setOnClickListener(new DialSupportListener(this));
        findViewById(R.id.bulk_cart_coupon).setOnClickListener(new CouponDialogListener(this));
        findViewById(R.id.bulk_cart_remove_coupon).setOnClickListener(new RemoveCouponListener(this));
        findViewById(R.id.bulk_cart_view_total).setOnClickListener(new ScrollToBottomListener(this));
        findViewById(R.id.bulk_cart_continue).setOnClickListener(new SecondaryActionListener(this));
        findViewById(R.id.bulk_cart_place_order).setOnClickListener(new PlaceOrderListener(this));
        // The screen shows its layout defaults until the reply arrives.
        refreshCart();
    }

    private String regId() {
        // Returns "" when no registration key is saved, and that empty id is still sent.
        return preferences.getString("registrationKey", "");
    }

    /**
     * Fetches the cart and shows its lines and totals.
     */
    public void refreshCart() {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", regId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply must be one JSON object. If parsing fails, or showCart hits a required key
        // that is missing, the exception is only logged. Fields set before the failing key keep
        // their new values.
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.showCartProductsUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    showCart(new JSONObject(reply));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void showCart(JSONObject cart) throws JSONException {
        // getString throws when CartId is absent, so nothing on screen changes for such a reply.
        cartId = cart.getString("CartId");
        appliedCouponCode = cart.optString("CouponCode");
        totalQuantityText.setText(cart.getString("TotalQuantity"));
        totalPricesText.setText("\u20B9 " + cart.getString("TotalPrice"));
        discountText.setText("\u20B9 " + cart.getString("Discount"));
        grandTotalText.setText("\u20B9 " + cart.getString("GrandTotal"));
        // The payable line shows the same GrandTotal as the grand total line; updateCartDetails
        // later rewrites only this one.
        totalPriceText.setText("\u20B9 " + cart.getString("GrandTotal"));
        itemCountText.setText(cart.getString("NoofItem"));
        // Kept for the other bulk screens; BulkBuyerConfigurationActivity shows it as its badge
        // when it opens.
        ApiConfig.bulkCartCount = cart.getString("NoofItem");
        paymentPending = cart.optString("OrderStatus").equals("Payment Pending");
        // The banner text is set even while hidden. With no coupon it would read "Coupon
        // applied", but it is then GONE.
        couponAppliedView.setVisibility(appliedCouponCode.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.bulk_cart_coupon_code)).setText("Coupon " + appliedCouponCode + " applied");
        ArrayList<ItemDetails> lines = new ArrayList<>();
        // getJSONArray throws when Items is missing, so the list and empty view then keep their
        // earlier state.
        JSONArray items = cart.getJSONArray("Items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            ItemDetails line = new ItemDetails();
            // Srn, sku, brand, ModelName, qty, CartQuantity, Price, StockStatus, AvailableQuantity
            // and imageName are required; any missing one aborts the whole list. The other fields
            // fall back to "".
            line.setSrn(o.getString("Srn"));
            line.setSku(o.getString("sku"));
            line.setBrand(o.getString("brand"));
            line.setModelName(o.getString("ModelName"));
            line.setRam(o.optString("ram"));
            line.setType(o.optString("type"));
            line.setSubCategory(o.optString("SubCategory").toUpperCase());
            line.setQuantity(o.getString("qty"));
            line.setCartQuantity(o.getString("CartQuantity"));
            line.setAmount(o.getString("Price"));
            // Bulk lines always get these fixed sale, offer and free-item values; only Price,
            // DiscountPercent and MrpPrice come from the reply.
            line.setIsOnSell("0");
            line.setOnSalePrice("0");
            line.setIsOnOffer("0");
            line.setOfferPercent(o.optString("DiscountPercent"));
            // MrpPrice defaults to "0" rather than "", unlike the other optional fields.
            line.setMrpPrice(o.optString("MrpPrice", "0"));
            line.setFreeItemFlag("");
            line.setStockStatus(o.getString("StockStatus"));
            line.setStockSku("");
            line.setAvailableQuantity(o.getString("AvailableQuantity"));
            // imageName may hold several names separated by commas; only the first is used, after
            // the ApiConfig.pendingValue prefix. For example "a.jpg,b.jpg" becomes pendingValue +
            // "a.jpg", and an empty name leaves just the prefix.
            line.setImageFront(ApiConfig.pendingValue + o.getString("imageName").split(",")[0]);
            line.setMaxQuantityFlag("0");
            // The maximum quantity is the same qty value as the quantity, with the max-quantity
            // flag at "0".
            line.setMaxQuantity(o.getString("qty"));
            lines.add(line);
        }
        // The adapter is given this activity, so it can call back into the public methods below.
        cartAdapter = new CartAdapter(lines, this);
        // The coupon list the adapter shows is this cart's coupon dialog, which a chosen coupon closes.
        couponDialog = CartAdapter.couponDialog;
        cartList.setAdapter(cartAdapter);
        // The empty view shows only when Items has no entries.
        findViewById(R.id.bulk_cart_empty).setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static RecyclerView.Adapter<?> getCartAdapter() {
        return cartAdapter;
    }

    public static ScrollView getScrollView(BulkBuyerCartActivity activity) {
        return activity.scrollView;
    }

    public void setCartCount(String count) {
        // The static view is null until some cart screen has run onCreate.
        if (cartCountText != null) {
            cartCountText.setText(count);
        }
    }

    /**
     * Shows the cart's totals as the given price (the cart adapter passes zeros once its last line
     * is gone).
     */
    public void updateCartDetails(String brand, String model, String price, String sku, String color) {
        // Only the price is used; the other arguments are ignored.
        if (totalPriceText != null) {
            totalPriceText.setText("\u20B9 " + price);
        }
    }

    /**
     * Applies the coupon to the cart, or removes it when the code is empty; the cart is shown again
     * once the server has applied it.
     */
    public void applyCoupon(String code, String cartId, final BulkBuyerCartActivity activity) {
        JSONObject body = new JSONObject();
        try {
            // The flag 0 and order type "B2R" are fixed for every call. An empty code is sent as
            // an empty DiscountCode.
            body.put("RegistrationNo", regId()).put("DiscountCode", code).put("CartId", cartId).put("flag", 0).put("OrderType", "B2R");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.discountsB2rUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // The reply is a JSON array whose first row carries Status_code. Codes 102 and
                    // 104 pass silently; any other code shows the row's Message. In both cases the
                    // cart is fetched again, so the banner and totals follow what the server kept.
                    JSONObject row = new JSONArray(reply).getJSONObject(0);
                    String status = row.getString("Status_code");
                    if (!status.equals("102") && !status.equals("104")) {
                        new RequestErrorDialog(activity, row.getString("Message")).show();
                    }
                    refreshCart();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Sets a line's quantity; the cart's own id with "0" empties the cart.
     */
    public void updateQuantity(String id, String quantity) {
        JSONObject body = new JSONObject();
        try {
            // The id goes out as CartId, whether it names a line or the whole cart.
            body.put("CartId", id).put("RegId", regId()).put("Quantity", quantity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.updateBulkCartUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // The reply body is ignored; the cart is always fetched again, even when the
                // update failed.
                refreshCart();
            }
        }).execute();
    }

    /**
     * Continue shopping: back to the bulk buyer's home.
     */
    public void handleSecondaryAction() {
        Intent home = new Intent(this, BulkBuyerActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing BulkBuyerActivity in the task and removes the
        // screens above it. finish then closes this cart.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    public void showMinimumOrderError() {
        // The amount in the message is fixed text; the caller decides when it applies.
        new RequestErrorDialog(this, "Minimum order value is \u20B9 100").show();
    }

    /**
     * Whether the cart's order waits for payment (an online payment the gateway left unpaid), as
     * the server's cart says.
     */
    public boolean isPaymentPending() {
        return paymentPending;
    }

    public void openPaymentScreen() {
        // Uses the static cartId from the last cart shown.
        proceedToCheckout(cartId);
    }

    /**
     * Asks the server whether every line is still in stock, then opens the payment page with the
     * cart's totals.
     */
    public void proceedToCheckout(String cartId) {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", regId()).put("CartId", cartId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.checkCartValidityUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONObject row = new JSONArray(reply).getJSONObject(0);
                    // Only Status_code "101" goes on to payment; any other code shows the row's
                    // Message and stays here.
                    if (!"101".equals(row.getString("Status_code"))) {
                        new RequestErrorDialog(BulkBuyerCartActivity.this, row.getString("Message")).show();
                        return;
                    }
                    Intent pay = new Intent(BulkBuyerCartActivity.this, BulkBuyerSaveOrderActitivity.class);
                    pay.putExtra("shipping_charge", "0");
                    pay.putExtra("subtotal_price", totalPricesText.getText().toString());
                    pay.putExtra("grand_total", grandTotalText.getText().toString());
                    pay.putExtra("totalquantity", totalQuantityText.getText().toString());
                    pay.putExtra("Isreoder", "");
                    // This cart stays on the back stack under the payment page.
                    startActivity(pay);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }
}
