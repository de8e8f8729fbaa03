/*
 * Launches the app against the server from StandInServer. It checks the home screen content, the
 * cart badge and the navigation drawer, and how refreshAccessToken stores a token or withholds it.
 */
package com.example.neerajsharma.yaantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        ApiConfig.localServerBase = server.baseUrl();
        // ApiConfig's fields are static. Clearing the token and cart count keeps a value left by
        // an earlier test from satisfying these checks.
        ApiConfig.accessToken = null;
        ApiConfig.cartCount = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchShowsTheHomeSectionsTheServerSent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home sections arrive after network replies, so the title view may not exist yet when
        // setup returns.
        Await.until(() -> activity.findViewById(R.id.home_section_title) != null);
        TextView title = activity.findViewById(R.id.home_section_title);
        assertNotNull("no home section shown", title);
        assertEquals("Welcome to the retailer store", title.getText().toString());
        assertTrue(ApiConfig.accessToken.startsWith("bearer "));
        // The server's count of the cart's lines reaches the badge.
        TextView badge = activity.findViewById(R.id.cart_count_text);
        // The badge is filled asynchronously; "3" is the line count this server reports for the
        // cart.
        Await.until(() -> "3".equals(badge.getText().toString()));
        assertEquals("3", badge.getText().toString());

        activity.findViewById(R.id.menu_button).performClick();
        // The drawer slides in while it is drawn, as on a screen.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so each draw covers the whole window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give the drawer one second of looper time, with a frame drawn at
        // each step so its slide advances.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void tokenIsStoredAsTypeAndToken() {
        ApiRequests.loadServerConfig(RuntimeEnvironment.getApplication(), done -> { });
        // Waiting until tokenUrl starts with this server's base avoids using a URL left by another
        // test.
        Await.until(() -> ApiConfig.tokenUrl != null && ApiConfig.tokenUrl.startsWith(server.baseUrl()));
        String[] seen = new String[1];
        ApiRequests.refreshAccessToken(RuntimeEnvironment.getApplication(), ok -> seen[0] = ok);
        Await.until(() -> seen[0] != null);
        assertEquals("Ok", seen[0]);
        // Type and token are joined by one space, and the token is lowercase hex.
        assertTrue(ApiConfig.accessToken.matches("bearer [0-9a-f]+"));
    }

    @Test
    public void wrongCredentialsGetNoToken() {
        ApiRequests.loadServerConfig(RuntimeEnvironment.getApplication(), done -> { });
        Await.until(() -> ApiConfig.tokenUrl != null && ApiConfig.tokenUrl.startsWith(server.baseUrl()));
        // tokenPassword is static. The finally block puts it back even when an assertion fails, so
        // later tests use the right credentials.
        String password = ApiConfig.tokenPassword;
        ApiConfig.tokenPassword = "wrong";
        try {
            String[] seen = new String[1];
            ApiRequests.refreshAccessToken(RuntimeEnvironment.getApplication(), ok -> seen[0] = ok);
            // The condition never holds, so this waits the full 1500 ms (75 rounds), giving any
            // reply time to arrive, before checking that none did.
            Await.until(() -> false, 1500);
            assertEquals(null, seen[0]);
            assertEquals(null, ApiConfig.accessToken);
        } finally {
            ApiConfig.tokenPassword = password;
        }
    }
}
