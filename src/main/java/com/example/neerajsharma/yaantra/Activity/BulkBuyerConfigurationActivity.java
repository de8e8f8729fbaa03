/*
 * Shows one bulk product from the string extras its opener passed, and sends a chosen quantity to
 * the bulk cart. onCreate reads every field through extra(), which turns a missing extra into "".
 * It then fills the texts, a pager over four image extras and a unit spinner, and wires the
 * listener classes. The static getters expose extras and views to those listeners. addItemToCart
 * posts the line, updates the badge and ApiConfig.bulkCartCount from the reply, and opens
 * BulkBuyerCartActivity when asked; proceedToBuy is the path that always opens it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.neerajsharma.yaantra.Adapter.LoopingPagerAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bulk product's page, opened from the bulk grid or the bulk cart with the product's fields as
 * extras: its four pictures, price, the unit spinner (price times units), grade and definition,
 * details, and the quantity that goes to the bulk cart.
 */
public class BulkBuyerConfigurationActivity extends AppCompatActivity {
    /**
     * Static, so they point at the most recently created product screen's views; setCartCount
     * checks for null before writing.
     */
    public static TextView cartCountText, priceText;
    public SharedPreferences sharedPreferences;
    /**
     * Read from the shared preferences in onCreate; both stay "" when the keys are absent.
     */
    public String registrationId = "", phoneNumber = "";
    public String categoryImage, categoryName;
    public boolean isCollapsed = true;
    /**
     * The launching intent, kept so extra() and the static getters can read its extras later.
     */
    private Intent extras;
    private EditText quantityInput;
    private ViewPager tabPager;
    private View detailsView, expandableView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_buyer_configuration);
        extras = getIntent();
        sharedPreferences = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        registrationId = sharedPreferences.getString("registrationKey", "");
        phoneNumber = sharedPreferences.getString("phoneKey", "");
        cartCountText = (TextView) findViewById(R.id.bulk_config_cart_count);
        // bulkCartCount is null until some cart reply has stored a count, so the badge starts at
        // "0".
        cartCountText.setText(ApiConfig.bulkCartCount == null ? "0" : ApiConfig.bulkCartCount);
        priceText = (TextView) findViewById(R.id.bulk_config_unit_price);
        quantityInput = (EditText) findViewById(R.id.bulk_config_quantity);
        detailsView = findViewById(R.id.bulk_config_details);
        expandableView = findViewById(R.id.bulk_config_specs);
        // The grade comes from the SubCategory extra and is upper-cased for display just below.
        categoryName = getCategoryGrade(this);
        categoryImage = extra("image_f");

        ((TextView) findViewById(R.id.bulk_config_title)).setText(getProductName(this));
        ((TextView) findViewById(R.id.bulk_config_price)).setText(getString("1".equals(getIsOnSale(this)) ? R.string.deal_price : R.string.our_price) + " " + getPrice(this));
        ((TextView) findViewById(R.id.bulk_config_mrp)).setText("MRP " + extra("mrpPrice") + "   " + extra("per") + "% off");
        ((TextView) findViewById(R.id.bulk_config_stock)).setText("Available quantity : " + getAvailableQuantity(this) + "   " + extra("fewleft"));
        ((TextView) findViewById(R.id.bulk_config_category)).setText("Cat-" + categoryName.toUpperCase() + "   " + extra("type"));
        ((TextView) findViewById(R.id.bulk_config_description)).setText(extra("short_description") + "\n" + extra("description"));
        ((TextView) findViewById(R.id.bulk_config_spec_text)).setText("RAM " + extra("ram") + ", storage " + extra("internal_memory")
                + ", expandable " + extra("external_memory") + "\nCamera " + extra("rear_camera") + " / " + extra("front_camera")
                + "\nScreen " + extra("screensize") + ", battery " + extra("battery") + ", " + extra("operating_system") + ", " + extra("color"));
        // The category image is the same front picture as the pager's first page.
        AppUtils.loadImage(this, (ImageView) findViewById(R.id.bulk_config_category_image), categoryImage);

        tabPager = (ViewPager) findViewById(R.id.bulk_config_pager);
        // Pages are front, back, side and top in that order, at positions 0 to 3. A missing image
        // extra still takes a page, with an empty path.
        tabPager.setAdapter(new LoopingPagerAdapter<String>(this, Arrays.asList(extra("image_f"), extra("image_b"), extra("image_s"), extra("image_u")), false) {
            @Override
            protected View createView(int type, ViewGroup container, int position) {
                return new ImageView(context);
            }

            @Override
            protected void bindView(View view, int position, int type) {
                // Each page is a bare ImageView, loaded from the path at its own position.
                AppUtils.loadImage(context, (ImageView) view, items.get(position));
            }
        });
        Spinner unitSpinner = (Spinner) findViewById(R.id.bulk_config_unit_spinner);
        List<Integer> units = new ArrayList<>();
        for (int unit : new int[]{1, 5, 10, 25, 50}) {
            // 1 is always offered; larger units are offered only up to the available quantity. For
            // example, an available quantity of "12" gives 1, 5 and 10. The quantity extra must
            // parse as an int, or parseInt throws here.
            if (unit == 1 || unit <= Integer.parseInt(getAvailableQuantity(this))) {
                units.add(unit);
            }
        }
        unitSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, units));
        // The selection listener receives the chosen unit; the class doc says the price becomes
        // price times units.
        unitSpinner.setOnItemSelectedListener(new PriceSpinnerSelectedListener(this));

        findViewById(R.id.bulk_config_tab_front).setOnClickListener(new TabZeroClickListener(this));
        findViewById(R.id.bulk_config_tab_back).setOnClickListener(new TabOneClickListener(this));
        findViewById(R.id.bulk_config_tab_side).setOnClickListener(new TabTwoClickListener(this));
        findViewById(R.id.bulk_config_tab_top).setOnClickListener(new TabThreeClickListener(this));
        findViewById(R.id.bulk_config_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.bulk_config_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.bulk_config_cart).setOnClickListener(new OpenCartClickListener(this));
        findViewById(R.id.bulk_config_category_image).setOnClickListener(new OpenCategoryImageClickListener(this));
        findViewById(R.id.bulk_config_definition).setOnClickListener(new ShowDefinitionClickListener(this));
        findViewById(R.id.bulk_config_details_toggle).setOnClickListener(new ToggleDetailsClickListener(this));
        findViewById(R.id.bulk_config_specs_toggle).setOnClickListener(new ToggleVisibilityClickListener(this));
        findViewById(R.id.bulk_config_call).setOnClickListener(new DialPhoneClickListener(this));
        findViewById(R.id.bulk_config_content).setOnClickListener(new ClearFocusClickListener(this));
        findViewById(R.id.bulk_config_add_cart).setOnClickListener(new PlaceOrderClickListener(this));
        findViewById(R.id.bulk_config_buy_now).setOnClickListener(new SubmitCartClickListener(this));
    }

    private String extra(String key) {
        // getStringExtra gives null for an absent key, which is mapped to "" so callers can
        // concatenate and compare without null checks.
        String value = extras.getStringExtra(key);
        return value == null ? "" : value;
    }

    public void setCartCount(String count) {
        if (cartCountText != null) {
            cartCountText.setText(count);
        }
    }

    public void saveCartCount(String count) {
        // Shared with the cart screens, which also write it from their own replies.
        ApiConfig.bulkCartCount = count;
    }

    /**
     * Posts the line to the bulk cart; with openCart 1 the cart opens once the reply is in.
     */
    public void addItemToCart(final int openCart, String regId, String sku, String price, String quantity, String isOnSale, String hotSell) {
        JSONObject body = new JSONObject();
        try {
            // Flag is derived from IsOnSell through getFlag. The quantity is sent as given,
            // without any check here.
            body.put("RegId", regId).put("Sku", sku).put("Price", price).put("Quantity", quantity)
                    .put("IsOnSale", isOnSale).put("IsHotSell", hotSell).put("Flag", getFlag(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.bulkAddCartQuantityUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONObject row = new JSONArray(reply).getJSONObject(0);
                    // isNull is true both for a missing Status and for JSON null. Any real Status
                    // value counts as a rejection: its text is shown, and the badge and stored
                    // count stay unchanged.
                    if (!row.isNull("Status")) {
                        new RequestErrorDialog(BulkBuyerConfigurationActivity.this, row.getString("Status")).show();
                        return;
                    }
                    // NoofItem is required on success; if it is missing the exception is only
                    // logged and the cart does not open.
                    setCartCount(row.getString("NoofItem"));
                    saveCartCount(row.getString("NoofItem"));
                    if (openCart == 1) {
                        Intent cart = new Intent(BulkBuyerConfigurationActivity.this, BulkBuyerCartActivity.class);
                        // A marker extra naming the opener; only its presence and value matter to
                        // the receiver.
                        cart.putExtra("configurationactivity", "configurationactivity");
                        startActivity(cart);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Buys the typed quantity: it goes to the bulk cart, which then opens.
     */
    public void proceedToBuy() {
        // The IsOnSell value is passed for both isOnSale and hotSell. The typed text is sent as
        // is, so an empty field posts an empty Quantity.
        addItemToCart(1, registrationId, getSku(this), getPrice(this), quantityInput.getText().toString(), getIsOnSale(this), getIsOnSale(this));
    }

    public static String getAvailableQuantity(BulkBuyerConfigurationActivity activity) {
        // The key is spelled "quanity" and must match what the opener puts. A missing extra gives
        // "0", which leaves the spinner with only the unit 1.
        String quantity = activity.extra("quanity");
        return quantity.isEmpty() ? "0" : quantity;
    }

    public static String getCategoryGrade(BulkBuyerConfigurationActivity activity) {
        return activity.extra("SubCategory");
    }

    public static View getDetailsView(BulkBuyerConfigurationActivity activity) {
        return activity.detailsView;
    }

    public static View getExpandableView(BulkBuyerConfigurationActivity activity) {
        return activity.expandableView;
    }

    /**
     * "D" for a price on sale, "A" for the plain amount, as the bulk grid sends it.
     */
    public static String getFlag(BulkBuyerConfigurationActivity activity) {
        return "1".equals(getIsOnSale(activity)) ? "D" : "A";
    }

    public static String getIsBidItem(BulkBuyerConfigurationActivity activity) {
        // An int extra, unlike the others; absent gives "0".
        return String.valueOf(activity.extras.getIntExtra("IsBidItem", 0));
    }

    public static String getIsOnSale(BulkBuyerConfigurationActivity activity) {
        return activity.extra("IsOnSell");
    }

    /**
     * The role code the opener passed ("check"); role "B" adds to the bulk cart.
     */
    public static String getItemType(BulkBuyerConfigurationActivity activity) {
        return activity.extra("check");
    }

    public static String getPrice(BulkBuyerConfigurationActivity activity) {
        // The sale price wins only when IsOnSell is "1" and onsaleprice is non-empty; otherwise
        // Amount is used. For example, IsOnSell "1" with an empty onsaleprice falls back to
        // Amount.
        return "1".equals(getIsOnSale(activity)) && !activity.extra("onsaleprice").isEmpty() ? activity.extra("onsaleprice") : activity.extra("Amount");
    }

    public static String getProductImage(BulkBuyerConfigurationActivity activity) {
        return activity.extra("image_f");
    }

    public static String getProductName(BulkBuyerConfigurationActivity activity) {
        // With both extras missing this yields a single space.
        return activity.extra("brand") + " " + activity.extra("Model_name");
    }

    public static String getProductVariant(BulkBuyerConfigurationActivity activity) {
        // For example, ram "4 GB" and internal_memory "64 GB" give "4 GB/64 GB".
        return activity.extra("ram") + "/" + activity.extra("internal_memory");
    }

    public static EditText getQuantityInput(BulkBuyerConfigurationActivity activity) {
        return activity.quantityInput;
    }

    public static String getSku(BulkBuyerConfigurationActivity activity) {
        return activity.extra("Sku");
    }

    public static ViewPager getTabPager(BulkBuyerConfigurationActivity activity) {
        return activity.tabPager;
    }

    public static void onZeroQuantity(BulkBuyerConfigurationActivity activity) {
        showAlert(activity, "Minimum quantity is 1");
    }

    public static void onQuantityExceeded(BulkBuyerConfigurationActivity activity, String available) {
        showAlert(activity, "Available quantity is " + available + " only");
    }

    private static void showAlert(BulkBuyerConfigurationActivity activity, String message) {
        // The OK button has no listener, so it only dismisses the alert.
        new AlertDialog.Builder(activity).setTitle("Alert").setMessage(message).setPositiveButton("OK", null).show();
    }
}
