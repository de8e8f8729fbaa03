/*
 * Static helpers that send the app's server calls and turn the replies into navigation or shared
 * state. Most calls build a JSON body, wrap it in an ApiService ServiceRequest whose
 * ValueHandler.transform handles the reply text, and run it as an AsyncTask through the
 * instrumentation wrapper. The token, passcode and status calls go through the Volley queue from
 * RequestManager instead. Results go to static ApiConfig fields (token, expiry, cart count, filter
 * items, bundle reply), to the "Customerdetail" and "ColorTable" preferences, or to Intent extras
 * for the next screen. loadServerConfig sets authUrl and ServiceEndpoints from the server's reply,
 * and openBundleItems sends whatever token fetchAccessToken or refreshAccessToken last stored.
 */
package com.example.neerajsharma.yaantra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.neerajsharma.yaantra.Activity.BidandBuyListActivity;
import com.example.neerajsharma.yaantra.Activity.BrandActivity;
import com.example.neerajsharma.yaantra.Activity.CategoryLayoutActivity;
import com.example.neerajsharma.yaantra.Activity.ConfigurationActivity;
import com.example.neerajsharma.yaantra.Activity.ConfigurationGradedActivity;
import com.example.neerajsharma.yaantra.Activity.GradedActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.Activity.ReferAndEarActivity;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.CachedImage;
import com.example.neerajsharma.yaantra.DataType.OrderForm;
import com.example.neerajsharma.yaantra.DataType.PassCodeResult;
import com.example.neerajsharma.yaantra.DataType.ProductItem;
import com.example.neerajsharma.yaantra.DataType.Section;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Fragment.AccessoriesFragment;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment;
import com.example.neerajsharma.yaantra.Fragment.FinanceFragment;
import com.example.neerajsharma.yaantra.Fragment.GradedFragment;
import com.example.neerajsharma.yaantra.Fragment.HtmlPageFragment;
import com.example.neerajsharma.yaantra.Fragment.OfferZoneFragment;
import com.example.neerajsharma.yaantra.Fragment.SparePartsFragment;
import com.example.neerajsharma.yaantra.Fragment.TermsFragment;
import com.example.neerajsharma.yaantra.Fragment.TypeFragment;
import com.example.neerajsharma.yaantra.InterFace.DataItemListener;
import com.example.neerajsharma.yaantra.InterFace.DataListener;
import com.example.neerajsharma.yaantra.InterFace.ListListener;
import com.example.neerajsharma.yaantra.InterFace.StringListener;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Services.ImageUploadService;
import com.example.neerajsharma.yaantra.Services.PostApiClient;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so screens call these helpers directly and share the two page fields and
 * the OTP dialog through the class rather than through an instance.
 */
@Instrumented
public class ApiRequests {

    /**
     * Page tag from the latest openGradedBySku or openProductBySku call. Both overwrite it before
     * their request starts, so while an earlier reply is still pending it already holds the newer
     * tag.
     */
    public static java.lang.String pageName = "";
    /**
     * SKU from the latest openGradedBySku or openProductBySku call, written at the same moment as
     * pageName, so the two always describe the same request.
     */
    public static java.lang.String pageSku = "";

    /**
     * Dialog shared by the OTP flow. requestOtp replaces it with a new dialog on each call and
     * dismissingCallback closes whichever one is current, so with two overlapping requests both
     * replies act on the second dialog.
     */
    public static LoadingDialog progressDialog;
    /**
     * Reply handler for requestOtp, held in a static field so every OTP request reuses this one
     * instance. Its accept ignores the value; transform closes the dialog and passes the reply on.
     */
    public static ValueHandler<java.lang.String> dismissingCallback = new ValueHandler<java.lang.String>() {
        @Override
        public void accept(java.lang.String s) {
            // do nothing
        }

        @Override
        public java.lang.String transform(java.lang.String o) {
            // dismiss can raise IllegalArgumentException once the dialog's window is no longer
            // attached. Catching it lets the reply still reach MainActivity. A null progressDialog
            // is not caught, so requestOtp must have run before this handler is used.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
            // The raw OTP reply goes to the MainActivity instance held in its static field. The
            // handler then returns the same text unchanged.
            MainActivity.instance.onOtpResponse(o);
            return o;
        }
    };


    /**
     * Takes a context and does nothing with it, so a caller can pass it where an action on a
     * context is expected but nothing should happen.
     */
    public static void noop(Context context) {
        // intentionally do nothing
    }

    /**
     * Picks the server condition, posts the app type to the base URL endpoint, and from the
     * returned rows configures the auth URL, the ServiceEndpoints and the image path. The callback
     * hears "Done" once for each row that matches the configured server key.
     */
    public static void loadServerConfig(Context context, ValueConsumer<java.lang.String> callback) {
        // FLAG_DEBUGGABLE is set for debuggable builds. Testing that bit decides whether the
        // resource settings stay in force or the fixed release settings replace them.
        boolean compileDebug = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        // The resource values are applied first. In a release build the else branch below then
        // replaces them with condition 3 and logging off.
        setServerUrl(context.getResources().getInteger(R.integer.server_url_condition));
        ApiConfig.logEnabled = context.getResources().getBoolean(R.bool.log_condition);
        if (compileDebug) {
            setServerUrl(context.getResources().getInteger(R.integer.server_url_condition));
            ApiConfig.logEnabled = context.getResources().getBoolean(R.bool.log_condition);
        } else {
            // Release builds always build their URLs from condition 3, whatever the resource says.
            // The row matching inside the reply handler still reads the server_url_condition
            // resource, not this value.
            setServerUrl(3);
            ApiConfig.logEnabled = false;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The body only names the app type. The reply lists the server configurations, and the
            // client picks its own row from them.
            jsonObject.put("appType", "androidB2BNewURL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // baseUrlEndpoint was set by setServerUrl just above, so this read has to come after those
        // calls.
        java.lang.String URL = ApiConfig.baseUrlEndpoint;

        ApiService.ServiceRequest sr1 = ApiService.getInstance(context).new ServiceRequest(URL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                try {
                    // The reply is an array of rows. Each row's KeyValue is compared with the key
                    // for the configured server; a row with a null KeyValue compares as an empty
                    // string.
                    JSONArray jsonMainArr = new JSONArray(o);
                    for (int i = 0; i < jsonMainArr.length(); i++) {
                        JSONObject jsonObject1 = jsonMainArr.getJSONObject(i);
                        java.lang.String serverCondition = jsonObject1.isNull("KeyValue") ? "" :
                                jsonObject1.getString("KeyValue");
                        // The server_url_condition resource picks the key: 2 matches
                        // testServerKey, 3 matches liveServerKey and 1 matches localServerKey.
                        // Every matching row reconfigures the endpoints and calls back, so two
                        // matching rows give two "Done" callbacks and no match gives none. Any
                        // other resource value matches nothing.
                        if (context.getResources().getInteger(R.integer.server_url_condition) == 2) {
                            if (serverCondition.equals(ApiConfig.testServerKey)) {
                                // A null Description or ImageBasePath falls back to a fixed
                                // default. The auth URL is the base plus a fixed path with no
                                // separator inserted, so a base has to end with a slash for the
                                // result to form a proper path.
                                java.lang.String BaseUrl = jsonObject1.isNull("Description") ? "https://demohelpdesk.globex.example/" :
                                        jsonObject1.getString("Description");
                                java.lang.String ImagePath = jsonObject1.isNull("ImageBasePath") ? "http://helpdesk.globex.example/" :
                                        jsonObject1.getString("ImageBasePath");
                                ApiConfig.authUrl = BaseUrl + "GlobexAPIAuth";
                                ServiceEndpoints.configureEndpoints(
                                        ApiConfig.authUrl,
                                        BaseUrl,
                                        ImagePath
                                );
                                // This "Done" is the only sign of success the caller gets. A JSON
                                // error or a reply with no matching row leaves the callback
                                // uncalled, and nothing tells the caller it failed.
                                callback.accept("Done");
                            }
                        } else if (context.getResources().getInteger(R.integer.server_url_condition) == 3) {

                            // Same steps as the test branch, matching the row whose KeyValue
                            // equals liveServerKey.
                            if (serverCondition.equals(ApiConfig.liveServerKey)) {
                                java.lang.String BaseUrl = jsonObject1.isNull("Description") ? "https://demohelpdesk.globex.example/" :
                                        jsonObject1.getString("Description");
                                java.lang.String ImagePath = jsonObject1.isNull("ImageBasePath") ? "http://helpdesk.globex.example/" :
                                        jsonObject1.getString("ImageBasePath");
                                ApiConfig.authUrl = BaseUrl + "GlobexAPIAuth";
                                ServiceEndpoints.configureEndpoints(
                                        ApiConfig.authUrl,
                                        BaseUrl,
                                        ImagePath
                                );
                                callback.accept("Done");
                            }
                        } else if (context.getResources().getInteger(R.integer.server_url_condition) == 1) {
                            // Same steps again, matching the row whose KeyValue equals
                            // localServerKey.
                            if (serverCondition.equals(ApiConfig.localServerKey)) {
                                java.lang.String BaseUrl = jsonObject1.isNull("Description") ? "https://demohelpdesk.globex.example/" :
                                        jsonObject1.getString("Description");
                                java.lang.String ImagePath = jsonObject1.isNull("ImageBasePath") ? "http://helpdesk.globex.example/" :
                                        jsonObject1.getString("ImageBasePath");
                                ApiConfig.authUrl = BaseUrl + "GlobexAPIAuth";
                                ServiceEndpoints.configureEndpoints(
                                        ApiConfig.authUrl,
                                        BaseUrl,
                                        ImagePath
                                );
                                callback.accept("Done");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // The request is run as an AsyncTask through the instrumentation wrapper with an empty
        // parameter array. The URL, body and handler were all fixed in the constructor, so nothing
        // more is passed here.
        AsyncTaskInstrumentation.execute(sr1, new java.lang.String[0]);
    }

    /**
     * Sends the details of a failed payment together with device facts. The reply is discarded, so
     * the caller never learns whether the log call reached the server.
     */
    public static void logPaymentError(Context context, java.lang.String dealId, java.lang.String orderNumber, java.lang.String paymentMode,
                                       java.lang.String errorDescription, java.lang.String responseCode, java.lang.String requestString, java.lang.String orderItemID) {
        // The available-memory percentage is computed here and goes into the Rom field below.
        double memPercent = AppUtils.getAvailMemPercent(context);
        java.lang.String URL = ApiConfig.pgResponseOrdersUrl;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderNo", orderNumber);
            jsonObject.put("OrderSource", "Android");
            jsonObject.put("OrderItemId", orderItemID);
            jsonObject.put("DealId", dealId);
            jsonObject.put("RequestString", requestString);
            jsonObject.put("ErrorDescription", errorDescription);
            jsonObject.put("ResponseCode", responseCode);
            // ResKey is always sent empty, and GatewayName repeats the payment mode passed in.
            jsonObject.put("ResKey", "");
            jsonObject.put("PaymentMode", paymentMode);
            jsonObject.put("GatewayName", paymentMode);
            jsonObject.put("AppType", "Android");
            // AppType, AppVersion and OrderSource are fixed literals, not read from the installed
            // package. The OS release and the brand plus model come from Build.
            jsonObject.put("AppVersion", "2.55");
            jsonObject.put("OsVersion", Build.VERSION.RELEASE);
            jsonObject.put("DeviceModel", Build.BRAND + " " + Build.MODEL);
            // Rom joins total storage and the memory percentage with a tilde, e.g. a total of T
            // and 42.5 percent gives "T~42.5%".
            jsonObject.put("Rom", AppUtils.getTotalRom(context) + "~" + Double.toString(memPercent) + "%");
            jsonObject.put("Ram", AppUtils.getTotalRam());
            jsonObject.put("DeviceUid", AppUtils.getAndroidId(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // transform returns an empty string and nothing goes back to the caller, so this is a
        // one-way call.
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                return "";
            }
        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Cases 2 and 3 set the same URLs; case 1 points at ApiConfig.localServerBase. Any other value
     * leaves the earlier URLs unchanged.
     */
    public static void setServerUrl(int url_condition) {
        switch (url_condition) {
            case 1:
                // Case 1 builds both URLs by prefixing ApiConfig.localServerBase, so that field
                // has to hold a base before this case runs.
                ApiConfig.baseUrlEndpoint = ApiConfig.localServerBase + "/api/APICustomer/GetBaseURL";
                ApiConfig.uploadFileUrl = ApiConfig.localServerBase + "/api/APIProduct/UploadFile";
                break;
            case 2:
                ApiConfig.baseUrlEndpoint = "https://api.acme.example/api/APICustomer/GetBaseURLNew";
                ApiConfig.uploadFileUrl = "https://api.acme.example/api/APIProduct/UploadFile";
                break;
            case 3:
                ApiConfig.baseUrlEndpoint = "https://api.acme.example/api/APICustomer/GetBaseURLNew";
                ApiConfig.uploadFileUrl = "https://api.acme.example/api/APIProduct/UploadFile";
                break;
            default:
                break;
        }
    }

    /**
     * Requests an access token with the password grant and hands the result to a bridge Promise.
     * The token is also stored in ApiConfig, where openBundleItems reads it later.
     */
    public static void fetchAccessToken(Context context, Promise promise) {
        AppUtils.logEvent("Token URl " + ApiConfig.tokenUrl);
        // This is a Volley POST whose form body is built from getParams below. Volley delivers the
        // reply to this listener on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiConfig.tokenUrl,
                new Response.Listener<java.lang.String>() {
                    @Override
                    public void onResponse(java.lang.String response) {
                        AppUtils.logEvent("Token Response received");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Missing token fields default to empty text, and a missing expires_in
                            // defaults to zero seconds, instead of failing.
                            java.lang.String accessToken = jsonObject.isNull("access_token") ? "" : jsonObject.getString("access_token");
                            java.lang.String tokenType = jsonObject.isNull("token_type") ? "" : jsonObject.getString("token_type");
                            java.lang.String expiryTime = jsonObject.isNull(".expires") ? "" : jsonObject.getString(".expires");
                            int expireSecond = jsonObject.isNull("expires_in") ? 0 : jsonObject.getInt("expires_in");
                            // The stored token is the type and the value joined by a space, e.g.
                            // token_type bearer and access_token abc give "bearer abc". With both
                            // fields missing it becomes a single space.
                            ApiConfig.accessToken = tokenType + " " + accessToken;
                            ApiConfig.tokenExpiry = expiryTime;
                            // The countdown holds ApiConfig.selectedModel at "1" until expires_in
                            // seconds have passed. A zero expiry ends at once.
                            startCountdown(expireSecond);
                            WritableMap params = new WritableNativeMap();
                            params.putString("access_token", tokenType + " " + accessToken);
                            params.putString("expires_at", expiryTime);
                            // The JavaScript side receives the same joined token and the server's
                            // expiry text. Reject on a parse error keeps the outcome to exactly
                            // one resolve or reject.
                            promise.resolve(params);
                        } catch (JSONException e) {
                            promise.reject(e);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d("volley", "Error: " + volleyError.getMessage());
                // Network and HTTP failures reject the promise with the Volley error itself, so
                // the caller can read its message.
                promise.reject(volleyError);
                volleyError.printStackTrace();
            }
        }) {

            @Override
            protected Map<java.lang.String, java.lang.String> getParams() throws AuthFailureError {
                Map<java.lang.String, java.lang.String> map = new HashMap<>();
                // The field names for user, password and grant type come from string resources.
                // The values are ApiConfig.tokenUserName, ApiConfig.tokenPassword and the fixed
                // grant type password.
                map.put(context.getResources().getString(R.string.u), ApiConfig.tokenUserName);
                map.put(context.getResources().getString(R.string.p), ApiConfig.tokenPassword);
                map.put(context.getResources().getString(R.string.type), "password");
                // Only the key set is logged, not the values, so the password does not reach the
                // log.
                AppUtils.logMessage("TAG", "Token Param :" + map.keySet().toString());
                return map;
            }

            @Override
            public java.lang.String getBodyContentType() {
                // Matches getParams, since Volley form-encodes that map into the request body.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        RequestQueue requestQueue = RequestManager.getInstance(context).getRequestQueue();
        // A four-minute initial timeout and one retry, so an unresponsive server can hold the
        // request for several minutes before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                240000,
                1,
                1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Same token request as fetchAccessToken, but the result goes to a StringTransformer instead
     * of a Promise.
     */
    public static void refreshAccessToken(Context context, StringTransformer onSuccess) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiConfig.tokenUrl,
                new Response.Listener<java.lang.String>() {
                    @Override
                    public void onResponse(java.lang.String response) {
                        AppUtils.logEvent("Token Response received");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            java.lang.String accessToken = jsonObject.isNull("access_token") ? "" : jsonObject.getString("access_token");
                            java.lang.String tokenType = jsonObject.isNull("token_type") ? "" : jsonObject.getString("token_type");
                            java.lang.String expiryTime = jsonObject.isNull(".expires") ? "" : jsonObject.getString(".expires");
                            int expireSecond = jsonObject.isNull("expires_in") ? 0 : jsonObject.getInt("expires_in");
                            ApiConfig.accessToken = tokenType + " " + accessToken;
                            ApiConfig.tokenExpiry = expiryTime;
                            // onSuccess runs after the new token is stored and before the
                            // countdown restarts. On a parse error or a network failure it is
                            // never called, so a caller waiting on it gets no signal either way.
                            onSuccess.transform("Ok");
                            startCountdown(expireSecond);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d("volley", "Error: " + volleyError.getMessage());
                // Errors are only logged here. ApiConfig keeps the previous token and expiry.
                volleyError.printStackTrace();
            }
        }) {

            @Override
            protected Map<java.lang.String, java.lang.String> getParams() throws AuthFailureError {
                Map<java.lang.String, java.lang.String> map = new HashMap<>();
                map.put(context.getResources().getString(R.string.u), ApiConfig.tokenUserName);
                map.put(context.getResources().getString(R.string.p), ApiConfig.tokenPassword);
                map.put(context.getResources().getString(R.string.type), "password");
                AppUtils.logMessage("TAG", "Token Param :" + map.keySet().toString());
                return map;
            }

            @Override
            public java.lang.String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        RequestQueue requestQueue = RequestManager.getInstance(context).getRequestQueue();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                240000,
                1,
                1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the employee id and password as JSON and passes the raw reply to the listener without
     * parsing it. Success or failure has to be read from the text by the listener.
     */
    public static void employeeLogin(Context context, java.lang.String employeeId, java.lang.String password, StringListener listener) {
        java.lang.String URL = ApiConfig.employeeLoginUrl;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", employeeId);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                listener.onString(o);
                return "";
            }
        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Requests an OTP for a mobile number. The reply goes to MainActivity through the shared
     * dismissingCallback, not back to the caller.
     */
    public static void requestOtp(Context context, java.lang.String mobileNo) {
        // The dialog is stored in the static field so that the shared dismissingCallback can close
        // it when the reply arrives.
        progressDialog = new LoadingDialog(context);
        progressDialog.show();

        java.lang.String URL = ApiConfig.otpUrl;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo", mobileNo);
            // Preference is taken from ApiConfig.otpPreference, so the delivery setting lives
            // there and not in the call.
            jsonObject.put("Preference", ApiConfig.otpPreference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL, JSONObjectInstrumentation.toString(jsonObject), dismissingCallback);
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Posts a caller-built banner body and returns the raw reply through responseListener.
     */
    public static void postBannerJson(Context context, JSONObject jsonBody, StringListener responseListener) {
        java.lang.String URL = ApiConfig.bannerUrl;

        // A non-null JSONObject always takes the first branch of this test. The reply text reaches
        // responseListener unparsed.
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public void accept(java.lang.String s) {
                    }

                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        responseListener.onString(o);
                        return o;
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Same pattern as postBannerJson but against ApiConfig.searchUrl: the raw reply goes to the
     * listener.
     */
    public static void postSearchJson(Context context, JSONObject jsonBody, StringListener listener) {

        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(
                ApiConfig.searchUrl,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public void accept(java.lang.String s) {
                    }

                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        listener.onString(o);
                        return o;
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Posts a cart quantity change, refreshes the cart count, then passes the reply to callback.
     */
    public static void postNetworkJson(Context context, JSONObject jsonBody, StringTransformer callback) {
        java.lang.String URL = ApiConfig.cartAddQuantityUrl;
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        // The cart count request is only started here. Because it runs
                        // asynchronously, callback gets the reply before ApiConfig.cartCount has
                        // been updated.
                        refreshCartCount(context);
                        callback.transform(o);
                        return o;
                    }

                    @Override
                    public void accept(java.lang.String s) {
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Asks the server for the number of items in the cart and stores that text in
     * ApiConfig.cartCount. It is called after cart, order and payment posts.
     */
    public static void refreshCartCount(Context context) {
        SharedPreferences customerDetail = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // A missing registrationKey sends an empty RegId.
        java.lang.String registrationNo = customerDetail.contains("registrationKey") ? customerDetail.getString("registrationKey", "") : "";
        java.lang.String URL = ApiConfig.checkCartProductCountUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegId", registrationNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest sr1 = ApiService.getInstance(context).new ServiceRequest(URL,
                JSONObjectInstrumentation.toString(jsonObject),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public void accept(java.lang.String s) {
                        // A call to accept clears the cached count instead of keeping the last
                        // value.
                        ApiConfig.cartCount = "";
                    }

                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        AppUtils.logMessage("TAG", "cartCount :" + o);
                        // The raw reply text is the cart count; the shop screens' badges show it.
                        ApiConfig.cartCount = o;
                        new MainActivity().setCartCount(o);
                        new ModelListActivity().setCartCount(o);
                        new GradedActivity().setCartCount(o);
                        return o;
                    }
                });
        AsyncTaskInstrumentation.execute(sr1, new java.lang.String[0]);
    }

    /**
     * Saves an order from a caller-built body. As in postNetworkJson, the reply triggers a cart
     * count refresh and then reaches callback.
     */
    public static void postOrderJson(Context context, JSONObject jsonBody, StringTransformer callback) {
        java.lang.String URL = ApiConfig.saveOrderB2rUrl;
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        refreshCartCount(context);
                        callback.transform(o);
                        return o;
                    }

                    @Override
                    public void accept(java.lang.String s) {
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Posts the payment body to ApiConfig.cartCountUrl. The reply also triggers refreshCartCount,
     * which posts to a separate URL, checkCartProductCountUrl.
     */
    public static void postPaymentJson(Context context, JSONObject jsonBody, StringTransformer callback) {
        java.lang.String URL = ApiConfig.cartCountUrl;
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        refreshCartCount(context);
                        callback.transform(o);
                        return o;
                    }

                    @Override
                    public void accept(java.lang.String s) {
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Fetches the wish list with a caller-built body and passes the raw reply to the listener.
     */
    public static void postWishListJson(Context context, JSONObject jsonBody, StringListener listener) {

        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(
                ApiConfig.showWishlistUrl,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public void accept(java.lang.String s) {
                    }

                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        listener.onString(o);
                        return o;
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Posts to one of two URLs chosen by onPremises. The body and the reply handling are the same
     * either way.
     */
    public static void postConditionalJson(Context context, boolean onPremises, JSONObject jsonBody, StringTransformer callback) {
        // true selects ApiConfig.onPremisesUrl and false selects ApiConfig.offPremisesUrl.
        java.lang.String URL = onPremises ? ApiConfig.onPremisesUrl : ApiConfig.offPremisesUrl;
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL,
                jsonBody instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonBody) : jsonBody.toString(),
                new ValueHandler<java.lang.String>() {
                    @Override
                    public void accept(java.lang.String s) {
                    }

                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        callback.transform(o);
                        return o;
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Sends a body that is already a string, without checking it as JSON, to
     * ApiConfig.jsonStringUrl.
     */
    public static void postJsonString(Context context, java.lang.String jsonBody, StringListener onSuccess) {
        java.lang.String URL = ApiConfig.jsonStringUrl;
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL, jsonBody, new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                // The reply goes on as received. transform itself returns an empty string.
                onSuccess.onString(o);
                return "";
            }
        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Fetches the payment options and turns them into Sections for the listener, each Section
     * holding its sub-options as ProductItems.
     */
    public static void fetchPaymentOptions(Context context, java.lang.String jsonBody, ListListener onSuccess) {
        java.lang.String URL = ApiConfig.autoBindPaymentGatewayUrl;
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL, jsonBody, new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                AppUtils.logEvent("Payment Option " + o);
                ArrayList<Section> sectionArrayList = new ArrayList<>();
                try {
                    JSONArray jsonMainArr = new JSONArray(o);
                    Section section;
                    for (int i = 0; i < jsonMainArr.length(); i++) {
                        JSONObject jsonObject = jsonMainArr.getJSONObject(i);
                        section = new Section();
                        // Section fields are reused for payment data: title holds PaymentModeId,
                        // subtitle PaymentModeName, code ImageName, description PaymentModeLabel,
                        // url PriceLabel, count Limit and header BnplDescription. Nulls become
                        // empty text, and a null Limit becomes 0.
                        section.setTitle(jsonObject.isNull("PaymentModeId") ? "" : jsonObject.getString("PaymentModeId"));
                        section.setSubtitle(jsonObject.isNull("PaymentModeName") ? "" : jsonObject.getString("PaymentModeName"));
                        section.setCode(jsonObject.isNull("ImageName") ? "" : jsonObject.getString("ImageName"));
                        section.setDescription(jsonObject.isNull("PaymentModeLabel") ? "" : jsonObject.getString("PaymentModeLabel"));
                        section.setUrl(jsonObject.isNull("PriceLabel") ? "" : jsonObject.getString("PriceLabel"));
                        section.setCount(jsonObject.isNull("Limit") ? 0 : jsonObject.getInt("Limit"));
                        section.setHeader(jsonObject.isNull("BnplDescription") ? "" : jsonObject.getString("BnplDescription"));
                        ArrayList<ProductItem> productItemArrayList = new ArrayList<>();
                        // SubCategryList is read as text and parsed again, so it may arrive either
                        // as an array or as a string holding one. A mode without that key throws,
                        // and the catch below then drops the whole list, not just that mode.
                        JSONArray jsonArrCategory = new JSONArray(jsonObject.getString("SubCategryList"));
                        for (int j = 0; j < jsonArrCategory.length(); j++) {
                            JSONObject jsonObject1 = jsonArrCategory.getJSONObject(j);
                            ProductItem item = new ProductItem();
                            // Item fields map as image SubImageName, title SubCategoryName,
                            // subtitle SubPaymentModeLabel, code SubPaymentMode and detail
                            // SubPaymentType.
                            item.setImageUrl(jsonObject1.isNull("SubImageName") ? "" : jsonObject1.getString("SubImageName"));
                            item.setTitle(jsonObject1.isNull("SubCategoryName") ? "" : jsonObject1.getString("SubCategoryName"));
                            item.setSubtitle(jsonObject1.isNull("SubPaymentModeLabel") ? "" : jsonObject1.getString("SubPaymentModeLabel"));
                            item.setCode(jsonObject1.isNull("SubPaymentMode") ? "" : jsonObject1.getString("SubPaymentMode"));
                            item.setDetail(jsonObject1.isNull("SubPaymentType") ? "" : jsonObject1.getString("SubPaymentType"));
                            // Every sub-option starts enabled and unchecked, so any selection
                            // state comes from later changes by the caller.
                            item.setEnabled(true);
                            item.setChecked(false);
                            productItemArrayList.add(item);
                        }
                        section.setItems(productItemArrayList);
                        sectionArrayList.add(section);

                    }
                    // onList is called only when the whole reply parses. Any JSONException leaves
                    // the listener uncalled rather than giving it a partial list. An empty array
                    // gives an empty list.
                    onSuccess.onList(sectionArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Asks for the messages of one banner and shows each message in a non-cancelable dialog.
     */
    public static void fetchBannerMessages(Context context, java.lang.String bannerId) {
        // This dialog is local, unlike the static one used for OTP, so concurrent banner requests
        // each close their own dialog.
        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        SharedPreferences customerDetail = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // Missing registration or phone keys are sent as empty strings.
        java.lang.String registration_number = customerDetail.getString("registrationKey", "");
        java.lang.String mobileNumber = customerDetail.getString("phoneKey", "");
        java.lang.String URL = ApiConfig.bannerMessageUrl;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegistrationNo", registration_number);
            jsonObject.put("Mobileno", mobileNumber);
            jsonObject.put("BannerId", bannerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(URL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                // The dialog is closed before parsing, so it goes away even when the reply is not
                // valid JSON.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject1 = new JSONObject(o);
                    // Data is read as text and parsed again as an array. Each entry with a
                    // non-null message opens its own dialog, so three messages stack three dialogs
                    // and an empty array shows none.
                    JSONArray jsonArrCart = new JSONArray(jsonObject1.getString("Data"));
                    for (int i = 0; i < jsonArrCart.length(); i++) {
                        JSONObject jsonObject = jsonArrCart.getJSONObject(i);
                        if (!jsonObject.isNull("message")) {
                            java.lang.String message = jsonObject.getString("message");
                            showMessageDialog(context, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Maps a banner action type onto a screen. It is synchronized on the class, as is
     * handleLandingPage, so the two never run at the same time.
     */
    public static synchronized void routeToPage(Context context, java.lang.String addressToolKey, java.lang.String actionType, java.lang.String referenceUrl) {

        SharedPreferences customerDetails = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        SharedPreferences.Editor clientApiEditor = customerDetails.edit();

        // showFragment is called on this new instance, not on a running activity, before
        // MenuBarFrgmentActivity is started with the plain intent below.
        MenuBarFrgmentActivity activity = new MenuBarFrgmentActivity();
        Intent intent = new Intent(context, MenuBarFrgmentActivity.class);

        // utmSource starts as the action type. The WholeSale and Y+Premium branches replace it
        // with addressToolKey.
        ApiConfig.utmSource = actionType;

        // Action types are compared exactly, except HTMLPAGE, which matches in any letter case.
        // Anything unmatched goes on to openCategory.
        if (actionType.equals("OfferZone")) {
            java.lang.String title = addressToolKey;
            activity.showFragment(new OfferZoneFragment(), title, null);
            context.startActivity(intent);
        } else if (actionType.equals("RupeeStore")) {
            // commit writes synchronously, so the title is in the preferences before the next
            // screen starts.
            clientApiEditor.putString("addresstoolkey", addressToolKey);
            clientApiEditor.commit();
            Intent intent1 = new Intent(context, ModelListActivity.class);
            intent1.putExtra("RupeeStore", addressToolKey);
            context.startActivity(intent1);

        } else if (actionType.equals("SpareParts")) {
            java.lang.String sparePart = addressToolKey;
            activity.showFragment(new SparePartsFragment(), sparePart, null);
            context.startActivity(intent);
        } else if (actionType.equals("Graded")) {
            java.lang.String grade = addressToolKey;
            activity.showFragment(new GradedFragment(), grade, null);
            context.startActivity(intent);
        } else if (actionType.equals("Accessories")) {
            // With sortSelectionId "0" the accessories fragment opens. Otherwise the Accessories
            // type with id 3 is recorded in ColorTable and CategoryLayoutActivity opens with
            // category id 4.
            if (ApiConfig.sortSelectionId.equals("0")) {
                java.lang.String Access = addressToolKey;
                activity.showFragment(new AccessoriesFragment(), Access, null);
                context.startActivity(intent);

            } else {
                SharedPreferences customerDetail1 = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                SharedPreferences.Editor customerDetailEditor1 = customerDetail1.edit();
                customerDetailEditor1.putString("typeKey", "Accessories");
                customerDetailEditor1.putString("typeIdKey", "3");
                customerDetailEditor1.commit();
                Intent intent1 = new Intent(context, CategoryLayoutActivity.class);
                intent1.putExtra("catrgoryId", "4");
                intent1.putExtra("categoryName", addressToolKey);
                context.startActivity(intent1);
            }

        } else if (actionType.equals("Finance")) {
            java.lang.String finance = addressToolKey;
            activity.showFragment(new FinanceFragment(), finance, null);
            context.startActivity(intent);
        } else if (actionType.equals("BookRepair")) {
            java.lang.String repair = addressToolKey;
            activity.showFragment(new BrandFragment(), repair, null);
            context.startActivity(intent);
        } else if (actionType.equals("Refer")) {
            context.startActivity(new Intent(context, ReferAndEarActivity.class));
        } else if (actionType.toUpperCase().equals("HTMLPAGE")) {
            // The reference URL travels through ApiConfig.htmlPageReference, not through the
            // intent.
            ApiConfig.htmlPageReference = referenceUrl;
            java.lang.String html_title = addressToolKey;
            activity.showFragment(new HtmlPageFragment(), html_title, null);
            context.startActivity(intent);
        } else if (actionType.equals("WholeSale")) {
            // A slash is inserted between wholeSaleUrl and referenceUrl, e.g. reference abc gives
            // wholeSaleUrl/abc. handleLandingPage case 34 joins its parts without one.
            java.lang.String htmlURL = ApiConfig.wholeSaleUrl + "/" + referenceUrl;
            java.lang.String title = addressToolKey;
            SharedPreferences customerDetail2 = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            SharedPreferences.Editor customerDetailEditor2 = customerDetail2.edit();
            customerDetailEditor2.putString("addresstoolkey", title);
            customerDetailEditor2.commit();

            ApiConfig.utmSource = title;
            // logBuffer is emptied before the listing opens.
            ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());

            Intent intent1 = new Intent(context, ModelListActivity.class);
            intent1.putExtra("fragment1", "fragment1");
            intent1.putExtra("tag", htmlURL);
            context.startActivity(intent1);

        } else if (actionType.equals("Y+Premium")) {
            // Y+Premium opens BrandActivity with addressToolKey as the premium extra.
            // handleLandingPage case 35 does the same with the order form's landmark.
            java.lang.String tag = addressToolKey;
            SharedPreferences customerDetail2 = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            SharedPreferences.Editor customerDetailEditor2 = customerDetail2.edit();
            customerDetailEditor2.putString("addresstoolkey", tag);
            customerDetailEditor2.commit();

            ApiConfig.utmSource = tag;
            ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());

            Intent intent1 = new Intent(context, BrandActivity.class);
            intent1.putExtra("premium", tag);
            context.startActivity(intent1);

        } else {
            // The action type becomes the category key and addressToolKey the category name.
            openCategory(actionType, addressToolKey, context);
        }
    }

    /**
     * Loads one product by SKU behind a progress dialog and opens ConfigurationActivity for each
     * product in the reply.
     */
    public static void openProductWithProgress(Context context, java.lang.String sku) {
        // The time of the call goes into the intent as startTime.
        long getCurrentTime = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("please wait..");
        progressDialog.show();

        java.lang.String jsonURL = ApiConfig.productBySkuUrl;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("SKU", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(jsonURL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                // The dialog is dismissed first, so it closes even if parsing then fails.
                progressDialog.dismiss();
                try {
                    JSONArray jsonArr = new JSONArray(o);
                    // Each array element starts its own ConfigurationActivity, so a reply with two
                    // products opens two screens and an empty array opens none.
                    for (int j = 0; j < jsonArr.length(); j++) {
                        JSONObject json = jsonArr.getJSONObject(j);
                        SharedPreferences customerDetail7 = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                        SharedPreferences.Editor customerDetailEditor7 = customerDetail7.edit();
                        // getString throws on a missing key. The intent starts only at the end of
                        // the loop body, so one missing required field skips that product and
                        // every one after it, even though its title was already stored.
                        customerDetailEditor7.putString("addresstoolkey", json.getString("name"));
                        customerDetailEditor7.commit();
                        Intent intent = new Intent(context, ConfigurationActivity.class);
                        intent.putExtra("startTime", getCurrentTime);
                        intent.putExtra("Model_name", json.getString("name"));
                        intent.putExtra("Amount", json.getString("price"));
                        // onsaleprice is added only when IsOnSell is exactly "1".
                        if (json.getString("IsOnSell").equals("1")) {
                            intent.putExtra("onsaleprice", json.getString("OnSellPrice"));
                        }
                        java.lang.String imagestring = json.getString("imageName");
                        // imageName is a comma-separated list. Only the first four entries are
                        // used, as front, back, side and up, so "a.jpg,b.jpg" sets only image_f
                        // and image_b. Names go out without pendingValue.
                        ArrayList<java.lang.String> image1 = new ArrayList<>(Arrays.asList(imagestring.split(",")));
                        for (int l = 0; l < image1.size(); l++) {
                            if (l == 0) {
                                intent.putExtra("image_f", image1.get(l));
                            }
                            if (l == 1) {
                                intent.putExtra("image_b", image1.get(l));
                            }
                            if (l == 2) {
                                intent.putExtra("image_s", image1.get(l));
                            }
                            if (l == 3) {
                                intent.putExtra("image_u", image1.get(l));
                            }
                        }

                        // Sku is the requested SKU, not one read from the reply.
                        intent.putExtra("Sku", sku);
                        intent.putExtra("DynamicDescription", json.isNull("DynamicDescription") ? "" : json.getString("DynamicDescription"));
                        intent.putExtra("short_description", json.getString("short_description"));
                        // Optional fields use isNull fallbacks, with quantities and prices
                        // defaulting to "0" and texts to empty. Every field read with a bare
                        // getString is required.
                        intent.putExtra("quanity", json.isNull("qty") ? "0" : json.getString("qty"));
                        intent.putExtra("rear_camera", json.getString("rear_camera"));
                        intent.putExtra("front_camera", json.getString("front_camera"));
                        intent.putExtra("ram", json.getString("ram"));
                        intent.putExtra("internal_memory", json.getString("internal_memory"));
                        intent.putExtra("external_memory", json.getString("external_memory"));
                        intent.putExtra("color", json.getString("color"));
                        intent.putExtra("brand", json.getString("brand"));
                        intent.putExtra("screensize", json.getString("screen_size"));
                        intent.putExtra("per", json.getString("per"));
                        intent.putExtra("ns", json.getString("ns"));
                        intent.putExtra("operating_system", json.getString("operating_system"));
                        intent.putExtra("IsOnSell", json.getString("IsOnSell"));
                        intent.putExtra("description", json.getString("description"));
                        intent.putExtra("SubCategory", json.getString("SubCategory"));
                        intent.putExtra("type", json.getString("type"));
                        intent.putExtra("mrpPrice", json.isNull("mrpPrice") ? "0" : json.getString("mrpPrice"));
                        intent.putExtra("MinQty", json.isNull("MinQty") ? "0" : json.getString("MinQty"));
                        intent.putExtra("Threshold", json.isNull("Threshold") ? "" : json.getString("Threshold"));
                        intent.putExtra("suggestion_price", json.isNull("SuggestedPriceOnline") ? "0" : json.getString("SuggestedPriceOnline"));
                        // cash_back_price carries the type field and falls back to the literal
                        // CashBackPrice when type is null.
                        intent.putExtra("cash_back_price", json.isNull("type") ? "CashBackPrice" : json.getString("type"));
                        intent.putExtra("Mobile_Description", json.isNull("Mobile_Description") ? "" : json.getString("Mobile_Description"));
                        intent.putExtra("Packing_Description", json.isNull("Packing_Description") ? "" : json.getString("Packing_Description"));
                        intent.putExtra("Country_of_origin", json.isNull("Country_of_origin") ? "" : json.getString("Country_of_origin"));
                        intent.putExtra("Seller_Details", json.isNull("Seller_Details") ? "" : json.getString("Seller_Details"));
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return o;
            }
        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }


    /**
     * Each check below is a separate if, not an else-if, so an actionType match and a landingId
     * match both run: actionType 1 with landingId 1 shows banner messages and opens the deal list.
     * Only ids 3, 4, 6, 7, 8, 16, 33, 34 and 35 read orderForms, and for those index has to be a
     * valid position in the list.
     */
    public static synchronized void handleLandingPage(Context context, java.lang.String landingId, java.lang.String toPrice,
                                         java.lang.String fromPrice, int index, java.lang.String actionType, ArrayList<OrderForm> orderForms, java.lang.String utmSource) {
        ApiConfig.utmSource = utmSource;
        AppUtils.logMessage("utm source in constant activity landing page : ", ApiConfig.utmSource);
        SharedPreferences customerDetails = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        SharedPreferences.Editor clientApiEditor = customerDetails.edit();

        // actionType 1 fetches banner messages and uses landingId as the banner id.
        if ("1".equals(actionType)) {
            fetchBannerMessages(context, landingId);
        }
        if ("-1".equals(actionType)) {
            // actionType -1 opens the app's store listing through ACTION_VIEW.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.yaantraretailer.app")));
        }
        if ("1".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Deal of the Day");
            clientApiEditor.commit();
            java.lang.String deal = ApiConfig.dealOfTheDay;
            Intent intent1 = new Intent(context, ModelListActivity.class);
            intent1.putExtra("deal", deal);
            context.startActivity(intent1);
        }
        if ("2".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Bid and Buy");
            clientApiEditor.commit();
            Intent bidandBuy = new Intent(context, BidandBuyListActivity.class);
            context.startActivity(bidandBuy);
        }
        if ("3".equals(landingId)) {
            // The stored title rewrites the address: Refurbished becomes Refurb Brand Box, then
            // every "ed" is removed, so Unboxed becomes Unbox.
            clientApiEditor.putString("addresstoolkey", orderForms.get(index).getAddress()
                    .replaceAll("Refurbished", "Refurb Brand Box")
                    .replaceAll("PreOwned", "Refurb Acme Box")
                    .replaceAll("ed", ""));
            clientApiEditor.commit();
            // A total amount that is neither "0" nor empty is taken as a brand id, with the
            // address as the category.
            if (!orderForms.get(index).getTotalAmount().equals("0") && !orderForms.get(index).getTotalAmount().equals("")) {
                Intent segActivity1 = new Intent(context, ModelListActivity.class);
                segActivity1.putExtra("brand", "brand");
                segActivity1.putExtra("brand_id", orderForms.get(index).getTotalAmount());
                segActivity1.putExtra("Category", orderForms.get(index).getAddress());
                context.startActivity(segActivity1);
            } else {
                // The ColorTable pairs match openCategory: Refurbished with 0, Unbox with 1, and
                // PreOwned stored as Preowned with 2. Any other address writes no pair.
                if (orderForms.get(index).getAddress().equals("Refurbished")) {
                    SharedPreferences customerDetail = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                    SharedPreferences.Editor customerDetailEditor = customerDetail.edit();
                    customerDetailEditor.putString("typeKey", "Refurbished");
                    customerDetailEditor.putString("typeIdKey", "0");
                    customerDetailEditor.commit();
                }
                if (orderForms.get(index).getAddress().equals("Unbox")) {
                    SharedPreferences customerDetail = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                    SharedPreferences.Editor customerDetailEditor = customerDetail.edit();
                    customerDetailEditor.putString("typeKey", "Unbox");
                    customerDetailEditor.putString("typeIdKey", "1");
                    customerDetailEditor.commit();
                }
                if (orderForms.get(index).getAddress().equals("PreOwned")) {
                    SharedPreferences customerDetail = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                    SharedPreferences.Editor customerDetailEditor = customerDetail.edit();
                    customerDetailEditor.putString("typeKey", "Preowned");
                    customerDetailEditor.putString("typeIdKey", "2");
                    customerDetailEditor.commit();
                }
                Intent segActivity1 = new Intent(context, ModelListActivity.class);
                // The extra's key and value are both the address, e.g. an Unbox form sends
                // Unbox=Unbox.
                segActivity1.putExtra(orderForms.get(index).getAddress(), orderForms.get(index).getAddress());
                context.startActivity(segActivity1);
            }
        }
        if ("4".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Search");
            clientApiEditor.commit();
            Intent segment1Activity = new Intent(context, ModelListActivity.class);
            // Cases 4 and 6 are identical. The order form's city is the subcategory, and the price
            // bounds come from the arguments.
            segment1Activity.putExtra("subcategory", orderForms.get(index).getCity());
            segment1Activity.putExtra("pricerange", "pricerange");
            segment1Activity.putExtra("fromprice", fromPrice);
            segment1Activity.putExtra("toprice", toPrice);
            context.startActivity(segment1Activity);
        }
        if ("5".equals(landingId)) {
            // Case 5 appends to logBuffer without clearing it, unlike case 35 and the routeToPage
            // branches that empty it first.
            ApiConfig.logBuffer.append("Offer Zone");
            java.lang.String offerZone = "Offer Zone";
            new MenuBarFrgmentActivity().showFragment(new OfferZoneFragment(), offerZone, null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));
        }
        if ("6".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Search");
            clientApiEditor.commit();
            Intent segActivity12 = new Intent(context, ModelListActivity.class);
            segActivity12.putExtra("subcategory", orderForms.get(index).getCity());
            segActivity12.putExtra("pricerange", "pricerange");
            segActivity12.putExtra("fromprice", fromPrice);
            segActivity12.putExtra("toprice", toPrice);
            context.startActivity(segActivity12);
        }
        if ("7".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Search");
            clientApiEditor.commit();
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("brand", "brand");
            segActivity1.putExtra("brand_id", orderForms.get(index).getTotalAmount());
            segActivity1.putExtra("Category", orderForms.get(index).getAddress());
            context.startActivity(segActivity1);
        }
        if ("8".equals(landingId)) {
            // For case 8 the order form's discount field carries the SKU, which goes to
            // openProductWithProgress.
            java.lang.String sku = orderForms.get(index).getDiscount();
            openProductWithProgress(context, sku);
        }
        "9".equals(landingId);
        if ("10".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Special Offers");
            // Cases 10, 11 and 27 differ only in offerDetail, which is 1, 2 or 3.
            clientApiEditor.commit();
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("offerDetail", "1");
            context.startActivity(segActivity1);
        }
        if ("11".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Special Offers");
            clientApiEditor.commit();
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("offerDetail", "2");
            context.startActivity(segActivity1);
        }
        if ("12".equals(landingId)) {
            // Cases 12 to 15 each store their own title and pass a fixed marker; only the extra's
            // key and its literal value differ.
            clientApiEditor.putString("addresstoolkey", "Flash Sale");
            clientApiEditor.commit();
            java.lang.String flash_sale = "Flag=1";
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("flash_sale", flash_sale);
            context.startActivity(segActivity1);
        }
        if ("13".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Exclusive Sale");
            clientApiEditor.commit();
            java.lang.String exclusive_sale = "";
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("exclusive_sale", exclusive_sale);
            context.startActivity(segActivity1);
        }
        if ("14".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Best Sale");
            clientApiEditor.commit();
            java.lang.String best_sale = "";
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("best_selle", best_sale);
            context.startActivity(segActivity1);
        }
        if ("15".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Clearance Sale");
            clientApiEditor.commit();
            java.lang.String clearance_sale = "i";
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("clearance_sale", clearance_sale);
            context.startActivity(segActivity1);
        }
        if ("16".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", orderForms.get(index).getLandmark());
            clientApiEditor.commit();
            JSONObject jsonObject = new JSONObject();
            try {
                // The order form's note field is the banner id. Paging starts at page 1 with 10
                // items, and ModelListActivity receives the URL and the body to make the request
                // itself.
                jsonObject.put("BannerId", orderForms.get(index).getNote());
                jsonObject.put("PageIndex", 1);
                jsonObject.put("PageSize", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            java.lang.String jsonURL = ApiConfig.bannerProductsUrl;
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("fragment", "fragment");
            segActivity1.putExtra("url", jsonURL);
            segActivity1.putExtra("data", JSONObjectInstrumentation.toString(jsonObject));
            context.startActivity(segActivity1);
        }
        if ("19".equals(landingId)) {
            // Cases 19 and 22 both fetch bundle items, which opens the listing only after the
            // reply arrives.
            openBundleItems(context);
        }
        if ("21".equals(landingId)) {
            // Same choice as routeToPage's Accessories branch, but this path writes no ColorTable
            // pair.
            if (ApiConfig.sortSelectionId.equals("0")) {
                java.lang.String Access = "Accessories";
                new MenuBarFrgmentActivity().showFragment(new AccessoriesFragment(), Access, null);
                context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));

            } else {
                Intent intent1 = new Intent(context, CategoryLayoutActivity.class);
                intent1.putExtra("catrgoryId", "4");
                intent1.putExtra("categoryName", "Accessories");
                context.startActivity(intent1);
            }
        }
        if ("22".equals(landingId)) {
            openBundleItems(context);
        }
        if ("24".equals(landingId)) {
            java.lang.String sparePart = "Spare Parts";
            new MenuBarFrgmentActivity().showFragment(new SparePartsFragment(), sparePart, null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));
        }
        if ("25".equals(landingId)) {
            java.lang.String finance = "Acme Finance";
            new MenuBarFrgmentActivity().showFragment(new FinanceFragment(), finance, null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));

        }
        if ("26".equals(landingId)) {
            java.lang.String repair = "Repair";
            new MenuBarFrgmentActivity().showFragment(new BrandFragment(), repair, null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));
        }
        if ("27".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Special Offers");
            clientApiEditor.commit();
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("offerDetail", "3");
            context.startActivity(segActivity1);
        }
        if ("28".equals(landingId)) {
            context.startActivity(new Intent(context, ReferAndEarActivity.class));
        }
        if ("29".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", "Rupee Store");
            clientApiEditor.commit();
            java.lang.String rupeeStore = "RupeeStore";
            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("RupeeStore", rupeeStore);
            context.startActivity(segActivity1);
        }
        if ("30".equals(landingId)) {
            java.lang.String circle = "WC Runs";
            new MenuBarFrgmentActivity().showFragment(new TypeFragment(), circle, null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));
        }
        if ("31".equals(landingId)) {
            java.lang.String term = context.getResources().getString(R.string.term);
            new MenuBarFrgmentActivity().showFragment(new TermsFragment(), term, null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));
        }
        if ("32".equals(landingId)) {
            Intent intent1 = new Intent(context, CategoryLayoutActivity.class);
            intent1.putExtra("catrgoryId", "");
            intent1.putExtra("categoryName", "Prepaid benefits");
            intent1.putExtra("prepadeLayout", "1");
            context.startActivity(intent1);
        }
        if ("33".equals(landingId)) {
            clientApiEditor.putString("addresstoolkey", orderForms.get(index).getLandmark());
            clientApiEditor.commit();
            // Case 33 passes the order form's state as ApiConfig.htmlPageReference, with the
            // landmark as title.
            ApiConfig.htmlPageReference = orderForms.get(index).getState();
            new MenuBarFrgmentActivity().showFragment(new HtmlPageFragment(), orderForms.get(index).getLandmark(), null);
            context.startActivity(new Intent(context, MenuBarFrgmentActivity.class));
        }
        if ("34".equals(landingId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The Flag, PageIndex and PageSize body is passed to the listing, which runs the
                // request itself.
                jsonObject.put("Flag", 1);
                jsonObject.put("PageIndex", 1);
                jsonObject.put("PageSize", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            clientApiEditor.putString("addresstoolkey", orderForms.get(index).getLandmark());
            clientApiEditor.commit();
            // The state field is appended straight to wholeSaleUrl with no slash.
            java.lang.String htmlURL = ApiConfig.wholeSaleUrl + orderForms.get(index).getState();

            Intent segActivity1 = new Intent(context, ModelListActivity.class);
            segActivity1.putExtra("fragment1", "fragment1");
            segActivity1.putExtra("tag", htmlURL);
            segActivity1.putExtra("data", JSONObjectInstrumentation.toString(jsonObject));
            context.startActivity(segActivity1);

        }
        if ("35".equals(landingId)) {
            SharedPreferences customerDetail2 = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            SharedPreferences.Editor customerDetailEditor2 = customerDetail2.edit();
            customerDetailEditor2.putString("addresstoolkey", orderForms.get(index).getLandmark());
            customerDetailEditor2.commit();

            // Mirrors routeToPage's Y+Premium branch, with the landmark as the tag.
            ApiConfig.utmSource = orderForms.get(index).getLandmark();
            ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());

            Intent segActivity1 = new Intent(context, BrandActivity.class);
            segActivity1.putExtra("premium", orderForms.get(index).getLandmark());
            context.startActivity(segActivity1);
        }
        if ("36".equals(landingId)) {
        }
    }

    public static Bitmap scaleBitmap(Bitmap original, int maxLength) {
        // The longer side becomes maxLength and the other follows the aspect, e.g. 2000×1000
        // with maxLength 500 gives ratio 2.0 and a 500×250 bitmap.
        float widthToHeightRatio = (float) original.getWidth() / (float) original.getHeight();
        int newWidth = maxLength;
        int newHeight = maxLength;
        // A square bitmap takes this branch and stays square. A portrait one, e.g. 1000×2000 with
        // 500, has ratio 0.5 and becomes 250×500. The casts truncate, so 500 divided by 3.0 gives
        // 166.
        if (widthToHeightRatio >= 1) {
            newHeight = (int) (maxLength / widthToHeightRatio);
        } else {
            newWidth = (int) (maxLength * widthToHeightRatio);
        }
        // The true flag asks for filtering while scaling, which smooths the result.
        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
    }

    /**
     * Opens the listing or category screen for a type key and stores categoryName as the title.
     * routeToPage sends its unmatched action types here.
     */
    public static void openCategory(java.lang.String actionKey, java.lang.String categoryName, Context context) {
        SharedPreferences customerPrefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = customerPrefs.edit();
        // The category name is stored before branching, so every path, known key or not, leaves it
        // under addresstoolkey.
        editor.putString("addresstoolkey", categoryName);
        editor.commit();
        // Three known keys map to a ColorTable type, type id and category id: RefurbBrandBox gives
        // Refurbished, 0, 1; RefurbYaantraBox gives Preowned, 2, 3; Unbox gives Unbox, 1, 2. With
        // sortSelectionId "0" ColorTable is left alone and ModelListActivity opens directly.
        if (actionKey.equals("RefurbBrandBox")) {
            if (ApiConfig.sortSelectionId.equals("0")) {
                Intent intent = new Intent(context, ModelListActivity.class);
                intent.putExtra("Refurbished", actionKey);
                context.startActivity(intent);
            } else {
                SharedPreferences customerDetail1 = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                SharedPreferences.Editor customerDetailEditor1 = customerDetail1.edit();
                customerDetailEditor1.putString("typeKey", "Refurbished");
                customerDetailEditor1.putString("typeIdKey", "0");
                customerDetailEditor1.commit();
                Intent intent1 = new Intent(context, CategoryLayoutActivity.class);
                intent1.putExtra("Refurbished", actionKey);
                intent1.putExtra("catrgoryId", "1");
                intent1.putExtra("categoryName", categoryName);
                context.startActivity(intent1);
            }
        } else if (actionKey.equals("RefurbYaantraBox")) {
            if (ApiConfig.sortSelectionId.equals("0")) {
                Intent intent = new Intent(context, ModelListActivity.class);
                intent.putExtra("PreOwned", actionKey);
                context.startActivity(intent);
            } else {
                SharedPreferences customerDetail1 = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                SharedPreferences.Editor customerDetailEditor1 = customerDetail1.edit();
                customerDetailEditor1.putString("typeKey", "Preowned");
                customerDetailEditor1.putString("typeIdKey", "2");
                customerDetailEditor1.commit();
                Intent intent1 = new Intent(context, CategoryLayoutActivity.class);
                intent1.putExtra("PreOwned", actionKey);
                intent1.putExtra("catrgoryId", "3");
                intent1.putExtra("categoryName", categoryName);
                context.startActivity(intent1);
            }
        } else if (actionKey.equals("Unbox")) {
            if (ApiConfig.sortSelectionId.equals("0")) {
                Intent intent = new Intent(context, ModelListActivity.class);
                intent.putExtra("Unboxed", actionKey);
                context.startActivity(intent);
            } else {
                SharedPreferences customerDetail1 = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                SharedPreferences.Editor customerDetailEditor1 = customerDetail1.edit();
                customerDetailEditor1.putString("typeKey", "Unbox");
                customerDetailEditor1.putString("typeIdKey", "1");
                customerDetailEditor1.commit();
                Intent intent1 = new Intent(context, CategoryLayoutActivity.class);
                intent1.putExtra("Unboxed", actionKey);
                intent1.putExtra("catrgoryId", "2");
                intent1.putExtra("categoryName", categoryName);
                context.startActivity(intent1);
            }
        } else {
            // Unknown keys still open ModelListActivity, under the Refurbished extra with the key
            // itself as the value.
            Intent intent = new Intent(context, ModelListActivity.class);
            intent.putExtra("Refurbished", actionKey);
            context.startActivity(intent);
        }
    }

    /**
     * Fetches bundle items with the stored token, then opens the bundle listing.
     */
    public static void openBundleItems(Context context) {
        Map<java.lang.String, java.lang.String> map = new HashMap<>();
        // The header is whatever ApiConfig.accessToken holds, so a token has to have been stored
        // by fetchAccessToken or refreshAccessToken first.
        map.put("Authorization", ApiConfig.accessToken);
        map.put("Content-Type", "application/json");

        // No body is passed, and the listing opens only once the reply arrives.
        PostApiClient.getInstance(context).postRequest(ApiConfig.bundleItemsUrl, map, new ValueHandler<java.lang.String>() {
            @Override
            public java.lang.String transform(java.lang.String o) {
                // The reply is kept in ApiConfig.bundleItemsResponse instead of the intent, which
                // carries only a marker.
                ApiConfig.bundleItemsResponse = o;
                SharedPreferences customerDetail = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                SharedPreferences.Editor customerDetailEditor = customerDetail.edit();
                customerDetailEditor.putString("addresstoolkey", "Bundle Items");
                customerDetailEditor.commit();
                Intent segActivity1 = new Intent(context, ModelListActivity.class);
                segActivity1.putExtra("bundel", "Bundle Items");
                context.startActivity(segActivity1);
                return o;
            }

            @Override
            public void accept(java.lang.String s) {
            }
        });
    }

    /**
     * Uploads a file at a local path with paramData and passes the server's new file name to
     * transformer on success.
     */
    public static void uploadImage(Context context, java.lang.String paramData, java.lang.String filePath, StringTransformer transformer) {
        java.lang.String URL = ApiConfig.uploadFileUrl;
        AppUtils.logEvent("url print : " + ApiConfig.uploadFileUrl);
        AppUtils.logEvent("parfam : " + paramData + " " + filePath);
        // paramData and the file path go to ImageUploadService, so the file at filePath has to
        // exist already.
        ImageUploadService.UploadRequest serviceRequest = ImageUploadService.getInstance(context).new UploadRequest(URL,
                paramData,
                filePath,
                new ValueHandler<java.lang.String>() {
                    @Override
                    public java.lang.String transform(java.lang.String o) {
                        AppUtils.logEvent("Image Upload Response : " + o);
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            // A missing Status counts as "0". Only Status "1" calls transformer,
                            // with the server's FileName; any other status or an unparsable reply
                            // calls nothing.
                            java.lang.String statusCode = jsonObject.isNull("Status") ? "0" : jsonObject.getString("Status");
                            java.lang.String newFileName = jsonObject.isNull("FileName") ? "" : jsonObject.getString("FileName");
                            if (statusCode.equals("1")) {
                                transformer.transform(newFileName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void accept(java.lang.String s) {
                    }
                });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /** Saves the picture to the cache, then uploads it with the data; the server's file name reaches the transformer. */
    public static void uploadBitmap(final Context context, final java.lang.String paramData, Bitmap picture, final StringTransformer transformer) {
        // If saving fails, saveBitmapToCache never calls back, so the upload does not start and
        // transformer is never called.
        saveBitmapToCache(context, picture, new DataItemListener() {
            @Override
            public void onDataItem(CachedImage image) {
                uploadImage(context, paramData, image.getPath(), transformer);
            }
        });
    }

    /**
     * Scales a bitmap down, writes it as a JPEG into the cache directory and reports its name and
     * path to the listener.
     */
    public static void saveBitmapToCache(Context context, Bitmap originalImage, DataItemListener listener) {
        try {
            // The picture is first scaled so that its longer side is 500 pixels.
            Bitmap reducedImage = scaleBitmap(originalImage, 500);
            // The file name is the current time in milliseconds followed by ten random capitals or
            // digits, e.g. a time M and AB12CD34EF give MAB12CD34EF.jpg in the cache directory.
            long prefix = new Date().getTime();
            StringBuilder uuid = new StringBuilder();
            java.lang.String possibleCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            for (int i = 10; i != 0; --i) {
                uuid.append(possibleCharacters.charAt((int) (Math.random() * possibleCharacters.length())));
            }
            java.lang.String filename = prefix + uuid.toString().trim();

            File file = new File(context.getCacheDir(), filename + ".jpg");

            file.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 keeps full JPEG quality, so the smaller size comes only from the scaling
            // above.
            reducedImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                // close runs even if write or flush throws, and the exception then goes to the
                // outer catch.
                fos.close();
            }

            // The listener is called only after the file is written. Any exception before this
            // line is swallowed, and the listener is then never called.
            listener.onDataItem(new CachedImage(file.getName(), file.getPath()));

        } catch (Exception ex) {
        }

    }

    /**
     * Loads one product by SKU and opens ConfigurationGradedActivity with the first parsed
     * product.
     */
    public static void openGradedBySku(Context context, java.lang.String sku, java.lang.String pageTag) {
        AppUtils.logEvent("Get Page Name " + pageTag);
        // Both static page fields are set before the request, and filterItems is emptied so that
        // no earlier product list is visible while this one loads.
        pageName = pageTag;
        pageSku = sku;
        ApiConfig.filterItems = new ArrayList<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        java.lang.String jsonURL = ApiConfig.productBySkuUrl;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("SKU", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(jsonURL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
                // A call to accept only closes the dialog.
                loadingDialog.dismiss();
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                // Any exception from dismiss is ignored so that parsing still runs.
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }

                try {
                    // An element with a non-null Status marks a status reply, which is returned
                    // without parsing or navigating. A reply that is not an array only logs the
                    // exception and still goes on to the parser.
                    JSONArray jsonArray = new JSONArray(o);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (!jsonObject.isNull("Status")) {
                            return o;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the first parsed product fills the intent. An empty result opens nothing
                // and leaves filterItems empty.
                ApiConfig.filterItems = new ProductJsonParser().parseProducts(o);
                if (ApiConfig.filterItems.size() > 0) {
                    SharedPreferences customerDetail7 = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    SharedPreferences.Editor customerDetailEditor7 = customerDetail7.edit();
                    customerDetailEditor7.putString("addresstoolkey", ApiConfig.filterItems.get(0).getModelName());
                    customerDetailEditor7.commit();
                    // Same extras as openProductBySku, but sent to ConfigurationGradedActivity and
                    // without startTime.
                    Intent intent = new Intent(context, ConfigurationGradedActivity.class);
                    intent.putExtra("DynamicDescription", ApiConfig.filterItems.get(0).getDynamicDescription());
                    intent.putExtra("Brand_id", ApiConfig.filterItems.get(0).getBrandId());
                    intent.putExtra("Model_id", ApiConfig.filterItems.get(0).getModelId());
                    intent.putExtra("Model_name", ApiConfig.filterItems.get(0).getModelName());
                    intent.putExtra("Amount", ApiConfig.filterItems.get(0).getAmount());
                    if (ApiConfig.filterItems.get(0).getIsOnSell().equals("1")) {
                        intent.putExtra("onsaleprice", ApiConfig.filterItems.get(0).getOnSellPrice());
                    }
                    // Image extras are full URLs built from pendingValue. openProductWithProgress
                    // passes bare names instead.
                    intent.putExtra("image_f", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getFrontImage());
                    intent.putExtra("image_b", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getBackImage());
                    intent.putExtra("image_s", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getSideImage());
                    intent.putExtra("image_u", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getUpperImage());
                    intent.putExtra("short_description", ApiConfig.filterItems.get(0).getShortDescription());
                    intent.putExtra("quanity", ApiConfig.filterItems.get(0).getQuantity());
                    intent.putExtra("rear_camera", ApiConfig.filterItems.get(0).getRearCamera());
                    intent.putExtra("front_camera", ApiConfig.filterItems.get(0).getFrontCamera());
                    intent.putExtra("ram", ApiConfig.filterItems.get(0).getRam());
                    intent.putExtra("internal_memory", ApiConfig.filterItems.get(0).getInternalMemory());
                    intent.putExtra("external_memory", ApiConfig.filterItems.get(0).getExternalMemory());
                    intent.putExtra("srn", ApiConfig.filterItems.get(0).getSrn());
                    // The "Sku" extra is the SKU from the reply.
                    intent.putExtra("Sku", ApiConfig.filterItems.get(0).getSku());
                    intent.putExtra("color", ApiConfig.filterItems.get(0).getColor());
                    intent.putExtra("brand", ApiConfig.filterItems.get(0).getBrand());
                    intent.putExtra("screensize", ApiConfig.filterItems.get(0).getScreenSize());
                    intent.putExtra("per", ApiConfig.filterItems.get(0).getPer());
                    intent.putExtra("ns", ApiConfig.filterItems.get(0).getNs());
                    intent.putExtra("operating_system", ApiConfig.filterItems.get(0).getOperatingSystem());
                    intent.putExtra("IsOnSell", ApiConfig.filterItems.get(0).getIsOnSell());
                    // The page tag appears twice: as an extra whose key and value are both the
                    // tag, and under cartpage.
                    intent.putExtra(pageTag, pageTag);
                    intent.putExtra("cartpage", pageTag);
                    intent.putExtra("description", ApiConfig.filterItems.get(0).getDescription());
                    intent.putExtra("SubCategory", ApiConfig.filterItems.get(0).getSubCategory());
                    intent.putExtra("type", ApiConfig.filterItems.get(0).getType());
                    intent.putExtra("battery", ApiConfig.filterItems.get(0).getBattery());
                    intent.putExtra("fewleft", ApiConfig.filterItems.get(0).getFewLeft());
                    intent.putExtra("mrpPrice", ApiConfig.filterItems.get(0).getMrpPrice());
                    intent.putExtra("IsBidItem", ApiConfig.filterItems.get(0).getIsBidItem());
                    intent.putExtra("MinQty", ApiConfig.filterItems.get(0).getMinQty());
                    intent.putExtra("Threshold", ApiConfig.filterItems.get(0).getThreshold());
                    intent.putExtra("suggestion_price", ApiConfig.filterItems.get(0).getSuggestionPrice());
                    intent.putExtra("cash_back_price", ApiConfig.filterItems.get(0).getCashBackPrice());
                    intent.putExtra("wish_lis_check", ApiConfig.filterItems.get(0).getWishListCheck());
                    intent.putExtra("IsCommingSoon", ApiConfig.filterItems.get(0).getIsComingSoon());
                    intent.putExtra("Acc_Description", ApiConfig.filterItems.get(0).getAccDescription());
                    intent.putExtra("AccessoriesAmount", ApiConfig.filterItems.get(0).getAccessoriesAmount());
                    intent.putExtra("AccessoriesRemarks", ApiConfig.filterItems.get(0).getAccessoriesRemarks());
                    intent.putExtra("Margin", ApiConfig.filterItems.get(0).getMargin());
                    intent.putExtra("PrePaidAmount", ApiConfig.filterItems.get(0).getPrePaidAmount());
                    intent.putExtra("SpecialPrice", ApiConfig.filterItems.get(0).getSpecialPrice());
                    intent.putExtra("SpecialCartAmount", ApiConfig.filterItems.get(0).getSpecialCartAmount());
                    intent.putExtra("bundletext", ApiConfig.filterItems.get(0).getBundleText());
                    intent.putExtra("LteSupport", ApiConfig.filterItems.get(0).getLteSupport());
                    intent.putExtra("launchdate", ApiConfig.filterItems.get(0).getLaunchDate());
                    intent.putExtra("IsBulkBuyPrd", ApiConfig.filterItems.get(0).getIsBulkBuyPrd());
                    intent.putExtra("WholeSaleDesc", ApiConfig.filterItems.get(0).getWholeSaleDesc());
                    intent.putExtra("BundleLotprice", ApiConfig.filterItems.get(0).getBundleLotPrice());
                    intent.putExtra("BundleFixedPrice", ApiConfig.filterItems.get(0).getBundleFixedPrice());
                    intent.putExtra("IsWholeSale", ApiConfig.filterItems.get(0).getIsBulkBuyPrd());
                    intent.putExtra("FixedQuantity", ApiConfig.filterItems.get(0).getFixedQuantity());
                    intent.putExtra("BundleDiscountPrice", ApiConfig.filterItems.get(0).getBundleDiscountPrice());
                    intent.putExtra("Mobile_Description", ApiConfig.filterItems.get(0).getMobileDescription());
                    intent.putExtra("accessories_data", ApiConfig.filterItems.get(0).getAccessoriesData());
                    intent.putExtra("Country_of_origin", ApiConfig.filterItems.get(0).getCountryOfOrigin());
                    intent.putExtra("Packing_Description", ApiConfig.filterItems.get(0).getPackingDescription());
                    intent.putExtra("Seller_Details", ApiConfig.filterItems.get(0).getSellerDetails());
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a running instance of the screen and closes
                    // the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }

                return o;
            }

        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }

    /**
     * Same flow as openGradedBySku, but it opens ConfigurationActivity and adds the time of the
     * call.
     */
    public static void openProductBySku(Context context, java.lang.String sku, java.lang.String pageTag) {
        // The time of the call, passed to the screen as startTime.
        long getStartTime = System.currentTimeMillis();
        AppUtils.logEvent("Get Page Name " + pageTag);
        pageName = pageTag;
        pageSku = sku;
        ApiConfig.filterItems = new ArrayList<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        java.lang.String jsonURL = ApiConfig.productBySkuUrl;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("SKU", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.ServiceRequest serviceRequest = ApiService.getInstance(context).new ServiceRequest(jsonURL, JSONObjectInstrumentation.toString(jsonObject), new ValueHandler<java.lang.String>() {
            @Override
            public void accept(java.lang.String s) {
                loadingDialog.dismiss();
            }

            @Override
            public java.lang.String transform(java.lang.String o) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }

                try {
                    JSONArray jsonArray = new JSONArray(o);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (!jsonObject.isNull("Status")) {
                            return o;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiConfig.filterItems = new ProductJsonParser().parseProducts(o);
                if (ApiConfig.filterItems.size() > 0) {
                    SharedPreferences customerDetail7 = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
                    SharedPreferences.Editor customerDetailEditor7 = customerDetail7.edit();
                    customerDetailEditor7.putString("addresstoolkey", ApiConfig.filterItems.get(0).getModelName());
                    customerDetailEditor7.commit();
                    // This target screen and the startTime extra are the only differences from
                    // openGradedBySku.
                    Intent intent = new Intent(context, ConfigurationActivity.class);
                    intent.putExtra("startTime", getStartTime);
                    intent.putExtra("DynamicDescription", ApiConfig.filterItems.get(0).getDynamicDescription());
                    intent.putExtra("Brand_id", ApiConfig.filterItems.get(0).getBrandId());
                    intent.putExtra("Model_id", ApiConfig.filterItems.get(0).getModelId());
                    intent.putExtra("Model_name", ApiConfig.filterItems.get(0).getModelName());
                    intent.putExtra("Amount", ApiConfig.filterItems.get(0).getAmount());
                    if (ApiConfig.filterItems.get(0).getIsOnSell().equals("1")) {
                        intent.putExtra("onsaleprice", ApiConfig.filterItems.get(0).getOnSellPrice());
                    }
                    intent.putExtra("image_f", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getFrontImage());
                    intent.putExtra("image_b", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getBackImage());
                    intent.putExtra("image_s", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getSideImage());
                    intent.putExtra("image_u", ApiConfig.pendingValue + ApiConfig.filterItems.get(0).getUpperImage());
                    intent.putExtra("short_description", ApiConfig.filterItems.get(0).getShortDescription());
                    intent.putExtra("quanity", ApiConfig.filterItems.get(0).getQuantity());
                    intent.putExtra("rear_camera", ApiConfig.filterItems.get(0).getRearCamera());
                    intent.putExtra("front_camera", ApiConfig.filterItems.get(0).getFrontCamera());
                    intent.putExtra("ram", ApiConfig.filterItems.get(0).getRam());
                    intent.putExtra("internal_memory", ApiConfig.filterItems.get(0).getInternalMemory());
                    intent.putExtra("external_memory", ApiConfig.filterItems.get(0).getExternalMemory());
                    intent.putExtra("srn", ApiConfig.filterItems.get(0).getSrn());
                    intent.putExtra("Sku", ApiConfig.filterItems.get(0).getSku());
                    intent.putExtra("color", ApiConfig.filterItems.get(0).getColor());
                    intent.putExtra("brand", ApiConfig.filterItems.get(0).getBrand());
                    intent.putExtra("screensize", ApiConfig.filterItems.get(0).getScreenSize());
                    intent.putExtra("per", ApiConfig.filterItems.get(0).getPer());
                    intent.putExtra("ns", ApiConfig.filterItems.get(0).getNs());
                    intent.putExtra("operating_system", ApiConfig.filterItems.get(0).getOperatingSystem());
                    intent.putExtra("IsOnSell", ApiConfig.filterItems.get(0).getIsOnSell());
                    intent.putExtra(pageTag, pageTag);
                    intent.putExtra("cartpage", pageTag);
                    intent.putExtra("description", ApiConfig.filterItems.get(0).getDescription());
                    intent.putExtra("SubCategory", ApiConfig.filterItems.get(0).getSubCategory());
                    intent.putExtra("type", ApiConfig.filterItems.get(0).getType());
                    intent.putExtra("battery", ApiConfig.filterItems.get(0).getBattery());
                    intent.putExtra("fewleft", ApiConfig.filterItems.get(0).getFewLeft());
                    intent.putExtra("mrpPrice", ApiConfig.filterItems.get(0).getMrpPrice());
                    intent.putExtra("IsBidItem", ApiConfig.filterItems.get(0).getIsBidItem());
                    intent.putExtra("MinQty", ApiConfig.filterItems.get(0).getMinQty());
                    intent.putExtra("Threshold", ApiConfig.filterItems.get(0).getThreshold());
                    intent.putExtra("suggestion_price", ApiConfig.filterItems.get(0).getSuggestionPrice());
                    intent.putExtra("cash_back_price", ApiConfig.filterItems.get(0).getCashBackPrice());
                    intent.putExtra("wish_lis_check", ApiConfig.filterItems.get(0).getWishListCheck());
                    intent.putExtra("IsCommingSoon", ApiConfig.filterItems.get(0).getIsComingSoon());
                    intent.putExtra("Acc_Description", ApiConfig.filterItems.get(0).getAccDescription());
                    intent.putExtra("AccessoriesAmount", ApiConfig.filterItems.get(0).getAccessoriesAmount());
                    intent.putExtra("AccessoriesRemarks", ApiConfig.filterItems.get(0).getAccessoriesRemarks());
                    intent.putExtra("Margin", ApiConfig.filterItems.get(0).getMargin());
                    intent.putExtra("PrePaidAmount", ApiConfig.filterItems.get(0).getPrePaidAmount());
                    intent.putExtra("SpecialPrice", ApiConfig.filterItems.get(0).getSpecialPrice());
                    intent.putExtra("SpecialCartAmount", ApiConfig.filterItems.get(0).getSpecialCartAmount());
                    intent.putExtra("bundletext", ApiConfig.filterItems.get(0).getBundleText());
                    intent.putExtra("LteSupport", ApiConfig.filterItems.get(0).getLteSupport());
                    intent.putExtra("launchdate", ApiConfig.filterItems.get(0).getLaunchDate());
                    intent.putExtra("IsBulkBuyPrd", ApiConfig.filterItems.get(0).getIsBulkBuyPrd());
                    intent.putExtra("WholeSaleDesc", ApiConfig.filterItems.get(0).getWholeSaleDesc());
                    intent.putExtra("BundleLotprice", ApiConfig.filterItems.get(0).getBundleLotPrice());
                    intent.putExtra("BundleFixedPrice", ApiConfig.filterItems.get(0).getBundleFixedPrice());
                    intent.putExtra("IsWholeSale", ApiConfig.filterItems.get(0).getIsBulkBuyPrd());
                    intent.putExtra("FixedQuantity", ApiConfig.filterItems.get(0).getFixedQuantity());
                    intent.putExtra("BundleDiscountPrice", ApiConfig.filterItems.get(0).getBundleDiscountPrice());
                    intent.putExtra("Mobile_Description", ApiConfig.filterItems.get(0).getMobileDescription());
                    intent.putExtra("accessories_data", ApiConfig.filterItems.get(0).getAccessoriesData());
                    intent.putExtra("Country_of_origin", ApiConfig.filterItems.get(0).getCountryOfOrigin());
                    intent.putExtra("Packing_Description", ApiConfig.filterItems.get(0).getPackingDescription());
                    intent.putExtra("Seller_Details", ApiConfig.filterItems.get(0).getSellerDetails());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }

                return o;
            }

        });
        AsyncTaskInstrumentation.execute(serviceRequest, new java.lang.String[0]);
    }


    /**
     * Posts a JSON body for a pass code and passes a PassCodeResult to dataListener. The HTTP
     * status is kept in ApiConfig.lastStatusCode.
     */
    public static void requestPassCode(Context context, java.lang.String paramJson, DataListener dataListener) {
        java.lang.String requestUrl = ApiConfig.passCodeUrl;
        AppUtils.logMessage("url", requestUrl);
        AppUtils.logMessage("requestBody", paramJson);
        // Uses the Volley queue directly, so that it can send a raw JSON body and read the HTTP
        // status code.
        RequestQueue queue = RequestManager.getInstance(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<java.lang.String>() {
            @Override
            public void onResponse(java.lang.String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing PassCode becomes "0", which is too short for the length check
                    // below.
                    java.lang.String passCode = jsonObject.isNull("PassCode") ? "0" : jsonObject.getString("PassCode");
                    PassCodeResult result = new PassCodeResult();
                    result.setStatus(jsonObject.isNull("Status") ? "" : jsonObject.getString("Status"));
                    result.setStatusCode(jsonObject.isNull("StatusCode") ? "0" : jsonObject.getString("StatusCode"));
                    // A null Time becomes 0.
                    result.setTime(jsonObject.isNull("Time") ? 0 : jsonObject.getInt("Time"));
                    // Only a code longer than 14 characters is used, and only its zero-based
                    // characters 4 to 9: a made-up 15-character value ABCD123456WXYZQ yields
                    // 123456. Shorter codes leave the result's pass code unset.
                    if (passCode.length() > 14) {
                        result.setPassCode(passCode.substring(4, 10));
                    }
                    // dataListener is called for any reply that parses, whatever its Status.
                    dataListener.onData(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Errors are dropped, so dataListener is never called on failure.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Response<java.lang.String> parseNetworkResponse(NetworkResponse response) {
                // Volley runs this on its worker thread before the listener, so lastStatusCode is
                // already set when onResponse handles the reply.
                ApiConfig.lastStatusCode = response.statusCode;
                return super.parseNetworkResponse(response);
            }

            @Override
            public java.util.Map<java.lang.String, java.lang.String> getHeaders() throws AuthFailureError {
                Map<java.lang.String, java.lang.String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Authorization", "Basic <BASIC_AUTH_TOKEN>");
                return headers;

            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null paramJson sends no body. Otherwise the text is encoded as UTF-8.
                return paramJson == null ? null : paramJson.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public java.lang.String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                240000,
                1,
                1.0F));
        queue.add(request);

    }

    /**
     * Same request shape as requestPassCode but against ApiConfig.statusCodeUrl. The reply's Time
     * field is not read here.
     */
    public static void requestStatusCode(Context context, java.lang.String paramJson, DataListener dataListener) {
        java.lang.String requestUrl = ApiConfig.statusCodeUrl;
        AppUtils.logMessage("url", requestUrl);
        AppUtils.logMessage("requestBody", paramJson);
        RequestQueue queue = RequestManager.getInstance(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<java.lang.String>() {
            @Override
            public void onResponse(java.lang.String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    java.lang.String passCode = jsonObject.isNull("PassCode") ? "0" : jsonObject.getString("PassCode");
                    PassCodeResult result = new PassCodeResult();
                    result.setStatus(jsonObject.isNull("Status") ? "" : jsonObject.getString("Status"));
                    result.setStatusCode(jsonObject.isNull("StatusCode") ? "0" : jsonObject.getString("StatusCode"));
                    if (passCode.length() > 14) {
                        result.setPassCode(passCode.substring(4, 10));
                    }
                    dataListener.onData(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Response<java.lang.String> parseNetworkResponse(NetworkResponse response) {
                ApiConfig.lastStatusCode = response.statusCode;
                return super.parseNetworkResponse(response);
            }

            @Override
            public java.util.Map<java.lang.String, java.lang.String> getHeaders() throws AuthFailureError {
                Map<java.lang.String, java.lang.String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Authorization", "Basic <BASIC_AUTH_TOKEN>");
                return headers;

            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return paramJson == null ? null : paramJson.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public java.lang.String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                240000,
                1,
                1.0F));
        queue.add(request);

    }

    /**
     * Runs a timer for the token lifetime and marks ApiConfig.selectedModel while it runs.
     */
    public static void startCountdown(int second) {
        // Seconds become milliseconds, e.g. an expires_in of 3600 gives a 3,600,000 ms timer that
        // ticks once a second.
        long millisecond = second * 1000;
        CountDownTimer timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick sets selectedModel to "1" and the finish sets it to "0", so the flag
                // reads "1" from the first tick until the token's lifetime has passed.
                ApiConfig.selectedModel = "1";
            }

            @Override
            public void onFinish() {
                ApiConfig.selectedModel = "0";
            }
        }.start();
    }

    public static void showMessageDialog(Context context, java.lang.String messageString){
        RequestErrorDialog messageDialog = new RequestErrorDialog(context,messageString);
        // Not cancelable, so the back key and taps outside do not dismiss it.
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

}
