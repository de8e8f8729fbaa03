/*
 * Drives the React Native bridge module RNHandlerModule against the server from StandInServer. It
 * covers opening the React screen from the cart, token refresh, request headers and native
 * navigation. Before each test a fresh server starts and a MyReactActivity is launched with
 * initialRoute "Cart", and the module is taken from that activity.
 */
package com.example.neerajsharma.yaantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.example.neerajsharma.yaantra.Activity.CartItemActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeTest {
    private StandInServer server;
    private ActivityController<MyReactActivity> controller;
    private RNHandlerModule module;

    /** Records how a promise was settled. */
    static class Seen implements Promise {
        /**
         * Holds whatever resolve received and stays null until then, which is what the waits poll.
         */
        Object value;
        String error;

        public void resolve(Object v) { value = v; }
        /**
         * Both reject forms fill only error, so a test tells failure from success by which field
         * is non-null.
         */
        public void reject(Throwable t) { error = String.valueOf(t); }
        /**
         * Code and message are joined with no separator.
         */
        public void reject(String code, String message) { error = code + message; }
    }

    @Before
    public void open() {
        server = StandInServer.start(0);
        // Set before any request, so the config and token calls in these tests reach this test's
        // server.
        ApiConfig.localServerBase = server.baseUrl();
        controller = Robolectric.buildActivity(MyReactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyReactActivity.class).putExtra("initialRoute", "Cart")).setup();
        module = (RNHandlerModule) controller.get().getNativeModule("RNHandlerModule");
    }

    @After
    public void close() {
        server.stop();
    }

    @Test
    public void theCartsReactButtonOpensTheReactScreenAtTheCart() {
        CartItemActivity cart = Robolectric.buildActivity(CartItemActivity.class).setup().get();
        // The click is expected to start MyReactActivity; the second launch uses that intent and
        // must show the route "Cart" in react_route.
        cart.findViewById(com.yaantraretailer.app.R.id.cart_react_button).performClick();
        Intent started = shadowOf(cart).getNextStartedActivity();
        assertEquals(MyReactActivity.class.getName(), started.getComponent().getClassName());
        MyReactActivity screen = Robolectric.buildActivity(MyReactActivity.class, started).setup().get();
        assertEquals("Cart", ((android.widget.TextView) screen.findViewById(com.yaantraretailer.app.R.id.react_route)).getText().toString());
        MyReactActivity.onAppLoaded();
        // onAppLoaded's effect is checked only after idling the main looper, so any work it posts
        // there has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, screen.findViewById(com.yaantraretailer.app.R.id.react_loading).getVisibility());
    }

    @Test
    public void getHeadersResolvesTheCustomersFourKeys() {
        // Token calls need tokenUrl from the server config. The wait checks that it points at this
        // test's server, since ApiConfig is static and may still hold a value from an earlier
        // test.
        ApiRequests.loadServerConfig(RuntimeEnvironment.getApplication(), done -> { });
        Await.until(() -> ApiConfig.tokenUrl != null && ApiConfig.tokenUrl.startsWith(server.baseUrl()));
        Seen issued = new Seen();
        module.geRefreshToken(issued);
        Await.until(() -> issued.value != null || issued.error != null);
        WritableMap token = (WritableMap) issued.value;
        assertTrue(token.getString("access_token").startsWith("bearer ") && !token.getString("expires_at").isEmpty());
        // commit writes synchronously, so getHeaders sees the GUID and registration key at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit()
                .putString("uuid", "guid-1").putString("registrationKey", "R100").commit();
        Seen seen = new Seen();
        module.getHeaders(seen);
        // There is no wait here: getHeaders is expected to resolve before it returns.
        WritableMap map = (WritableMap) seen.value;
        assertEquals("guid-1", map.getString("X-GUID"));
        assertEquals("R100", map.getString("REGISTRATION_NUMBER"));
        // The header token and expiry must equal those of the token just refreshed.
        assertEquals(token.getString("access_token"), map.getString("x-secure-token"));
        assertEquals(token.getString("expires_at"), map.getString("expires_at"));
    }

    @Test
    public void refreshTokenResolvesFromTheServerAndRejectsWhenItFails() {
        ApiRequests.loadServerConfig(RuntimeEnvironment.getApplication(), done -> { });
        Await.until(() -> ApiConfig.tokenUrl != null && ApiConfig.tokenUrl.startsWith(server.baseUrl()));
        Seen ok = new Seen();
        module.geRefreshToken(ok);
        Await.until(() -> ok.value != null || ok.error != null);
        assertTrue(((WritableMap) ok.value).getString("access_token").startsWith("bearer "));

        // With the server stopped the refresh cannot connect and must reject.
        server.stop();
        Seen failed = new Seen();
        module.geRefreshToken(failed);
        Await.until(() -> failed.value != null || failed.error != null);
        assertNotNull(failed.error);
    }

    @Test
    public void navigatorOpensHomeCartAndOrders() {
        module.nativeNavigator("HOME");
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // navigation just made.
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        module.nativeNavigator("REGULAR_CART");
        assertEquals(CartItemActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        module.nativeNavigator("GO_TO_ORDER");
        // GO_TO_ORDER's start is not immediate. The condition never holds, so the wait runs the
        // full 200 ms (10 rounds) before the check.
        Await.until(() -> false, 200);
        assertEquals(MenuBarFrgmentActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
