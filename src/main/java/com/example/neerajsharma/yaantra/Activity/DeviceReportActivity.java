/*
 * Fetches the QC report rows for one SKU from the server and shows them in a RecyclerView.
 * onCreate reads the SKU and binds the list, then loadDevices posts the registration key and SKU.
 * On reply it maps each row into an OrderSummary and installs a fresh DeviceReportAdapter. The
 * adapter reports cart changes through onCartAction, which simply calls loadDevices again. Every
 * cart action therefore re-fetches the whole report instead of patching one row.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.DeviceReportAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.OrderSummary;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The QC report of a SKU (extra "sku"): each checked device with its checks, listed by
 * DeviceReportAdapter, whose add and remove buttons report back through CartActionListener. The
 * extra "isEditable" shows the buttons as the cart does.
 */
public class DeviceReportActivity extends AppCompatActivity implements DeviceReportAdapter.CartActionListener {
    private RecyclerView deviceList;
    private TextView emptyText;
    /**
     * Read once in onCreate; every later reload posts this same SKU.
     */
    private String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_report);
        sku = getIntent().getStringExtra("sku");
        ((TextView) findViewById(R.id.device_report_title)).setText("QC report: " + sku);
        emptyText = (TextView) findViewById(R.id.device_report_empty);
        deviceList = (RecyclerView) findViewById(R.id.device_report_list);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        loadDevices();
    }

    /** Posts RegId and Sku to gradedCartQcUrl and lists the devices of the reply. */
    private void loadDevices() {
        // Falls back to an empty string when no registration key is stored, and the request is
        // still sent.
        String regId = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("registrationKey", "");
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", regId);
            body.put("Sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.gradedCartQcUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<OrderSummary> devices = new ArrayList<>();
                        try {
                            // A reply that isn't a JSON array throws here and leaves devices
                            // empty, so the empty text is shown. A bad row part way through keeps
                            // the rows parsed before it.
                            JSONArray rows = new JSONArray(reply);
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                OrderSummary device = new OrderSummary();
                                // OrderSummary fields are reused for the report columns: Sno goes
                                // into count, QCId into orderId, Checks into label, Stock into
                                // quantity and InCart into price. optInt gives 0 for a missing or
                                // non-numeric key.
                                device.setCount(row.optInt("Sno"));
                                device.setOrderId(row.optInt("QCId"));
                                device.setLabel(row.optString("Checks"));
                                device.setQuantity(row.optInt("Stock"));
                                device.setPrice(row.optInt("InCart"));
                                devices.add(device);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        emptyText.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
                        // A new adapter replaces the old one on every load, so a reload shows
                        // exactly the latest reply rather than adding to it. The isEditable extra
                        // is read again at each load.
                        deviceList.setAdapter(new DeviceReportAdapter(DeviceReportActivity.this, devices, regId, sku,
                                getIntent().getBooleanExtra("isEditable", false)));
                        return reply;
                    }
                }), new String[0]);
    }

    @Override
    public void onCartAction(Context activity, boolean data, String regId, String sku, String cartcount) {
        // The arguments are not used; reloading brings back the stock and in-cart values from the
        // server's new reply.
        loadDevices();
    }
}
