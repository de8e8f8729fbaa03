/*
 * React Native module that gives the JS side native token data and native navigation. JS calls
 * geRefreshToken or getHeaders with a promise to get token data, signals startup through
 * handleReactNativeAppLoaded, and opens native screens through nativeNavigator. Header values come
 * from the "Customerdetail" preferences and from ApiConfig's static token fields as they stand at
 * call time.
 */
package com.example.neerajsharma.yaantra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.neerajsharma.yaantra.Activity.CartItemActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Fragment.OrderFragment;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class RNHandlerModule extends ReactContextBaseJavaModule {

    RNHandlerModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // React Native finds the module by this string, so JS must use the same name.
        return "RNHandlerModule";
    }

    @ReactMethod
    public void geRefreshToken(Promise promise) {
        // The promise is handed to ApiRequests.fetchAccessToken; nothing here resolves or rejects
        // it.
        ApiRequests.fetchAccessToken(getReactApplicationContext(), promise);
    }

    @ReactMethod
    public void handleReactNativeAppLoaded() {
        MyReactActivity.onAppLoaded();
    }

    @ReactMethod
    public void getHeaders(Promise promise) {
        try {
            SharedPreferences prefs =
                    getReactApplicationContext().getSharedPreferences(
                            "Customerdetail",
                            Context.MODE_PRIVATE);
            // Missing keys give empty strings, so JS gets all four headers even when nothing is
            // stored.
            String token = prefs.getString("uuid", "");
            String reg_number = prefs.getString("registrationKey", "");
            WritableMap resultData = new WritableNativeMap();
            resultData.putString("X-GUID", token);
            resultData.putString("x-secure-token", ApiConfig.accessToken);
            resultData.putString("REGISTRATION_NUMBER", reg_number);
            resultData.putString("expires_at", ApiConfig.tokenExpiry);
            promise.resolve(resultData);

        } catch (Exception e) {
            // Any exception rejects with code "MODULE_ERROR:" and the exception's message.
            promise.reject("MODULE_ERROR:", e.getMessage());
        }
    }

    @ReactMethod
    public void nativeNavigator(final String navName) {
        final Activity activity = getCurrentActivity();

        // Unknown names do nothing; a null navName throws from the string switch.
        switch (navName) {
            case "HOME":
                Intent intent_HOME = new Intent(activity, MainActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is brought
                // forward and the activities above it are removed, instead of a new copy being
                // stacked.
                intent_HOME.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent_HOME.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent_HOME);
                break;
            case "REGULAR_CART":
                Intent intent_REGULAR_CART = new Intent(activity, CartItemActivity.class);
                intent_REGULAR_CART.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent_REGULAR_CART.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent_REGULAR_CART);
                break;
            case "GO_TO_ORDER":
                // Unlike the other cases, the fragment setup and launch are posted to the
                // activity's UI thread, because React methods run off the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MenuBarFrgmentActivity().
                                showFragment(
                                        new OrderFragment(),
                                        "My Order",
                                        null);
                        Intent intent = new Intent(activity, MenuBarFrgmentActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                });

                break;
        }
    }
}
