/*
 * Follows the "Graded" route from ApiRequests.routeToPage through the category tiles to a graded
 * list and on to a product page, against a StandInServer started for each test. openTile() builds
 * each screen from the intent the previous one started, via next(). click() lays a list out so
 * that a row's view exists before it is clicked. The tile decides which adapter the list uses and
 * which page a row opens: tile 0 gives graded phones and the graded page, and tile 2 gives plain
 * devices and the ordinary product page.
 */
package com.example.neerajsharma.yaantra.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ConfigurationActivity;
import com.example.neerajsharma.yaantra.Activity.ConfigurationGradedActivity;
import com.example.neerajsharma.yaantra.Activity.GradedActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Adapter.ModelAdapter;
import com.example.neerajsharma.yaantra.Adapter.ModelListingAdapter;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The "Graded" route: category tiles, the graded list, and the graded or plain product page. */
@RunWith(RobolectricTestRunner.class)
public class GradedFlowTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // Polls until some activity has been started and returns that intent without an assert, so
        // a missing start fails where the caller uses the result.
        Await.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void click(RecyclerView list, int row) {
        // AT_MOST lets the list be shorter than 1920; the holder at the row exists only if that
        // row was laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The graded list of the tile at the row, opened the way the app opens it. */
    private GradedActivity openTile(int row) {
        // A bare Activity is enough as routeToPage's host, because only the intent it starts is
        // used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ApiRequests.routeToPage(host, "Graded", "Graded", "");
        MenuBarFrgmentActivity menu = Robolectric.buildActivity(MenuBarFrgmentActivity.class, next(host)).setup().get();
        RecyclerView tiles = menu.findViewById(R.id.recyclerView2);
        // Exactly three tiles are expected before any click.
        Await.until(() -> tiles.getAdapter().getItemCount() == 3);
        assertEquals(3, tiles.getAdapter().getItemCount());
        click(tiles, row);
        GradedActivity list = Robolectric.buildActivity(GradedActivity.class, next(menu)).setup().get();
        RecyclerView rows = list.findViewById(R.id.graded_list);
        Await.until(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void refurbishedTileListsGradedPhonesThatOpenTheGradedPage() {
        GradedActivity list = openTile(0);
        assertEquals("Refurbished phones", ((TextView) list.findViewById(R.id.graded_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.graded_list);
        // Graded phones use ModelListingAdapter, while tile 2's ungraded devices use ModelAdapter.
        assertTrue(rows.getAdapter() instanceof ModelListingAdapter);
        assertEquals(3, rows.getAdapter().getItemCount());
        click(rows, 0);
        Intent open = next(list);
        assertEquals(ConfigurationGradedActivity.class.getName(), open.getComponent().getClassName());
        ConfigurationGradedActivity page = Robolectric.buildActivity(ConfigurationGradedActivity.class, open).setup().get();
        // The graded page shows the grade label at once; its three grade descriptions load later,
        // hence the wait.
        assertEquals("Grade A", ((TextView) page.findViewById(R.id.configuration_grade)).getText().toString());
        RecyclerView grades = page.findViewById(R.id.configuration_grade_descriptions);
        Await.until(() -> grades.getAdapter().getItemCount() == 3);
        assertEquals(3, grades.getAdapter().getItemCount());
    }

    @Test
    public void unboxedTileListsUngradedDevicesThatOpenTheProductPage() {
        GradedActivity list = openTile(2);
        RecyclerView rows = list.findViewById(R.id.graded_list);
        assertTrue(rows.getAdapter() instanceof ModelAdapter);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(rows, 0);
        Intent open = next(list);
        assertEquals(ConfigurationActivity.class.getName(), open.getComponent().getClassName());
        // Added on the product page, the product counts on the list's badge.
        ConfigurationActivity page = Robolectric.buildActivity(ConfigurationActivity.class, open).setup().get();
        ((TextView) page.findViewById(R.id.configuration_quantity)).setText("1");
        // The quantity is set to 1 before the product is added.
        page.findViewById(R.id.configuration_add_to_cart).performClick();
        // The badge is read on the list activity, which stays alive behind the product page, so an
        // add made there must update it to the expected "4".
        TextView badge = list.findViewById(R.id.graded_cart_count);
        Await.until(() -> "4".equals(badge.getText().toString()));
        assertEquals("4", badge.getText().toString());
    }
}
