/*
 * Sets up the bulk buyer's home screen. The drawer, search, filter, cart and tab controls are
 * wired to listener objects, which reach private views through the static accessors, and the
 * product grid and demand list fragments are placed. Two static fields are shared with other code,
 * the preferences and the cart badge. onResume re-points the badge and refreshes the cart count
 * from the server, and onDestroy undoes what onResume pointed elsewhere. A receiver for two
 * broadcast actions lives from onCreate to onDestroy. validateForm checks the demand form and
 * submitForm hands the demand to DemandListFragment.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Fragment.DemandListFragment;
import com.example.neerajsharma.yaantra.Fragment.LoginBulkBuyerFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bulk buyer's home (HomeClickListener sends role "B" here): a drawer, a search over the bulk
 * products, and two tabs, the product grid (LoginBulkBuyerFragment) and the demands with the form
 * that posts a new one (DemandListFragment).
 */
public class BulkBuyerActivity extends AppCompatActivity {
    /**
     * Static, set in each onCreate; handleRegistrationComplete reads it, so it needs onCreate to
     * have run.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Static badge, reassigned in each onResume, so it belongs to the instance resumed last and is
     * null before any has resumed.
     */
    public static TextView cartCountText;
    public EditText searchEditText;
    public boolean gridShown, listShown;
    private View gridLayout, listLayout, modelSearchLayout;
    private EditText modelSearchField, demandNameField, demandQuantityField;
    private LoginBulkBuyerFragment productsFragment;
    private RegistrationReceiver registrationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_buyer);
        sharedPreferences = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        searchEditText = (EditText) findViewById(R.id.bulk_search_edit);
        gridLayout = findViewById(R.id.bulk_grid_layout);
        listLayout = findViewById(R.id.bulk_list_layout);
        modelSearchLayout = findViewById(R.id.bulk_model_search_layout);
        modelSearchField = (EditText) findViewById(R.id.bulk_model_search_edit);
        demandNameField = (EditText) findViewById(R.id.demand_product_name);
        demandQuantityField = (EditText) findViewById(R.id.demand_quantity);

        findViewById(R.id.bulk_menu_button).setOnClickListener(new StartDrawerToggleListener(this));
        findViewById(R.id.bulk_drawer_close).setOnClickListener(new LeftDrawerToggleListener(this));
        findViewById(R.id.bulk_drawer).setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.bulk_drawer_call).setOnClickListener(new DialClickListener(this));
        findViewById(R.id.bulk_drawer_notification).setOnClickListener(new NotificationClickListener(this));
        findViewById(R.id.bulk_model_search_button).setOnClickListener(new ModelSearchClickListener(this));
        findViewById(R.id.bulk_cart_button).setOnClickListener(new CartClickListener(this));
        findViewById(R.id.bulk_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BulkBuyerActivity.this, MoreFilterBulkBuyerActivity.class));
            }
        });
        searchEditText.setOnClickListener(new ClearFocusClickListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.bulk_search_button).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.bulk_tab_products).setOnClickListener(new ViewToggleListener(this));
        findViewById(R.id.bulk_tab_demands).setOnClickListener(new AltViewToggleListener(this));
        findViewById(R.id.demand_submit).setOnClickListener(new ValidatedActionListener(this));

        // Kept in a field so searchProducts can reach it; a search before onCreate would find it
        // unset.
        productsFragment = new LoginBulkBuyerFragment();
        // Both fragments go in with a single commit, one into the grid container and one into the
        // demand list container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bulk_grid_layout, productsFragment)
                .replace(R.id.demand_list_container, new DemandListFragment())
                .commit();
        // The push service reports a new registration with this broadcast.
        registrationReceiver = new RegistrationReceiver(this);
        IntentFilter filter = new IntentFilter("registrationComplete");
        filter.addAction("pushNotification");
        // Not exported, so broadcasts from other apps with these actions do not reach it; one
        // receiver handles both actions.
        registerReceiver(registrationReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on every resume, so the static badge points at this screen's view even
        // after another instance changed it.
        cartCountText = (TextView) findViewById(R.id.bulk_cart_count);
        // The grid adapter writes the count to the list screen's badge; while no list is open, it is this one.
        BulkBuyerListActivity.cartCountText = cartCountText;
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", sharedPreferences.getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.checkTotalCartItemUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // The count comes from "NoofItem" on the reply's first object; an empty or
                    // malformed reply leaves the previous count in place.
                    setCartCount(new JSONArray(reply).getJSONObject(0).getString("NoofItem"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(registrationReceiver);
        // Replaced only if the list screen's badge is still this screen's view. A detached
        // TextView takes its place, so later writes show nowhere and the static field stops
        // holding this screen's view.
        if (BulkBuyerListActivity.cartCountText == cartCountText) {
            BulkBuyerListActivity.cartCountText = new TextView(getApplicationContext());
        }
        super.onDestroy();
    }

    public void setCartCount(String count) {
        // The count is stored in ApiConfig even when there is no badge to show it.
        ApiConfig.bulkCartCount = count;
        if (cartCountText != null) {
            cartCountText.setText(count);
        }
    }

    /**
     * Shows the product tab with the bulk products whose name holds the text.
     */
    public void searchProducts(String text) {
        // Switching to the product tab first makes the results visible whichever tab was open.
        gridLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        productsFragment.search(text);
    }

    public static View getGridLayout(BulkBuyerActivity activity) {
        return activity.gridLayout;
    }

    public static View getListLayout(BulkBuyerActivity activity) {
        return activity.listLayout;
    }

    public static EditText getModelSearchField(BulkBuyerActivity activity) {
        return activity.modelSearchField;
    }

    public static View getModelSearchLayout(BulkBuyerActivity activity) {
        return activity.modelSearchLayout;
    }

    /**
     * Registers the push token the service now has with the server.
     */
    public static void handleRegistrationComplete(final BulkBuyerActivity activity) {
        // The token arrives asynchronously; if the task fails, nothing is sent.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    body.put("RegId", sharedPreferences.getString("registrationKey", ""));
                    body.put("DeviceToken", task.getResult());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ApiService.getInstance(activity).new ServiceRequest(ApiConfig.saveDeviceNotificationUrl, body.toString(), new ValueHandler<String>() {
                }).execute();
            }
        });
    }

    /**
     * The demand form needs a product name and a quantity of at least 1.
     */
    public static boolean validateForm(BulkBuyerActivity activity) {
        boolean valid = true;
        // Both fields are checked every time, so both errors can show at once.
        if (activity.demandNameField.getText().toString().trim().isEmpty()) {
            activity.demandNameField.setError("Please enter product name");
            valid = false;
        }
        String quantity = activity.demandQuantityField.getText().toString().trim();
        // Accepts a positive whole number with optional leading zeros. "5", "12" and "007" pass;
        // "", "0", "000", "-3" and "1.5" fail.
        if (!quantity.matches("0*[1-9][0-9]*")) {
            activity.demandQuantityField.setError("Please enter quantity");
            valid = false;
        }
        return valid;
    }

    /**
     * Posts the demand; the demand list shows the reply, which holds it.
     */
    public static void submitForm(BulkBuyerActivity activity) {
        JSONObject demand = new JSONObject();
        try {
            demand.put("ProductName", activity.demandNameField.getText().toString().trim());
            // The quantity goes out as the trimmed text, so "007" is sent as "007".
            demand.put("Quantity", activity.demandQuantityField.getText().toString().trim());
            // Every demand gets Category "Mobile" and an empty SubCategory.
            demand.put("Category", "Mobile").put("SubCategory", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DemandListFragment.submitDemand(demand);
        // The fields are cleared right after the hand-off, without waiting for any reply.
        activity.demandNameField.setText("");
        activity.demandQuantityField.setText("");
    }
}
