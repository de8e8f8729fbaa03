/*
 * Builds the cancellation request from the launching intent and the chosen reason, and closes only
 * when the server reports success. The spinner and submit listeners are separate classes given
 * this activity. They reach the reason field and its error label through the static getters, and
 * reason holds the final text when cancelOrder runs. Any other reply keeps the screen open behind
 * a dialog that must be answered.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels the items OrderViewActivity passes ("ordernumber", "items") for a reason picked from
 * the list; the last entry lets the customer type one.
 */
public class CancelOrderActivity extends AppCompatActivity {
    /**
     * Entry 0 is a prompt rather than a reason and "Other" is last; the spinner shows them in this
     * order.
     */
    private static final String[] REASONS = {"Select a reason", "Ordered by mistake", "Found a better price elsewhere",
            "Delivery date is too late", "Wrong model ordered", "Wrong quantity ordered", "Customer cancelled",
            "Payment problem", "Duplicate order", "Delivery address is wrong", "Stock no longer needed",
            "Bought locally", "Price changed", "Other"};

    /**
     * The reason sent, with spaces as "+", set by ReasonSubmitClickListener.
     */
    String reason = "";
    private EditText reasonInput;
    private TextView reasonError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ((TextView) findViewById(R.id.cancel_order_number)).setText("Order No. " + getIntent().getStringExtra("ordernumber"));
        reasonInput = findViewById(R.id.cancel_reason_input);
        reasonError = findViewById(R.id.cancel_reason_error);
        Spinner spinner = findViewById(R.id.cancel_reason_spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, REASONS));
        spinner.setOnItemSelectedListener(new ReasonSelectedListener(this));
        findViewById(R.id.cancel_submit).setOnClickListener(new ReasonSubmitClickListener(this));
        findViewById(R.id.cancel_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.cancel_close).setOnClickListener(new FinishActivityClickListener(this));
    }

    /**
     * Package-level accessors for the listener classes.
     */
    static EditText getReasonInput(CancelOrderActivity activity) {
        return activity.reasonInput;
    }

    static TextView getReasonError(CancelOrderActivity activity) {
        return activity.reasonError;
    }

    /**
     * Sends the cancellation; the screen closes once the server has cancelled the items.
     */
    static void cancelOrder(CancelOrderActivity activity) {
        JSONObject body = new JSONObject();
        try {
            // RegId comes from the saved customer details.
            body.put("RegId", activity.getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("registrationKey", ""));
            body.put("OrderNo", activity.getIntent().getStringExtra("ordernumber"));
            body.put("Reason", activity.reason);
            // The items extra must be JSON array text. If it is missing or malformed, the catch
            // keeps the keys already put and the request still goes out.
            body.put("Items", new JSONArray(activity.getIntent().getStringExtra("items")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs through the instrumentation wrapper's execute rather than being started
        // directly.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(ApiConfig.cancelOrderUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        try {
                            // Either shape is accepted: an array uses its first object, e.g.
                            // [{"Status":"1","Message":"..."}], and anything else is parsed as one
                            // object.
                            JSONObject o = reply.trim().startsWith("[") ? new JSONArray(reply).getJSONObject(0) : new JSONObject(reply);
                            // Only Status "1" means the items were cancelled. The toast is shown
                            // before finish, so it stays visible after the screen closes.
                            if (o.optString("Status").equals("1")) {
                                Toast.makeText(activity, o.optString("Message"), Toast.LENGTH_SHORT).show();
                                activity.finish();
                            } else {
                                Dialog dialog = new RequestErrorDialog(activity, o.optString("Message"));
                                // The dialog is not cancelable, so back or a tap outside cannot
                                // dismiss it.
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply leaves the screen open for another try.
                            Toast.makeText(activity, "Could not cancel the order, please try again", Toast.LENGTH_SHORT).show();
                        }
                        return reply;
                    }
                }));
    }
}
