/*
 * Lets the customer apply or remove a discount coupon. onCreate shows the cart total and the
 * applied coupon from the extras, wires the buttons to listeners that are handed the activity, and
 * loads the list of available coupons. Applying and removing both go through applyCoupon, which
 * posts the code with the cart total under a loading dialog; removing sends an empty code. Both
 * requests run through post, a thin wrapper over the service's ServiceRequest.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.CouponAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.LabelValue;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The coupon screen, started by the cart for a result with the cart's total ("cartTotal"). A typed
 * code or a listed coupon (CouponAdapter) is applied, or the applied one removed; a success closes
 * the screen with RESULT_OK so the cart reloads its totals.
 */
public class CouponCode extends AppCompatActivity {
    EditText couponInput;
    /**
     * Kept from the "cartTotal" extra so that the remove action can send it again.
     */
    String cartTotal;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_code);
        couponInput = findViewById(R.id.coupon_input);
        // A missing extra leaves cartTotal null, which the label shows as "null".
        cartTotal = getIntent().getStringExtra("cartTotal");
        loadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.coupon_cart_total)).setText("Cart total ₹" + cartTotal);
        // A null or empty "appliedCoupon" shows "No coupon applied".
        String applied = getIntent().getStringExtra("appliedCoupon");
        ((TextView) findViewById(R.id.coupon_applied)).setText(applied == null || applied.isEmpty() ? "No coupon applied" : "Applied: " + applied);
        findViewById(R.id.coupon_apply).setOnClickListener(new ApplyCouponClickListener(this));
        findViewById(R.id.coupon_close).setOnClickListener(new CouponCloseClickListener(this));
        findViewById(R.id.coupon_remove).setOnClickListener(new CouponActionClickListener(this));
        loadCoupons();
    }

    /**
     * Runs the request through the New Relic AsyncTask wrapper and hands the reply, or an error,
     * to the given handler.
     */
    private void post(String url, JSONObject body, ValueHandler<String> handler) {
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, body.toString(), handler));
    }

    /** The list's reply names its status code first and carries the coupons as text in its second field. */
    private void loadCoupons() {
        JSONObject body = new JSONObject();
        try {
            // The list request sends only Param "1".
            body.put("Param", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiConfig.showDiscountCouponsUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String result) {
                ArrayList<LabelValue> coupons = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                try {
                    JSONObject reply = new JSONObject(result);
                    // The fields are read by position through names() rather than by key; for
                    // example {"code":"101","data":"[...]"} parses the "data" text as the coupon
                    // array, and any other status leaves the list empty.
                    if (reply.getString(reply.names().getString(0)).equals("101")) {
                        JSONArray list = new JSONArray(reply.getString(reply.names().getString(1)));
                        for (int i = 0; i < list.length(); i++) {
                            LabelValue coupon = new LabelValue();
                            coupon.setLabel(list.getJSONObject(i).optString("Coupon_Code"));
                            coupon.setValue(list.getJSONObject(i).optString("Coupon_Description"));
                            coupons.add(coupon);
                            // coupons and labels grow together, so the same index names the same
                            // coupon in both lists.
                            labels.add(coupon.getLabel());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even when the list is empty or parsing failed.
                RecyclerView list = findViewById(R.id.coupon_list);
                list.setLayoutManager(new LinearLayoutManager(CouponCode.this));
                list.setAdapter(new CouponAdapter(coupons, labels, CouponCode.this));
            }
        });
    }

    /**
     * Sends the code with the cart's total; an empty code removes the applied coupon. Codes 102
     * (applied) and 104 (removed) close the screen after the message, 101 and 103 show the
     * server's message.
     */
    void applyCoupon(String code, String cartTotal, final CouponCode activity) {
        // The dialog is dismissed in both accept and onError, so it closes whether the request
        // succeeds or fails.
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            // An unregistered customer sends RegId "".
            body.put("RegId", getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("registrationKey", ""));
            body.put("DiscCode", code);
            body.put("CartTotal", cartTotal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiConfig.discountsUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String result) {
                loadingDialog.dismiss();
                try {
                    // Only the first row of the reply is read.
                    JSONObject reply = new JSONArray(result).getJSONObject(0);
                    String status = reply.getString("Status_code");
                    // The dialog cannot be cancelled, so the screen closes with RESULT_OK only
                    // through its Ok button.
                    if (status.equals("102") || status.equals("104")) {
                        new AlertDialog.Builder(activity).setMessage(reply.getString("Message")).setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.setResult(RESULT_OK);
                                        activity.finish();
                                    }
                                }).show();
                    } else {
                        new RequestErrorDialog(activity, reply.getString("Message")).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not an array, is empty, or lacks Status_code or Message
                    // lands here.
                    new RequestErrorDialog(activity, "Invalid Coupon code.").show();
                }
            }

            @Override
            public void onError(String error) {
                // A failed request only closes the loading dialog and shows no message.
                loadingDialog.dismiss();
            }
        });
    }

    /** The remove button takes the applied coupon off. */
    static void handleCouponAction(CouponCode couponCode, View view) {
        // Clicks from any other view are ignored; remove sends an empty code with the stored cart
        // total.
        if (view.getId() == R.id.coupon_remove) {
            couponCode.applyCoupon("", couponCode.cartTotal, couponCode);
        }
    }
}
