package com.example.neerajsharma.yaantra.NetCorePackage;

import android.content.Context;

import com.example.neerajsharma.yaantra.util.AppUtils;

/**
 * Stand-in for the NetCore analytics SDK wrapper (not served): it only writes to the log the event
 * the SDK would have sent.
 */
public class PayloadBuilder {
    public PayloadBuilder(Context context) {
    }

    /**
     * Logs an add-to-cart event with the product's details.
     */
    public void buildProductPayload(String phone, String sku, String name, String variant, String brand, String grade,
                                    String price, String quantity, String currency, String orderId, String image, String regId) {
        AppUtils.logMessage("NetCore", "add to cart: " + sku + " " + name + " " + variant + " grade " + grade + " x" + quantity
                + " at " + price + " " + currency + " for " + regId);
    }
}
