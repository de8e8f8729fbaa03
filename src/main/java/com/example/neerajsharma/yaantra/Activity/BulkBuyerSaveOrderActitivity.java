/*
 * Takes the bulk cart's totals from the intent and shows the payable amount, the saved invoice
 * address and the wallet balance, then lets the customer pick how to pay. The option listeners are
 * separate classes that are given this activity. The public fields and static getters expose its
 * state and views to them. walletAmountUsed and chargeAmount, set by applyWallet and
 * validateCharge, are what placeOrder posts with the chosen mode. placeOrder sends one request to
 * the save-order endpoint and shows the server's message.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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

/**
 * Payment of the bulk cart (extras from the cart: shipping_charge, subtotal_price, grand_total,
 * totalquantity, Isreoder): the invoice address, the wallet and the payment options. Cash on
 * delivery places the order; card, Paytm and Razorpay go to the payment gateway, which leaves the
 * order unpaid here.
 */
public class BulkBuyerSaveOrderActitivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public CheckBox codOption, onlinePaymentOption, razorpayOption, netBankingOption, paytmOption, walletOption;
    public boolean codSelected, onlineSelected, walletSelected;
    /**
     * orderAmount is the grand total as a plain number without its rupee prefix. walletAmountUsed
     * stays "0" until applyWallet runs, and chargeAmount stays "0" until validateCharge succeeds;
     * both go into placeOrder's body.
     */
    public String orderAmount = "0", origin = "", walletAmountUsed = "0", selectedCharge = "", chargeAmount = "0", paymentMode = "";
    /**
     * An int field starting at 0; startPayment sends it as the paid amount.
     */
    public int paymentAmount;
    private TextView addressView, chargeView, payableView, walletBalanceView, walletUsedView, walletInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_buyer_save_order);
        preferences = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // origin is empty when the caller sends no Isreoder; the cart screen sends "0".
        origin = intent.getStringExtra("Isreoder") == null ? "" : intent.getStringExtra("Isreoder");
        // Strips the "₹ " prefix so applyWallet can parse the value, e.g. "₹ 1250" becomes "1250";
        // a missing extra counts as 0.
        orderAmount = intent.getStringExtra("grand_total") == null ? "0" : intent.getStringExtra("grand_total").replaceAll("₹ ", "");
        addressView = (TextView) findViewById(R.id.save_order_address);
        chargeView = (TextView) findViewById(R.id.save_order_charge);
        payableView = (TextView) findViewById(R.id.save_order_payable);
        walletBalanceView = (TextView) findViewById(R.id.save_order_wallet_balance);
        walletUsedView = (TextView) findViewById(R.id.save_order_wallet_used);
        walletInfoView = (TextView) findViewById(R.id.save_order_wallet_info);
        codOption = (CheckBox) findViewById(R.id.save_order_cod);
        onlinePaymentOption = (CheckBox) findViewById(R.id.save_order_online);
        razorpayOption = (CheckBox) findViewById(R.id.save_order_razorpay);
        netBankingOption = (CheckBox) findViewById(R.id.save_order_net_banking);
        paytmOption = (CheckBox) findViewById(R.id.save_order_paytm);
        walletOption = (CheckBox) findViewById(R.id.save_order_wallet);
        ((TextView) findViewById(R.id.save_order_totals)).setText("Items : " + intent.getStringExtra("totalquantity")
                + "   Subtotal : " + intent.getStringExtra("subtotal_price"));
        // A missing shipping charge shows 0, which validateCharge can parse.
        chargeView.setText(intent.getStringExtra("shipping_charge") == null ? "0" : intent.getStringExtra("shipping_charge"));
        // The payable amount starts at the full grand total, before any wallet use.
        updatePayableAmount(orderAmount);

        codOption.setOnClickListener(new ToggleCodOptionClickListener(this));
        onlinePaymentOption.setOnClickListener(new SelectOnlinePaymentClickListener(this));
        findViewById(R.id.save_order_card).setOnClickListener(new SelectCardOptionClickListener(this));
        netBankingOption.setOnClickListener(new SelectNetBankingOptionClickListener(this));
        // The Razorpay, Paytm and place-order listeners also receive the launching intent with the
        // cart's extras.
        razorpayOption.setOnClickListener(new ToggleRazorpayOptionClickListener(this, intent));
        paytmOption.setOnClickListener(new TogglePaytmOptionClickListener(this, intent));
        walletOption.setOnClickListener(new ToggleDiscountClickListener(this));
        findViewById(R.id.save_order_clear).setOnClickListener(new ClearPaymentSelectionClickListener(this));
        findViewById(R.id.save_order_close).setOnClickListener(new CloseOrderClickListener(this));
        findViewById(R.id.save_order_change_address).setOnClickListener(new BillingAddressClickListener(this));
        findViewById(R.id.save_order_place).setOnClickListener(new PlaceOrderClickListener(this, intent));
        // Requested once per create; the reply only updates the balance view.
        loadWalletBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so an address changed on another screen shows on return. Each
        // literal "null" in the stored text is dropped, e.g. "12 Park Road null" becomes "12 Park
        // Road ".
        addressView.setText(preferences.getString("billingaddresskey", "").replaceAll("null", ""));
    }

    private void loadWalletBalance() {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", preferences.getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The placeholder uses the same "₹ " plus number form as the reply, so applyWallet can
        // parse it even before the reply arrives.
        walletBalanceView.setText("₹ 0");
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.walletBalanceUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // A reply without Balance shows ₹ 0, and one that isn't a JSON object leaves
                    // the placeholder.
                    walletBalanceView.setText("₹ " + new JSONObject(reply).optString("Balance", "0"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * These static accessors give the listener classes the private views.
     */
    public static TextView getAddressView(BulkBuyerSaveOrderActitivity activity) {
        return activity.addressView;
    }

    public static TextView getChargeView(BulkBuyerSaveOrderActitivity activity) {
        return activity.chargeView;
    }

    public static TextView getWalletBalanceView(BulkBuyerSaveOrderActitivity activity) {
        return activity.walletBalanceView;
    }

    public static TextView getWalletUsedView(BulkBuyerSaveOrderActitivity activity) {
        return activity.walletUsedView;
    }

    public static TextView getWalletInfoView(BulkBuyerSaveOrderActitivity activity) {
        return activity.walletInfoView;
    }

    public void updatePayableAmount(String amount) {
        payableView.setText("₹ " + amount);
    }

    /**
     * Uses the wallet balance, up to the order amount, towards the payment.
     */
    public void applyWallet() {
        // Requires walletBalanceView to hold "₹ " followed by a number; anything else makes
        // parseFloat throw.
        float balance = Float.parseFloat(walletBalanceView.getText().toString().replace("₹ ", ""));
        float amount = Float.parseFloat(orderAmount);
        // Example: a balance of 300 on an order of 500 uses 300 and leaves 200.0 payable; a
        // balance of 800 uses only 500 and leaves 0.0.
        float used = Math.min(balance, amount);
        // Kept as a float string such as "300.0" for placeOrder's WalletAmount.
        walletAmountUsed = String.valueOf(used);
        walletUsedView.setText("Wallet used : ₹ " + walletAmountUsed);
        walletUsedView.setVisibility(View.VISIBLE);
        updatePayableAmount(String.valueOf(amount - used));
    }

    public void removeWallet() {
        walletUsedView.setVisibility(View.GONE);
        // The payable amount goes back to the full grand total.
        updatePayableAmount(orderAmount);
    }

    /**
     * Takes the shown shipping charge when no charge was chosen; a charge that is not a number
     * stops the order.
     */
    public boolean validateCharge() {
        try {
            // Truncates toward zero, so " 40.75 " gives "40"; an empty or non-numeric charge
            // throws and takes the failure branch.
            chargeAmount = String.valueOf((int) Float.parseFloat(chargeView.getText().toString().trim()));
            return true;
        } catch (NumberFormatException e) {
            // The failure reuses the payment-mode message.
            showSelectPaymentMessage(this);
            return false;
        }
    }

    public static void showSelectPaymentMessage(BulkBuyerSaveOrderActitivity activity) {
        new RequestErrorDialog(activity, "Please select any one payment mode").show();
    }

    /**
     * An online mode goes to the payment gateway; here that is the server's billing stand-in, so
     * the order is saved with this mode and stays unpaid.
     */
    public void startPayment(String mode) {
        // PaidAmount is whatever paymentAmount holds at the time of the call.
        placeOrder(this, String.valueOf(paymentAmount), mode);
    }

    /**
     * Saves the cart as an order with this payment mode; cash on delivery places it, and the
     * reply's message is shown.
     */
    public static void placeOrder(final BulkBuyerSaveOrderActitivity activity, String paidAmount, String mode) {
        JSONObject body = new JSONObject();
        try {
            // The address is read from the view, so it is the text onResume last showed.
            // ShippingCharge is "0" unless validateCharge ran first.
            body.put("RegId", activity.preferences.getString("registrationKey", "")).put("PaymentMode", mode)
                    .put("PaidAmount", paidAmount).put("WalletAmount", activity.walletAmountUsed)
                    .put("ShippingCharge", activity.chargeAmount).put("Address", activity.addressView.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(activity).new ServiceRequest(ApiConfig.saveBulkOrderUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // The reply must be a JSON array, and only its first object is read.
                    JSONObject row = new JSONArray(reply).getJSONObject(0);
                    // Status_code "101" counts as success and shows a plain message; any other
                    // code shows the message as an error.
                    if ("101".equals(row.optString("Status_code"))) {
                        new MessageDialog(activity, row.optString("Message")).show();
                    } else {
                        new RequestErrorDialog(activity, row.optString("Message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A saved order may still follow a reply that can't be read, so the message
                    // asks the customer to check their orders before retrying.
                    new RequestErrorDialog(activity, "Could not confirm the order. Please check your orders before trying again.").show();
                }
            }
        }).execute();
    }
}
