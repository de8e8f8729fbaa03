/*
 * GETs a URL through the queue that RequestManager holds and passes the reply text, or the error
 * as text, to the given handler. Each getInstance call builds a fresh client that keeps only the
 * context used to reach that queue.
 */
package com.example.neerajsharma.yaantra.Services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;

/**
 * GETs a URL through the shared queue; the reply goes to the handler, and a
 * failure to its onError.
 */
public class GetApiClient {
    private final Context context;

    private GetApiClient(Context context) {
        this.context = context;
    }

    public static GetApiClient getInstance(Context context) {
        return new GetApiClient(context);
    }

    /**
     * Returns at once; the queue calls the handler later, and transform's return value is ignored.
     */
    public void getRequest(String url, ValueHandler<String> handler) {
        RequestManager.getInstance(context).getRequestQueue().add(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handler.transform(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.logMessage("GetApiClient", url + " failed: " + error);
                        // The handler receives the error's string form, not the VolleyError
                        // itself, after it is logged with the URL.
                        handler.onError(String.valueOf(error));
                    }
                }));
    }
}
