package com.example.neerajsharma.yaantra.RevenueMantra;

import android.content.Context;

import com.example.neerajsharma.yaantra.util.AppUtils;

/**
 * Tracks shopping events. The marketing service it would reach is not part of the app, so each
 * event is written to the log.
 */
public class EventTracker {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void trackAddToCart(String category, String sku, String name, String price) {
        AppUtils.logMessage("EventTracker", "add to cart | " + category + " | " + sku + " | " + name + " | " + price);
    }
}
