package com.example.neerajsharma.yaantra.Services;

import android.content.Context;

import com.example.neerajsharma.yaantra.util.AppUtils;

/**
 * Reports what a customer did on a page. The analytics service it would reach is not part of the
 * app, so the report is written to the log.
 */
public class ServiceHelper {
    public static void report(Context context, String customerId, String page, String action) {
        AppUtils.logMessage("Report", customerId + " | " + page + " | " + action);
    }
}
