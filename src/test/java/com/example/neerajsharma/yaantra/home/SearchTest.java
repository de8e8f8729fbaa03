package com.example.neerajsharma.yaantra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ConfigurationActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.MainActivity;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Searching from the home screen: the search page, and the search section for a retailer and a bulk buyer. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StandInServer server;
    private MainActivity home;

    @Before
    public void start() {
        server = StandInServer.start(0);
        ApiConfig.localServerBase = server.baseUrl();
        ApiConfig.accessToken = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // searchProductUrl is filled in while the home screen loads, so the tests run only once it
        // is non-null.
        Await.until(() -> home.findViewById(R.id.search_section_edit_text) != null && ApiConfig.searchProductUrl != null);
    }

    @After
    public void stop() {
        // defaultRoleCode is static and the second test sets it to B; restoring R here keeps the
        // next test on the default role even if that test fails early.
        ApiConfig.defaultRoleCode = "R";
        server.stop();
    }

    private static Intent next(android.app.Activity from) {
        // getNextStartedActivity removes each intent it returns, so successive calls give
        // successive starts; the one-element array lets the lambda hand the intent out.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing was opened", next[0]);
        return next[0];
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Without a measure and layout the RecyclerView has no view holders for the test to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void theSearchPageListsMatchesAndAResultOpensItsProduct() {
        home.findViewById(R.id.search_icon).performClick();
        // Robolectric only records the start, so the search page is built from the recorded
        // intent.
        MenuBarFrgmentActivity page = Robolectric.buildActivity(MenuBarFrgmentActivity.class, next(home)).setup().get();
        EditText box = page.findViewById(R.id.search2_edit_text);
        TextView found = page.findViewById(R.id.search2_empty);
        page.findViewById(R.id.search2_button).performClick();
        assertEquals("Please enter search key", String.valueOf(box.getError()));

        // Spaces and case do not matter: "REDMI note" finds the Redmi Note 12 only.
        box.setText("REDMI note");
        page.findViewById(R.id.search2_button).performClick();
        Await.until(() -> found.getText().length() > 0);
        assertEquals("1 products match \"REDMI note\"", found.getText().toString());

        box.setText("walkman");
        page.findViewById(R.id.search2_button).performClick();
        // Each wait looks for text that only this search produces, because the status still holds
        // the previous result until the new response arrives.
        Await.until(() -> found.getText().toString().startsWith("No"));
        assertEquals("No products match \"walkman\"", found.getText().toString());

        box.setText("iphone");
        page.findViewById(R.id.search2_button).performClick();
        Await.until(() -> found.getText().toString().startsWith("2"));
        RecyclerView results = laidOut(page.findViewById(R.id.search2_results));
        assertEquals("Apple-iPhone 12", ((TextView) results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.model_name1)).getText().toString());
        // The tap goes to the result's image view, which opens the product's configuration page.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent product = next(page);
        assertEquals(ConfigurationActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void theSearchSectionOpensTheListOrSearchesInPlaceForABulkBuyer() {
        EditText box = home.findViewById(R.id.search_section_edit_text);
        box.setText("galaxy a14");
        home.findViewById(R.id.search_section_button).performClick();
        Intent list = next(home);
        assertEquals(ModelListActivity.class.getName(), list.getComponent().getClassName());
        // The key passed to the list loses its space, so "galaxy a14" becomes "galaxya14", while
        // the key stored in preferences keeps the text as typed.
        assertEquals("galaxya14", list.getStringExtra("searchitem"));
        assertEquals("galaxy a14", home.getSharedPreferences("Customerdetail", 0).getString("addresstoolkey", ""));

        // With role B the section searches in place: the results fill search_section_results and
        // no activity is started.
        ApiConfig.defaultRoleCode = "B";
        box.setText("charger");
        home.findViewById(R.id.search_section_button).performClick();
        RecyclerView results = home.findViewById(R.id.search_section_results);
        Await.until(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        // null means the click recorded no activity start.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        box.setText("");
        // An empty key only sets an error on the box and starts nothing.
        home.findViewById(R.id.search_section_button).performClick();
        assertEquals("please enter search key", String.valueOf(box.getError()));
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }
}
