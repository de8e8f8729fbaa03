/*
 * Builds the checkout for a lot bought from a bid. The lot name and amount come from the starting
 * intent. The delivery address comes from this device's stored billing address, or else from the
 * customer's saved list on the server. The payment type is chosen with two radio buttons, whose
 * listeners get the page's private views through the static accessors. Placing the order posts the
 * registration key, order id, payment type, bid and lot ids, and the amount and address text on
 * screen to the B2B order endpoint, then shows the server's message.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DialogBox.MessageDialog;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Buys a bid lot (extras bidid, lotId, lotName, amount): the delivery address, chosen or added,
 * the payable amount, and cash on delivery or online; PlaceOrderListener places the order.
 */
public class BidAndBuyPaymentPage extends AppCompatActivity {
    public SharedPreferences preferences;
    /**
     * A fresh random id for each instance of the page, so a recreated page gets a new one.
     */
    public UUID orderId = UUID.randomUUID();
    public float paymentAmount;
    private TextView addressView, payableAmountView;
    private RadioButton codRadioButton, onlineRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_and_buy_payment);
        // Read by onResume for the stored billing address and by postOrderInfo for the
        // registration key.
        preferences = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.bid_pay_lot)).setText(getIntent().getStringExtra("lotName"));
        addressView = (TextView) findViewById(R.id.bid_pay_address);
        payableAmountView = (TextView) findViewById(R.id.bid_pay_amount);
        // This view's text is also what postOrderInfo sends as the amount.
        payableAmountView.setText(getIntent().getStringExtra("amount"));
        codRadioButton = (RadioButton) findViewById(R.id.bid_pay_cod);
        onlineRadioButton = (RadioButton) findViewById(R.id.bid_pay_online);
        codRadioButton.setOnClickListener(new CodRadioListener(this));
        findViewById(R.id.bid_pay_cod_label).setOnClickListener(new CodRadioSwapListener(this));
        onlineRadioButton.setOnClickListener(new OnlineRadioListener(this));
        findViewById(R.id.bid_pay_online_label).setOnClickListener(new OnlineRadioSwapListener(this));
        findViewById(R.id.bid_pay_close).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.bid_pay_add_address).setOnClickListener(new AddAddressListener(this));
        findViewById(R.id.bid_pay_place).setOnClickListener(new PlaceOrderListener(this));
    }

    /**
     * Shows the billing address kept on this device, else one the customer saved (the last
     * billing one, or the first); the prompt stands in while there is none.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every "null" substring is removed, so a stored value of exactly "null" becomes "" and
        // the server lookup runs.
        String address = preferences.getString("billingaddresskey", "").replaceAll("null", "");
        addressView.setText(address.isEmpty() ? "Name., Address.,State., City., Pincode., Mobile., Email id." : address);
        // With a local address present, the saved list is never fetched.
        if (!address.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", preferences.getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.addressListUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONArray saved = new JSONArray(reply);
                    JSONObject chosen = null;
                    for (int i = 0; i < saved.length(); i++) {
                        // chosen takes the first row, then each later row typed "Billing" replaces
                        // it. For rows Home, Billing, Office it ends on Billing; with no Billing
                        // row it stays on Home.
                        if (chosen == null || "Billing".equals(saved.getJSONObject(i).optString("Type"))) {
                            chosen = saved.getJSONObject(i);
                        }
                    }
                    // An empty array leaves the prompt text in place.
                    if (chosen != null) {
                        addressView.setText(chosen.optString("Name") + ", " + chosen.optString("Address") + ", " + chosen.optString("City") + ", "
                                + chosen.optString("State") + " - " + chosen.optString("Pincode") + ", " + chosen.optString("Mobile"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * These static accessors let code outside the class reach the page's private views when it
     * holds a page reference.
     */
    public static TextView getAddressView(BidAndBuyPaymentPage page) {
        return page.addressView;
    }

    public static TextView getPayableAmountView(BidAndBuyPaymentPage page) {
        return page.payableAmountView;
    }

    public static RadioButton getCodRadioButton(BidAndBuyPaymentPage page) {
        return page.codRadioButton;
    }

    public static RadioButton getOnlineRadioButton(BidAndBuyPaymentPage page) {
        return page.onlineRadioButton;
    }

    public static void showSelectOptionMessage(BidAndBuyPaymentPage page) {
        new RequestErrorDialog(page, "Please select a payment option").show();
    }

    /**
     * Places the lot's order with this payment type; the server's message is shown.
     */
    public static void postOrderInfo(final BidAndBuyPaymentPage page, String orderId, String paymentType) {
        JSONObject body = new JSONObject();
        try {
            // Amount and Address come from the on-screen text, so they carry whatever onResume or
            // the customer left there.
            body.put("RegId", page.preferences.getString("registrationKey", "")).put("OrderId", orderId)
                    .put("PaymentType", paymentType).put("BidID", page.getIntent().getStringExtra("bidid"))
                    .put("LotId", page.getIntent().getStringExtra("lotId")).put("Amount", page.payableAmountView.getText().toString())
                    .put("Address", page.addressView.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(page).new ServiceRequest(ApiConfig.saveOrderB2bUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // The reply is read as an array whose first object holds Status_code and
                    // Message. An empty array, or a reply that is not an array, throws and lands
                    // in the catch below.
                    JSONObject row = new JSONArray(reply).getJSONObject(0);
                    // Only "101" counts as success; any other code, including a missing one, shows
                    // the message as an error.
                    if ("101".equals(row.optString("Status_code"))) {
                        new MessageDialog(page, row.optString("Message")).show();
                    } else {
                        new RequestErrorDialog(page, row.optString("Message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new RequestErrorDialog(page, "Could not confirm the order. Please check your orders before trying again.").show();
                }
            }
        }).execute();
    }
}
