/*
 * Keeps the cart screen in step with the server. Every change posts through post, whose reply is
 * the whole cart, and showCart rebuilds the rows, totals, coupon line and count from it. The cart
 * loads on each resume and again after the coupon screen returns OK. showCart stores the reply for
 * checkout and the coupon screen, then asks the server again whether the free-item link should
 * show. Row buttons carry their list position as a tag, and handleCartAction uses it to find the
 * line.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Fragment.ItemsFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Services.GetApiClient;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The cart. CartClickListener, CartButtonListener, OpenCartListener, FreeItemAdapter and the React
 * bridge open it. It lists the lines with the totals the server computes; rows change quantity or
 * go, the cart empties or drops its out-of-stock lines, coupons open in CouponCode, a free item is
 * offered when the server's condition holds, and checkout opens DeliveryActivity.
 */
public class CartItemActivity extends AppCompatActivity {
    /**
     * Request code for the coupon screen, matched in onActivityResult.
     */
    static final int COUPON_REQUEST = 11;
    /** The cart's id from the server, which delete all and delete out of stock send. */
    static String cartKey = "";
    /** Read by CheckoutClickListener on each click; nothing switches it on. */
    static boolean useDirectCheckout;
    /** Dismissed by CouponAdapter before it closes the coupon screen. */
    public static Dialog couponDialog;
    /**
     * Static so getCartRecyclerView can hand it out; each onCreate replaces it with the newest
     * screen's list.
     */
    private static RecyclerView cartRecyclerView;

    /**
     * Rebuilt on every cart reply; the adapter and handleCartAction index it by the same
     * positions.
     */
    private final ArrayList<ItemDetails> items = new ArrayList<>();
    /**
     * The last cart reply. Checkout and the coupon screen read their figures from it, so they
     * reflect the latest load.
     */
    private JSONObject cart = new JSONObject();
    private LoadingDialog loadingDialog;
    private TextView totalsText, couponText, emptyText, freeItemsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_item);
        TextView titleView = (TextView) findViewById(R.id.cart_item_activity_title);
        // Callers save the screen title under "addresstoolkey" just before starting it.
        SharedPreferences prefs = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        titleView.setText(prefs.getString("addresstoolkey", ""));
        couponDialog = new Dialog(this);
        loadingDialog = new LoadingDialog(this);
        totalsText = findViewById(R.id.cart_totals);
        couponText = findViewById(R.id.cart_coupon_text);
        emptyText = findViewById(R.id.cart_empty_text);
        freeItemsText = findViewById(R.id.cart_free_items);
        cartRecyclerView = findViewById(R.id.cart_recycler);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads items directly, so showCart only needs to notify it after refilling
        // the list.
        cartRecyclerView.setAdapter(new CartRows(this));
        findViewById(R.id.cart_close).setOnClickListener(new CartCloseClickListener(this));
        findViewById(R.id.cart_react_button).setOnClickListener(new OpenReactCartClickListener(this));
        findViewById(R.id.cart_dial_support).setOnClickListener(new DialSupportClickListener(this));
        findViewById(R.id.cart_scroll_end).setOnClickListener(new CartListScrollClickListener(this));
        findViewById(R.id.cart_delete_all).setOnClickListener(new DeleteAllClickListener(this));
        findViewById(R.id.cart_delete_out_of_stock).setOnClickListener(new DeleteOutOfStockClickListener(this));
        findViewById(R.id.cart_checkout).setOnClickListener(new CheckoutClickListener(this));
        findViewById(R.id.cart_coupon_button).setOnClickListener(new CartActionClickListener(this));
        freeItemsText.setOnClickListener(new CartActionClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so this is both the first load and the refresh on returning
        // from another screen.
        loadCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon screen that returns OK triggers a reload here.
        if (requestCode == COUPON_REQUEST && resultCode == RESULT_OK) {
            loadCart();
        }
    }

    public static RecyclerView getCartRecyclerView() {
        return cartRecyclerView;
    }

    private String registrationId() {
        return getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("registrationKey", "");
    }

    /** Posts the body with the customer's RegId; each cart reply comes back whole and is shown. */
    private void post(String url, JSONObject body) {
        // Shown for each request and dismissed in both accept and onError.
        loadingDialog.show();
        try {
            // RegId is added here, so callers put only their own keys.
            body.put("RegId", registrationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                loadingDialog.dismiss();
                try {
                    // Every endpoint posted through here must reply with the full cart object. A
                    // reply that isn't one shows an error and leaves the previous rows.
                    showCart(new JSONObject(reply));
                } catch (JSONException e) {
                    new RequestErrorDialog(CartItemActivity.this, "The cart could not be read").show();
                }
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                new RequestErrorDialog(CartItemActivity.this, "The cart could not be loaded").show();
            }
        }));
    }

    void loadCart() {
        // The body is empty, so only RegId is sent.
        post(ApiConfig.b2bCartDetailsUrl, new JSONObject());
    }

    private void showCart(JSONObject reply) throws JSONException {
        cart = reply;
        // A reply without CartId leaves cartKey empty.
        cartKey = reply.optString("CartId");
        items.clear();
        JSONArray lines = reply.optJSONArray("Items");
        // A missing Items array counts as an empty cart.
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            ItemDetails item = new ItemDetails();
            item.setSrn(l.optString("Srn"));
            item.setSku(l.optString("ItemSKU"));
            item.setBrand(l.optString("brand"));
            item.setModelName(l.optString("ModelName"));
            item.setRam(l.optString("ram"));
            item.setType(l.optString("type"));
            item.setAmount(l.optString("Price"));
            item.setItemQuantity(l.optString("Quantity"));
            item.setAvailableQuantity(l.optString("AvailableQuantity"));
            item.setStockStatus(l.optString("StockStatus"));
            item.setTotalPrice(l.optString("TotalPrice"));
            // A FreeItem value of "F" marks a free line for the adapter.
            item.setFreeItemFlag(l.optString("FreeItem"));
            items.add(item);
        }
        cartRecyclerView.getAdapter().notifyDataSetChanged();
        // The empty-cart text shows only when no line came back.
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        totalsText.setText("Items " + reply.optString("TotalQuantity") + "   Sub total ₹" + reply.optString("SubTotal")
                + "\nDiscount ₹" + reply.optString("Discount") + "   Shipping ₹" + reply.optString("ShippingCharge")
                + "\nGrand total ₹" + reply.optString("GrandTotal"));
        // An empty or missing CouponCode means no coupon is applied.
        couponText.setText(reply.optString("CouponCode").isEmpty() ? "No coupon applied" : "Coupon " + reply.optString("CouponCode") + " applied");
        // NoofItem defaults to "0". It is stored in ApiConfig.cartCount, a static other screens
        // can read, and passed to setCartCount.
        String count = reply.optString("NoofItem", "0");
        ApiConfig.cartCount = count;
        new MainActivity().setCartCount(count);
        // Any reply carrying a Message, including one after a quantity change, shows it as a
        // dialog over the redrawn cart.
        if (!reply.optString("Message").isEmpty()) {
            new RequestErrorDialog(this, reply.optString("Message")).show();
        }
        // Rechecked after every cart reply, so the link follows the current cart.
        loadFreeItemOffer();
    }

    /** Shows the free-item link while the server's condition holds ("NotEligible" hides it). */
    private void loadFreeItemOffer() {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", registrationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.freeItemConditionUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // The reply must be an array whose first object has Data. Its text is both the
                    // link's label and the eligibility flag.
                    String data = new JSONArray(reply).getJSONObject(0).getString("Data");
                    freeItemsText.setText(data);
                    freeItemsText.setVisibility(data.equals("NotEligible") ? View.GONE : View.VISIBLE);
                } catch (JSONException e) {
                    // A reply that can't be read hides the link.
                    freeItemsText.setVisibility(View.GONE);
                }
            }
        }));
    }

    /** Opens the free items; ItemsFragment reads the list from ApiConfig.selectedSortLabel. */
    private void openFreeItems() {
        loadingDialog.show();
        GetApiClient.getInstance(this).getRequest(ApiConfig.showFreeProductsPageUrl, new ValueHandler<String>() {
            @Override
            public void accept(String result) {
                loadingDialog.dismiss();
                ApiConfig.selectedSortLabel = result;
                new MenuBarFrgmentActivity().showFragment(new ItemsFragment(), "Free items", null);
                startActivity(new Intent(CartItemActivity.this, MenuBarFrgmentActivity.class));
            }

            @Override
            public void onError(String error) {
                // A failed request only closes the loading dialog.
                loadingDialog.dismiss();
            }
        });
    }

    /** The cart's buttons and the rows' quantity and remove buttons; a row's button holds its position as tag. */
    static void handleCartAction(CartItemActivity activity, View view) {
        // The two cart buttons are matched by id. Anything else is treated as a row button and
        // must carry its position tag.
        int id = view.getId();
        if (id == R.id.cart_coupon_button) {
            Intent intent = new Intent(activity, CouponCode.class);
            // The coupon screen gets the current grand total and the applied code; an OK result
            // reloads the cart.
            intent.putExtra("cartTotal", activity.cart.optString("GrandTotal"));
            intent.putExtra("appliedCoupon", activity.cart.optString("CouponCode"));
            activity.startActivityForResult(intent, COUPON_REQUEST);
        } else if (id == R.id.cart_free_items) {
            activity.openFreeItems();
        } else {
            // The position tag is set in onBindViewHolder, and notifyDataSetChanged rebinds after
            // each reload, so the tag matches items.
            ItemDetails item = activity.items.get((Integer) view.getTag());
            // Quantity must be an integer string. For "3", plus sends 4 and minus sends 2.
            int quantity = Integer.parseInt(item.getItemQuantity());
            if (id == R.id.cart_remove) {
                // Removal sends the line's Srn with item code "0" and singleItem true.
                activity.deleteCartItems(item.getSrn(), "0", true);
            } else {
                JSONObject body = new JSONObject();
                try {
                    // CartId here is the line's Srn, not cartKey.
                    body.put("CartId", item.getSrn());
                    body.put("Quantity", id == R.id.cart_qty_plus ? quantity + 1 : quantity - 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.post(ApiConfig.updateCartUrl, body);
            }
        }
    }

    /**
     * Removes lines: the line with this id when singleItem, else by itemCode over the cart with
     * this id ("0" every line, "ROS1001" the out-of-stock ones).
     */
    void deleteCartItems(String cartId, String itemCode, boolean singleItem) {
        // SingleItem goes out as the text "true" or "false".
        JSONObject body = new JSONObject();
        try {
            body.put("CartId", cartId);
            body.put("ItemCode", itemCode);
            body.put("SingleItem", String.valueOf(singleItem));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is a whole cart and redraws the screen like any other change.
        post(ApiConfig.cartDeletedUrl, body);
    }

    /** Opens the delivery page with the cart's figures. */
    void startCheckout() {
        // Extras come from the last cart reply, under the same keys BulkBuyerSaveOrderActitivity
        // reads; Isreoder is "0" from this screen.
        Intent intent = new Intent(this, DeliveryActivity.class);
        intent.putExtra("shipping_charge", cart.optString("ShippingCharge"));
        intent.putExtra("subtotal_price", cart.optString("SubTotal"));
        intent.putExtra("grand_total", cart.optString("GrandTotal"));
        intent.putExtra("totalquantity", cart.optString("TotalQuantity"));
        intent.putExtra("Isreoder", "0");
        startActivity(intent);
    }

    /**
     * A static entry to startCheckout for code that holds only the activity.
     */
    static void startDirectCheckout(CartItemActivity activity) {
        activity.startCheckout();
    }

    /** The cart's lines: name, price, stock, quantity with its buttons, and remove. */
    static class CartRows extends RecyclerView.Adapter<CartRows.Row> {
        final CartItemActivity activity;

        CartRows(CartItemActivity activity) {
            this.activity = activity;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_row, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            ItemDetails item = activity.items.get(position);
            // Only the exact flag "F" marks a free line.
            boolean free = item.getFreeItemFlag().equals("F");
            row.name.setText(item.getBrand() + " - " + item.getModelName() + (free ? " (free)" : ""));
            row.detail.setText("SKU : " + item.getSku() + "   " + item.getRam() + "   " + item.getType());
            row.price.setText("₹" + item.getAmount() + " x " + item.getItemQuantity() + " = ₹" + item.getTotalPrice());
            // Only the exact text "Out of stock" turns the row red; any other status shows the
            // available quantity in grey.
            boolean outOfStock = item.getStockStatus().equals("Out of stock");
            row.stock.setText(outOfStock ? "This item is not in stock" : "Available quantity : " + item.getAvailableQuantity());
            row.stock.setTextColor(outOfStock ? 0xFFC62828 : 0xFF757575);
            row.quantity.setText(item.getItemQuantity());
            // Each bind tags the three buttons with this position and gives them a fresh listener,
            // so a recycled row never keeps an old position.
            for (View v : new View[] {row.minus, row.plus, row.remove}) {
                v.setTag(position);
                v.setOnClickListener(new CartActionClickListener(activity));
            }
            // Free lines hide plus and minus, so they can only be removed.
            row.minus.setVisibility(free ? View.GONE : View.VISIBLE);
            row.plus.setVisibility(free ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }

        /**
         * Looks up the row's views once, when the holder is created.
         */
        static class Row extends RecyclerView.ViewHolder {
            final TextView name, detail, price, stock, quantity;
            final View minus, plus, remove;

            Row(View view) {
                super(view);
                name = view.findViewById(R.id.cart_row_name);
                detail = view.findViewById(R.id.cart_row_detail);
                price = view.findViewById(R.id.cart_row_price);
                stock = view.findViewById(R.id.cart_row_stock);
                quantity = view.findViewById(R.id.cart_row_quantity);
                minus = view.findViewById(R.id.cart_qty_minus);
                plus = view.findViewById(R.id.cart_qty_plus);
                remove = view.findViewById(R.id.cart_remove);
            }
        }
    }
}
