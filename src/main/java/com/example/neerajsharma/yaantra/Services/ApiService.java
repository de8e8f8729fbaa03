/*
 * Runs JSON POSTs to the server on a background thread with Volley and passes each reply back on
 * the main thread. A caller takes the shared ApiService from getInstance and builds a
 * ServiceRequest through it, since the inner class needs that outer instance, then executes it.
 * doInBackground performs the request synchronously through send, and onPostExecute routes the
 * reply text to the handler's transform or the error text to its onError. ImageUploadService
 * reuses send for its multipart upload.
 */
package com.example.neerajsharma.yaantra.Services;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.util.AppUtils;

import java.nio.charset.StandardCharsets;

/**
 * Sends JSON bodies to the server with Volley and hands each reply to its handler.
 */
public class ApiService {
    private static ApiService instance;
    private final Context context;

    private ApiService(Context context) {
        this.context = context;
    }

    /**
     * Created once, lazily, under the class lock; it keeps the application context so the
     * singleton does not hold on to the activity that first asked for it.
     */
    public static synchronized ApiService getInstance(Context context) {
        if (instance == null) {
            instance = new ApiService(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Performs the request on the calling thread with Volley's network and returns the reply text.
     */
    static String send(Request<?> request) throws VolleyError, java.io.UnsupportedEncodingException {
        // No request queue is involved: the request runs directly on the calling thread, so this
        // must not be called on the main thread, and network failures and error statuses surface
        // as VolleyError.
        NetworkResponse response = new BasicNetwork(new HurlStack()).performRequest(request);
        // Decodes with the charset named in the Content-Type header, or UTF-8 when the header
        // names none.
        return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    }

    /**
     * POSTs the body as JSON off the main thread; the reply text reaches handler.transform on the
     * main thread. A failed request reaches handler.onError instead.
     */
    public class ServiceRequest extends AsyncTask<String, Void, String> {
        private final String url, body;
        private final ValueHandler<String> handler;
        private String error;

        public ServiceRequest(String url, String body, ValueHandler<String> handler) {
            this.url = url;
            this.body = body;
            this.handler = handler;
        }

        @Override
        protected String doInBackground(String... params) {
            // The listeners are null because this request is never queued; send performs it and
            // its text is returned directly.
            StringRequest request = new StringRequest(Request.Method.POST, url, null, null) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    // A null body sends no bytes.
                    return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
                }
            };
            try {
                return send(request);
            } catch (VolleyError | java.io.UnsupportedEncodingException e) {
                AppUtils.logMessage("ApiService", url + " failed: " + e);
                // Kept for onPostExecute, which AsyncTask runs on the main thread after this
                // method returns.
                error = String.valueOf(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a null result marks failure; an empty reply still counts as success and goes to
            // transform.
            if (result != null) {
                handler.transform(result);
            } else {
                handler.onError(error);
            }
        }
    }
}
