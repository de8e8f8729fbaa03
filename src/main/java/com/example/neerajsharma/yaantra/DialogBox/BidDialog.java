/*
 * Shows a bid form for one listing and sends the entered bid to the server. After show() runs
 * onCreate, which inflates the layout and binds the views, the caller fills in the listing through
 * showDetails, which also sets the minimum bid. Pressing submit checks the input in onClick and
 * then in validateAndBid, and placeBid sends the bid on a Volley queue. The reply decides whether
 * the form closes, and a message dialog follows.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidDialog extends Dialog implements android.view.View.OnClickListener {
    TextView bidNameText, totalPriceText, discountText, lastBidText;
    View divider;
    private EditText bidInput;
    private Button submitButton, cancelButton;
    LinearLayout priceLayout;
    /**
     * Static, so every BidDialog shares it; showDetails sets it to the last bid, or to the
     * discount price when there is no last bid.
     */
    static int currentBid;
    private Context context;
    String bidId, regId;
    /**
     * Also static; it holds the text of the last bid that passed validation.
     */
    static String bidPrice;
    /**
     * amount holds the constructor's DealerName argument and remarks holds its DealerContact;
     * placeBid sends both URL-encoded.
     */
    String amount;
    String bidStatus,remarks;
    /**
     * Minimum accepted bid, parsed from the discount price in showDetails; until then it is 0, so
     * any non-negative bid passes.
     */
    int basePrice=0;

    public BidDialog(Context context, String RegId, String BidId,String DealerName,String DealerContact) {
        super(context);
        this.context = context;
        regId = RegId;
        bidId = BidId;
        amount = DealerName;
        remarks = DealerContact;
    }

    /**
     * Parses the input as an int and places the bid only if it is at least basePrice. With
     * basePrice 500, "450" sets an error on the field and "500" calls placeBid. Text such as "5a",
     * or a number beyond int range, fails parsing and sets an error instead.
     */
    public void validateAndBid() {
        int inputBid;
        try {
            inputBid = Integer.parseInt(bidInput.getText().toString());
        } catch (NumberFormatException e) {
            bidInput.setError("Enter bid prices");
            return;
        }

       if (basePrice<=inputBid){
           bidPrice = bidInput.getText().toString();
           placeBid(regId,bidId,bidPrice);
       }
       else {
        bidInput.setError("Bid Price should not be less then Base Price");
    }
    }

    public void bindViews() {
        bidNameText = (TextView) findViewById(R.id.bidName);
        totalPriceText = (TextView) findViewById(R.id.totalPrices);
        discountText = (TextView) findViewById(R.id.discoutnPrices);
        lastBidText = (TextView) findViewById(R.id.lastbidPrices);
        submitButton = (Button) findViewById(R.id.submitBtn);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        bidInput = (EditText) findViewById(R.id.inputBidPrices);
        divider = findViewById(R.id.view);
        priceLayout = (LinearLayout) findViewById(R.id.linearLayout);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Needs bindViews to have run, so call it after show(). discount, and lastBid when it is not
     * empty, must be integer strings because Integer.parseInt reads them. An empty lastBid hides
     * the last-bid row and the divider.
     */
    public void showDetails(String bidName, String totalPrice, String discount, String lastBid) {
        bidNameText.setText("  " + bidName);
        totalPriceText.setText("" + '\u20B9' + ". " + totalPrice);
        discountText.setText("" + '\u20B9' + ". " + discount);
        basePrice=Integer.parseInt(discount);
        if (lastBid.isEmpty()) {
            priceLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            lastBidText.setText("");
            currentBid = Integer.parseInt(discount);
        } else {
            lastBidText.setText("" + '\u20B9' + ". " + lastBid);
            currentBid = Integer.parseInt(lastBid);
        }
    }

    /**
     * Sends the bid as GET query parameters on a shared Volley queue. The reply is read as
     * an array of objects.
     */
    public void placeBid(String regID, String bidID, String BidPrice) {
        RequestQueue requestQueue = RequestManager.getInstance(getContext()).getRequestQueue();
        // Only amount and remarks go through Uri.encode; the id and price values are appended as
        // given.
        String url = ApiConfig.placeBidUrl + "RegId=" + regID + "&BidID=" + bidID + "&BidPrice=" + BidPrice + "&Amount=" + Uri.encode(amount) + "&Remarks=" + Uri.encode(remarks);
        System.out.println("Bid Url Print data = " + url);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("Tag", JSONArrayInstrumentation.toString(response));
                        try {
                            // Each element overwrites bidStatus, so only the last object's Status
                            // counts.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                bidStatus = jsonObject.getString("Status");
                            }
                            // The form closes only on Success, but the message dialog appears
                            // after any reply that parses.
                            if ("Success".equals(bidStatus)) {
                                dismiss();
                            }
                            MessageDialog messageDialog = new MessageDialog(getContext(),context.getString(R.string.bid_message));
                            messageDialog.show();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the failure is only logged and the form
                        // stays open.
                        VolleyLog.d("Tag", "Error: " + error.getMessage());
                    }
                });

        requestQueue.add(jsObjRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // An empty field is caught here, before validateAndBid tries to parse it.
                if (bidInput.getText().toString().isEmpty()){
                    bidInput.setError("Enter bid prices");
                }else {
                    validateAndBid();
                }

                break;
            case R.id.cancelBtn:
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bid_dialogbox);
        bindViews();
    }
}
