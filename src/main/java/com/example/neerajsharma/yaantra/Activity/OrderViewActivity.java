/*
 * Shows an order's header from its extras, then posts the registration id and order number to the
 * order detail URL and lists the returned items through ProductAdapter. The cancel button gathers
 * the selected items with their cancel quantities and opens CancelOrderActivity for a result.
 * Whatever result comes back, the items are loaded again. The static fields are shared with other
 * screens: two for the complaint photo names, and one that changes how items behave.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ProductAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One order (the "ordernumber", "status", "dateTime", "totalPrice" and "Address" extras) with its
 * items from the server. Items ticked in the list go to CancelOrderActivity.
 */
public class OrderViewActivity extends AppCompatActivity {
    /**
     * The names the server gave the two photos of a complaint, set by ImageUploadServer.
     */
    public static String firstImagePath = "";
    public static String secondImagePath = "";
    /**
     * "page_name" when opened from the order confirmation, where items do not open their detail.
     */
    public static String pageName = "";

    /**
     * The same list is handed to ProductAdapter, and openCancel later reads each item's selection
     * and cancel quantity from these objects.
     */
    private final ArrayList<ItemDetails> items = new ArrayList<>();
    private RecyclerView itemList;
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_view);
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("ordernumber");
        // Reset to "" when the extra is absent, so a value left by an earlier opening does not
        // carry over.
        pageName = intent.hasExtra("page_name") ? intent.getStringExtra("page_name") : "";
        ((TextView) findViewById(R.id.order_view_number)).setText("Order No. " + orderNumber);
        ((TextView) findViewById(R.id.order_view_status)).setText(intent.getStringExtra("status"));
        ((TextView) findViewById(R.id.order_view_date)).setText(intent.getStringExtra("dateTime"));
        ((TextView) findViewById(R.id.order_view_total)).setText("Amount : ₹ " + intent.getStringExtra("totalPrice"));
        String address = intent.getStringExtra("Address");
        ((TextView) findViewById(R.id.order_view_address)).setText(address == null ? "" : address.replace("_", ", "));
        itemList = findViewById(R.id.order_view_items);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        Button cancelButton = findViewById(R.id.order_view_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCancel();
            }
        });
        loadItems();
    }

    /**
     * Request code for the cancel screen; onActivityResult reloads on any result code, including a
     * plain back.
     */
    private static final int CANCEL_ITEMS = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CANCEL_ITEMS) {
            loadItems();
        }
    }

    private void loadItems() {
        SharedPreferences prefs = getSharedPreferences("Customerdetail", MODE_PRIVATE);
        JSONObject body = new JSONObject();
        try {
            // An empty id is sent when no registration has been saved.
            body.put("RegId", prefs.getString("registrationKey", ""));
            body.put("OrderNo", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes through transform, which shows the items and returns the reply
        // unchanged.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.orderDetailAltUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        showItems(reply);
                        return reply;
                    }
                }));
    }

    private void showItems(String reply) {
        // Cleared first, so a reload after cancelling replaces the items instead of adding to
        // them.
        items.clear();
        try {
            // The reply must be a top-level array; optString gives "" for any missing field, so
            // gaps never throw.
            JSONArray array = new JSONArray(reply);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ItemDetails item = new ItemDetails();
                item.setSku(o.optString("Sku"));
                item.setItemName(o.optString("ItemName"));
                item.setQuantity(o.optString("Quantity"));
                item.setOrderQuantity(o.optString("OrderQuantity"));
                // Each load starts every item with nothing chosen to cancel.
                item.setCancelQuantity("0");
                item.setImei(o.optString("Imei"));
                item.setRequestId(o.optString("RequestId"));
                item.setStatus(o.optString("Status"));
                item.setCancelDate(o.optString("CancelDate"));
                // Dashes in the date become slashes, e.g. "a-b-c" gives "a/b/c".
                item.setOrderDate(o.optString("OrderDate").replace('-', '/'));
                item.setPrice(o.optString("Price"));
                item.setShippingCharge(o.optString("ShippingCharge"));
                item.setAwbNumber(o.optString("AwbNumber"));
                item.setCourierName(o.optString("CourierName"));
                item.setFeedback(o.optString("Feedback"));
                item.setOrderNumber(o.optString("OrderNo"));
                // "OrderNo" fills both the number and the id, as "RequestId" fills both request
                // ids.
                item.setOrderId(o.optString("OrderNo"));
                item.setRegistrationNo(o.optString("RegId"));
                item.setAddress(o.optString("Address"));
                item.setSellBackRequestId(o.optString("RequestId"));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Items parsed before the error stay, and the adapter below is still set with them.
            Toast.makeText(this, "Could not load the order items", Toast.LENGTH_SHORT).show();
        }
        // A new adapter is made on every load.
        itemList.setAdapter(new ProductAdapter(items, this, this, "0"));
    }

    /**
     * Sends the ticked items, with the quantities chosen, to the cancel screen.
     */
    private void openCancel() {
        JSONArray chosen = new JSONArray();
        for (ItemDetails item : items) {
            if (item.isSelected()) {
                try {
                    // Each chosen item goes as {"Sku": ..., "Quantity": cancel quantity}.
                    chosen.put(new JSONObject().put("Sku", item.getSku()).put("Quantity", item.getCancelQuantity()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // With nothing selected, only a toast is shown and the screen stays.
        if (chosen.length() == 0) {
            Toast.makeText(this, "Tick the items to cancel", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, CancelOrderActivity.class);
        intent.putExtra("ordernumber", orderNumber);
        intent.putExtra("items", chosen.toString());
        // Opened for a result, so the items are reloaded when the cancel screen returns.
        startActivityForResult(intent, CANCEL_ITEMS);
    }
}
