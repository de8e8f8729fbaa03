/*
 * POSTs to a URL with caller-supplied headers and no body through RequestManager's queue. The
 * reply text goes to the handler's transform and any failure, as text, to its onError. Each
 * getInstance call returns a new client holding only the context used to reach the queue.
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

import java.util.Map;

/**
 * POSTs with the given headers and no body through the shared queue; the reply goes to the
 * handler, and a failure to its onError.
 */
public class PostApiClient {
    private final Context context;

    private PostApiClient(Context context) {
        this.context = context;
    }

    public static PostApiClient getInstance(Context context) {
        return new PostApiClient(context);
    }

    /**
     * No parameters or body are attached, so everything the server needs must travel in the URL or
     * the headers.
     */
    public void postRequest(String url, Map<String, String> headers, ValueHandler<String> handler) {
        RequestManager.getInstance(context).getRequestQueue().add(new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handler.transform(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.logMessage("PostApiClient", url + " failed: " + error);
                        handler.onError(String.valueOf(error));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The caller's map is returned as it is in place of Volley's default empty
                // headers, so it must carry every header the request needs.
                return headers;
            }
        });
    }
}
