/*
 * Builds the checkout page and places the order. onCreate binds the views and listeners, then
 * loadCheckout fetches the cart. Only after the cart parses does it start the COD-rule,
 * payment-option, address and wallet requests, because the totals and the BNPL limit read the
 * cart's GrandTotal. Ticks in the option lists come back through onOptionSelected and
 * onListOptionSelected into recalculateTotals, which recomputes the payable amount and the summary
 * text. Placing an order runs prepareOrder and then placeOrder. onOrderReply then either shows the
 * server's message or opens ConfirmationActivity and closes this page.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ProductItem;
import com.example.neerajsharma.yaantra.DataType.Section;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ListListener;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The delivery page, opened from the cart's checkout: the delivery address, the delivery options,
 * the payment options the server offers (one box each, the online sub-options in a list), the
 * order summary with the totals, and the pay button (PayClickListener), which places the order.
 */
public class DeliveryActivity extends AppCompatActivity {
    /**
     * Placeholder shown in the address line when the account has no saved address. prepareOrder
     * sends whatever the address view shows, so in that case this text becomes the order's
     * Address.
     */
    static final String NO_ADDRESS = "Name., Address.,State., City., Pincode., Mobile., Email id.";
    /** Reached by the option adapters when a row is ticked. */
    public static DeliveryActivity instance;
    /**
     * COD rules filled by loadCodRules. Being static, they keep the last loaded values across
     * instances of this page. The "0" and empty defaults stand until a reply arrives, and also
     * stay when the reply fails to parse.
     */
    static String codDisabled = "0", codDisabledMessage = "", codAdvanceAmount = "0", codAdvanceMessage = "";
    /**
     * startPayment sends advancePayAmount as the order's AdvanceAmount.
     */
    static String advancePayAmount = "0", transactionId = "", paymentReference = "";

    /**
     * loadPaymentOptions makes visible only the boxes whose names the server lists (see boxFor),
     * and it sets their labels from the server.
     */
    CheckBox codCheckBox, onlinePaymentCheckBox, razorpayCheckBox, secondaryPaymentCheckBox, paytmCheckBox, mobikwikCheckBox,
            amazonPayCheckBox, paymentLinkCheckBox, easebuzzCheckBox, paypalCheckBox, loanCheckBox, payuCheckBox, bnplCheckBox, walletCheckBox;
    TextView bnplLabel, paymentDetailsView, orderSummaryView;
    RecyclerView optionRecyclerView, optionListRecyclerView;
    DeliveryOptionAdapter optionAdapter;
    DeliveryOptionListAdapter optionListAdapter;
    /** Delivery options (optionItems) and online payment sub-options (optionListItems), each shown from a copy. */
    ArrayList<ProductItem> optionItems = new ArrayList<>(), allOptionItems = new ArrayList<>(),
            optionListItems = new ArrayList<>(), allOptionListItems = new ArrayList<>();
    /**
     * paymentMode stays empty until a payment is chosen, and while it is empty the summary leaves
     * out its Payment line. walletAmount is the wallet deduction as money text, e.g. "300".
     */
    String paymentMode = "", pendingPaymentMode = "", gatewayMode = "", walletAmount = "0";
    /**
     * The payable amount is cut to whole units by an int cast, so 750.60 becomes 750. This is the
     * value the order sends as PayableAmount.
     */
    int payableAmount;
    float walletDeduction;
    boolean isPrepaidSelected, isCodSelected, isWalletSelected, isBnplDisabled;
    /**
     * Both are rebuilt by every prepareOrder call, so keys from an earlier attempt do not carry
     * over.
     */
    JSONObject checkoutData = new JSONObject();
    JSONArray checkoutItems = new JSONArray();
    SharedPreferences sharedPreferences;

    private TextView addressView, payableAmountView, walletBalanceView, walletNoteView;
    private View paymentOptionsLayout;
    /**
     * cart starts empty, so before the cart reply every optString read gives "" and number() turns
     * it into 0. address stays null until loadAddress finds one.
     */
    private JSONObject cart = new JSONObject(), address;
    private String deliveryOption = "", summaryType = "";
    /**
     * deliveryCharge is the ticked delivery option's charge, and recalculateTotals clears it when
     * the option list is rebuilt. walletBalance stays 0 until loadWallet answers.
     */
    private double deliveryCharge, walletBalance;
    /** The option list the delivery option was ticked in; a rebuilt list shows none ticked. */
    private ArrayList<ProductItem> deliveryOptionList;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        // Published so the option adapters can call back into this activity; onDestroy clears it
        // again.
        instance = this;
        sharedPreferences = getSharedPreferences("Customerdetail", MODE_PRIVATE);
        loadingDialog = new LoadingDialog(this);
        addressView = findViewById(R.id.delivery_address);
        payableAmountView = findViewById(R.id.delivery_payable);
        walletBalanceView = findViewById(R.id.delivery_wallet_balance);
        walletNoteView = findViewById(R.id.delivery_wallet_note);
        paymentOptionsLayout = findViewById(R.id.delivery_payment_options);
        bnplLabel = findViewById(R.id.delivery_bnpl_label);
        paymentDetailsView = findViewById(R.id.delivery_payment_details);
        orderSummaryView = findViewById(R.id.delivery_order_summary);
        codCheckBox = findViewById(R.id.delivery_cod);
        onlinePaymentCheckBox = findViewById(R.id.delivery_online);
        razorpayCheckBox = findViewById(R.id.delivery_razorpay);
        secondaryPaymentCheckBox = findViewById(R.id.delivery_secondary);
        paytmCheckBox = findViewById(R.id.delivery_paytm);
        mobikwikCheckBox = findViewById(R.id.delivery_mobikwik);
        amazonPayCheckBox = findViewById(R.id.delivery_amazon);
        paymentLinkCheckBox = findViewById(R.id.delivery_payment_link);
        easebuzzCheckBox = findViewById(R.id.delivery_easebuzz);
        paypalCheckBox = findViewById(R.id.delivery_paypal);
        loanCheckBox = findViewById(R.id.delivery_loan);
        payuCheckBox = findViewById(R.id.delivery_payu);
        bnplCheckBox = findViewById(R.id.delivery_bnpl);
        walletCheckBox = findViewById(R.id.delivery_wallet);
        optionRecyclerView = findViewById(R.id.delivery_option_list);
        optionListRecyclerView = findViewById(R.id.delivery_online_options);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        optionListRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The payment boxes react to being ticked or unticked. The online and secondary boxes
        // react only to clicks, so setting them from code does not fire their listeners.
        codCheckBox.setOnCheckedChangeListener(new CodCheckListener(this));
        razorpayCheckBox.setOnCheckedChangeListener(new RazorPrepaidCheckListener(this));
        paymentLinkCheckBox.setOnCheckedChangeListener(new RazorOnlineCheckListener(this));
        paytmCheckBox.setOnCheckedChangeListener(new PaytmCheckListener(this));
        mobikwikCheckBox.setOnCheckedChangeListener(new MobikwikCheckListener(this));
        amazonPayCheckBox.setOnCheckedChangeListener(new AmazonCheckListener(this));
        easebuzzCheckBox.setOnCheckedChangeListener(new EaseBuzzCheckListener(this));
        paypalCheckBox.setOnCheckedChangeListener(new PaypalCheckListener(this));
        payuCheckBox.setOnCheckedChangeListener(new PayuCheckListener(this));
        loanCheckBox.setOnCheckedChangeListener(new LoanCheckListener(this));
        bnplCheckBox.setOnCheckedChangeListener(new BnplCheckListener(this));
        walletCheckBox.setOnCheckedChangeListener(new WalletCheckListener(this));
        onlinePaymentCheckBox.setOnClickListener(new CodOptionClickListener(this));
        secondaryPaymentCheckBox.setOnClickListener(new AlternatePaymentClickListener(this));
        findViewById(R.id.delivery_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.delivery_change_address).setOnClickListener(new InvoiceAddressClickListener(this));
        findViewById(R.id.delivery_show_options).setOnClickListener(new ShowOptionsClickListener(this));
        findViewById(R.id.delivery_pay).setOnClickListener(new PayClickListener(this));
        // Every server request of the page starts from here, once all views and listeners exist.
        loadCheckout();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here. A newer page created before
        // this one is destroyed therefore keeps its own reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private String registrationId() {
        return sharedPreferences.getString("registrationKey", "");
    }

    /**
     * Sends a JSON body holding only the RegId to the url, as an instrumented AsyncTask carrying
     * the given handler.
     */
    private void post(String url, ValueHandler<String> handler) {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", registrationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, body.toString(), handler));
    }

    /**
     * Parses a number sent by the server. A missing field arrives from optString as "", and that,
     * like null or any other text, gives 0 instead of throwing.
     */
    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Whole values print without decimals and all others with two: 750.0 gives "750", while 12.5
     * gives "12.50".
     */
    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    /** The cart's totals first; the COD rules, payment options, addresses and wallet follow. */
    private void loadCheckout() {
        // The dialog stays up until the cart request answers or fails.
        loadingDialog.show();
        post(ApiConfig.b2bCartDetailsUrl, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                loadingDialog.dismiss();
                try {
                    // A reply that is not a JSON object stops here with an error dialog, and none
                    // of the follow-up requests are made.
                    cart = new JSONObject(reply);
                } catch (JSONException e) {
                    e.printStackTrace();
                    new RequestErrorDialog(DeliveryActivity.this, "The cart could not be loaded").show();
                    return;
                }
                // Totals come first. loadPaymentOptions reads the cart's GrandTotal for the BNPL
                // limit, so all follow-ups wait for the cart.
                recalculateTotals();
                loadCodRules();
                loadPaymentOptions();
                loadAddress();
                loadWallet();
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
            }
        });
    }

    private void loadCodRules() {
        post(ApiConfig.checkCodEligibleUrl, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // The reply is an array whose first object holds the rules. A missing key
                    // falls back to "0" for the flag and the amount, and to empty text for the
                    // messages.
                    JSONObject o = new JSONArray(reply).getJSONObject(0);
                    codDisabled = o.optString("CODDisabled", "0");
                    codDisabledMessage = o.optString("Message");
                    codAdvanceAmount = o.optString("AdvanceAmount", "0");
                    codAdvanceMessage = o.optString("AdvanceMessage");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps a payment option's name from the server to its checkbox. Names without a box, such as
     * "Delivery", give null and only fill a list.
     */
    private CheckBox boxFor(String name) {
        switch (name) {
            case "COD": return codCheckBox;
            case "Razorpay": return razorpayCheckBox;
            case "Paytm": return paytmCheckBox;
            case "Mobikwik": return mobikwikCheckBox;
            case "AmazonPay": return amazonPayCheckBox;
            case "PaymentLink": return paymentLinkCheckBox;
            case "EaseBuzz": return easebuzzCheckBox;
            case "PayPal": return paypalCheckBox;
            case "PayU": return payuCheckBox;
            case "BNPL": return bnplCheckBox;
            case "Loan": return loanCheckBox;
            case "Wallet": return walletCheckBox;
            case "Online": return onlinePaymentCheckBox;
            default: return null;
        }
    }

    /** Shows a box for each payment option the server lists; its "Online" and "Delivery" sub-options fill the two lists. */
    private void loadPaymentOptions() {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", registrationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.fetchPaymentOptions(this, body.toString(), new ListListener() {
            @Override
            public void onList(ArrayList<Section> sections) {
                for (Section s : sections) {
                    // A section without a box is skipped here, but it can still fill a list or the
                    // BNPL label in the branches below.
                    CheckBox box = boxFor(s.getSubtitle());
                    if (box != null) {
                        box.setVisibility(View.VISIBLE);
                        box.setText(s.getDescription());
                    }
                    if (s.getSubtitle().equals("COD")) {
                        // COD also shows the secondary payment box.
                        secondaryPaymentCheckBox.setVisibility(View.VISIBLE);
                    } else if (s.getSubtitle().equals("Online")) {
                        allOptionListItems = s.getItems();
                    } else if (s.getSubtitle().equals("Delivery")) {
                        allOptionItems = s.getItems();
                    } else if (s.getSubtitle().equals("BNPL")) {
                        bnplLabel.setText(s.getHeader());
                        bnplLabel.setVisibility(View.VISIBLE);
                        // getCount() acts as the BNPL limit. With a limit of 50000 and a
                        // GrandTotal of 60000, the box and its label are greyed and the box is
                        // disabled. A count of 0 means no limit.
                        isBnplDisabled = s.getCount() > 0 && number(cart.optString("GrandTotal")) > s.getCount();
                        if (isBnplDisabled) {
                            bnplCheckBox.setAlpha(0.5f);
                            bnplCheckBox.setEnabled(false);
                            bnplLabel.setAlpha(0.5f);
                        }
                    }
                }
                // The adapters get copies, so the all… lists keep the server's full lists. The new
                // list identity also makes recalculateTotals drop any earlier delivery option.
                optionItems = new ArrayList<>(allOptionItems);
                optionAdapter = new DeliveryOptionAdapter(DeliveryActivity.this, optionItems);
                optionRecyclerView.setAdapter(optionAdapter);
                optionListItems = new ArrayList<>(allOptionListItems);
                optionListAdapter = new DeliveryOptionListAdapter(DeliveryActivity.this, optionListItems);
                optionListRecyclerView.setAdapter(optionListAdapter);
            }
        });
    }

    /** The address chosen last (ApiConfig.shippingAddressId), else the newest saved one. */
    private void loadAddress() {
        post(ApiConfig.addressListUrl, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONArray list = new JSONArray(reply);
                    // Defaults to the last address in the list. Any entry whose AddressId equals
                    // ApiConfig.shippingAddressId then replaces it, and the last one wins if
                    // several match. An empty list leaves null, and the placeholder is shown.
                    address = list.length() == 0 ? null : list.getJSONObject(list.length() - 1);
                    for (int i = 0; i < list.length(); i++) {
                        if (list.getJSONObject(i).optString("AddressId").equals(ApiConfig.shippingAddressId)) {
                            address = list.getJSONObject(i);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error keeps whatever address was picked before it, which may be
                    // null.
                    e.printStackTrace();
                }
                addressView.setText(address == null ? NO_ADDRESS : address.optString("Name") + ", " + address.optString("Address") + ", "
                        + address.optString("AddressLine") + ", " + address.optString("City") + ", " + address.optString("State") + " - "
                        + address.optString("Pincode") + ", " + address.optString("Mobile"));
            }
        });
    }

    private void loadWallet() {
        post(ApiConfig.walletBalanceUrl, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // A reply without a parsable Balance gives 0. The new balance only enters the
                    // payable amount on the next recalculateTotals call.
                    walletBalance = number(new JSONObject(reply).optString("Balance"));
                } catch (JSONException e) {
                    walletBalance = 0;
                }
                walletBalanceView.setText("Wallet balance ₹" + money(walletBalance));
            }
        });
    }

    /**
     * These static accessors hand out the private views to code outside this class.
     */
    public static TextView getAddressView(DeliveryActivity activity) {
        return activity.addressView;
    }

    public static TextView getPayableAmountView(DeliveryActivity activity) {
        return activity.payableAmountView;
    }

    public static TextView getWalletBalanceView(DeliveryActivity activity) {
        return activity.walletBalanceView;
    }

    public static TextView getWalletNoteView(DeliveryActivity activity) {
        return activity.walletNoteView;
    }

    /** The totals with the chosen delivery option and, while its box is ticked, the wallet. */
    void recalculateTotals() {
        // loadPaymentOptions replaces optionItems. If the delivery option was ticked in an older
        // list, its code and charge are cleared, so a row that is no longer shown ticked is not
        // charged.
        if (deliveryOptionList != optionItems) {
            deliveryOption = "";
            deliveryCharge = 0;
        }
        // Example: a GrandTotal of 1000 plus a charge of 50 gives 1050. With the wallet ticked and
        // a balance of 300, the deduction is 300 and the payable amount 750. A balance of 2000 is
        // capped at 1050, leaving 0 to pay.
        double total = number(cart.optString("GrandTotal")) + deliveryCharge;
        walletDeduction = walletCheckBox.isChecked() ? (float) Math.min(walletBalance, total) : 0;
        walletAmount = money(walletDeduction);
        double payable = total - walletDeduction;
        payableAmount = (int) payable;
        payableAmountView.setText("₹" + money(payable));
        // The Shipping line adds the delivery charge to the cart's ShippingCharge. The Payment
        // line appears only once a mode is set.
        orderSummaryView.setText("Sub total ₹" + cart.optString("SubTotal", "0") + "\nDiscount ₹" + cart.optString("Discount", "0")
                + "\nShipping ₹" + money(number(cart.optString("ShippingCharge")) + deliveryCharge) + "\nWallet ₹" + walletAmount
                + "\nPayable ₹" + money(payable) + (paymentMode.isEmpty() ? "" : "\nPayment: " + summaryType + " (" + paymentMode + ")"));
    }

    /** Takes the payment mode the boxes chose and shows the summary for it. */
    void refreshOrderSummary(TextView summaryView, String type, String mode) {
        // Stores the type and mode, which recalculateTotals prints, e.g. "Payment: Prepaid
        // (Xwallet)".
        summaryType = type;
        paymentMode = mode;
        recalculateTotals();
    }

    void updatePaymentDetails(TextView detailsView, String key) {
        // key is the code of the chosen online sub-option.
        detailsView.setText("Pay online (" + key + "); the amount is charged when the order is placed");
    }

    void showCodPaymentDetails(TextView detailsView) {
        // When the server sent a COD advance message through loadCodRules, it replaces the default
        // text.
        detailsView.setText(codAdvanceMessage.isEmpty() ? "Pay in cash when the order is delivered" : codAdvanceMessage);
    }

    void showCodUnavailable(String message) {
        new RequestErrorDialog(this, message).show();
    }

    static void showSelectPaymentError(DeliveryActivity activity) {
        new RequestErrorDialog(activity, "Please select a payment option").show();
    }

    static void showPaymentOptions(DeliveryActivity activity, View view) {
        // Each call flips the options layout between shown and gone.
        activity.paymentOptionsLayout.setVisibility(activity.paymentOptionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** A delivery option was ticked (code and charge) or cleared (empty strings). */
    public void onOptionSelected(int position, String detail, String code) {
        // Records which list the tick came from, so recalculateTotals can tell whether it still
        // applies.
        deliveryOptionList = optionItems;
        deliveryOption = code;
        // An empty code means the row was cleared, so the charge drops to 0 whatever detail holds.
        // Otherwise detail is parsed, and text that is not a number also gives 0.
        deliveryCharge = code.isEmpty() ? 0 : number(detail);
        recalculateTotals();
    }

    /** An online sub-option was ticked: it becomes the payment mode, with the wallet when its box is ticked. */
    public void onListOptionSelected(int position, String detail, String code) {
        // Clearing the sub-option only drops the payment mode; the COD box and isPrepaidSelected
        // are left as they are.
        if (code.isEmpty()) {
            paymentMode = "";
            recalculateTotals();
            return;
        }
        // Unticks COD so that COD and an online sub-option are not both chosen.
        codCheckBox.setChecked(false);
        isPrepaidSelected = true;
        updatePaymentDetails(paymentDetailsView, code);
        // With the wallet ticked, the mode gets a "wallet" suffix, so code X becomes "Xwallet".
        refreshOrderSummary(orderSummaryView, "Prepaid", walletCheckBox.isChecked() ? code + "wallet" : code);
    }

    /** The order as the server takes it: mode, amounts, address, delivery option and the cart's lines. */
    void prepareOrder() {
        checkoutData = new JSONObject();
        checkoutItems = new JSONArray();
        try {
            checkoutData.put("RegId", registrationId());
            checkoutData.put("PaymentMode", paymentMode);
            checkoutData.put("WalletAmount", walletAmount);
            checkoutData.put("AdvanceAmount", advancePayAmount);
            checkoutData.put("PayableAmount", payableAmount);
            // The shown address text is sent. With no address this is the NO_ADDRESS placeholder,
            // and AddressId is empty.
            checkoutData.put("Address", addressView.getText().toString());
            checkoutData.put("AddressId", address == null ? "" : address.optString("AddressId"));
            checkoutData.put("DeliveryOption", deliveryOption);
            // Only the SKU and quantity of each cart line are sent. A cart without Items gives an
            // empty list.
            JSONArray lines = cart.optJSONArray("Items");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                checkoutItems.put(new JSONObject().put("ItemSKU", lines.getJSONObject(i).optString("ItemSKU"))
                        .put("Quantity", lines.getJSONObject(i).optString("Quantity")));
            }
        } catch (JSONException e) {
            // A JSON error stops the filling midway, leaving the keys put so far.
            e.printStackTrace();
        }
    }

    void placeOrder(JSONObject data, JSONArray items) {
        loadingDialog.show();
        try {
            // data is changed in place: it gains the Items array before it is sent.
            data.put("Items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postOrderJson(this, data, new StringTransformer() {
            @Override
            public String transform(String reply) {
                // Dismisses the dialog and routes the reply to onOrderReply, then hands the reply
                // on unchanged.
                loadingDialog.dismiss();
                onOrderReply(data, reply);
                return reply;
            }
        });
    }

    void createOrder(String advance, String mode, String reference) {
        // prepareOrder must come first, because it replaces checkoutData. The puts below then
        // overwrite its AdvanceAmount and PaymentMode and add PaymentReference.
        prepareOrder();
        try {
            checkoutData.put("AdvanceAmount", advance);
            checkoutData.put("PaymentMode", mode);
            checkoutData.put("PaymentReference", reference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        placeOrder(checkoutData, checkoutItems);
    }

    /** Pays through the gateway of this mode: the order is placed with it, and the server's billing answers for it. */
    void startPayment(String mode, String reference) {
        // gatewayMode keeps the mode. The order goes out with advancePayAmount as its advance.
        gatewayMode = mode;
        createOrder(advancePayAmount, mode, reference);
    }

    /** A placed order opens the confirmation; an unpaid one is also reported as a payment failure. */
    private void onOrderReply(JSONObject data, String reply) {
        try {
            // The reply is an array. Status "1" in its first object means the order was placed;
            // any other status shows the server's message and leaves the page open for another
            // try.
            JSONObject o = new JSONArray(reply).getJSONObject(0);
            if (!o.optString("Status").equals("1")) {
                new RequestErrorDialog(this, o.optString("Message")).show();
                return;
            }
            if (o.optString("PaymentStatus").equals("UNPAID")) {
                // An UNPAID order is logged as a payment error with its order number and mode, but
                // it still goes on to the confirmation.
                ApiRequests.logPaymentError(this, "", o.optString("OrderNo"), data.optString("PaymentMode"), "UNPAID", "0", data.toString(), "");
            }
            // Marks the cart as emptied.
            ApiConfig.cartCount = "0";
            new MainActivity().setCartCount("0");
            Intent intent = new Intent(this, ConfirmationActivity.class);
            intent.putExtra("orderNo", o.optString("OrderNo"));
            intent.putExtra("message", o.optString("Message"));
            startActivity(intent);
            // finish removes this page, so going back does not return to a placed order.
            finish();
        } catch (JSONException e) {
            // A reply that is not a JSON array, or is an empty one, ends here with the page left
            // open.
            new RequestErrorDialog(this, "The order could not be placed").show();
        }
    }
}
