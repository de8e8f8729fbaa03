package com.example.neerajsharma.yaantra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.Fragment.AccessoriesFragment;
import com.example.neerajsharma.yaantra.Fragment.FinanceFragment;
import com.example.neerajsharma.yaantra.Fragment.HelpFragment;
import com.example.neerajsharma.yaantra.Fragment.HtmlPageFragment;
import com.example.neerajsharma.yaantra.Fragment.SuggestionFragment;
import com.example.neerajsharma.yaantra.Fragment.TypeFragment;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The pages the home screen opens, each shown under the tool bar as the app shows it. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * A fresh server per test; its served count lets a test check that an invalid form sent no
     * request.
     */
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
        String base = server.baseUrl();
        // Configured before any page is shown, so each request a page makes in this test goes to
        // this server.
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static MenuBarFrgmentActivity show(Fragment page, String title) {
        // This instance is never set up and serves only to call showFragment; the page is handed
        // over before the activity below is built, and the tests rely on that built activity
        // showing it.
        new MenuBarFrgmentActivity().showFragment(page, title, null);
        return Robolectric.buildActivity(MenuBarFrgmentActivity.class).setup().get();
    }

    private static RecyclerView listed(MenuBarFrgmentActivity page, int listId) {
        RecyclerView list = page.findViewById(listId);
        // Waits for the adapter, then lays the list out at a fixed width with unbounded height, so
        // rowText finds view holders for the rows.
        Await.until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Throws if the position has no holder after the layout or if the id does not name a
        // TextView.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(MenuBarFrgmentActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void typePagesListTheirProducts() {
        RecyclerView kinds = listed(show(new AccessoriesFragment(), "Accessories"), R.id.accessories_list);
        assertEquals(3, kinds.getAdapter().getItemCount());
        assertEquals("Chargers", rowText(kinds, 0, R.id.product_name));

        // Finance lists the products sold on finance only, cheapest first.
        RecyclerView finance = listed(show(new FinanceFragment(), "Acme Finance"), R.id.finance_list);
        assertTrue(finance.getAdapter().getItemCount() >= 4);
        assertEquals("Samsung-Galaxy A14", rowText(finance, 0, R.id.model_name1));
        // Every finance row is checked, not only the first; the row's name is the assertion
        // message, so a failure shows which product slipped in.
        for (int i = 0; i < finance.getAdapter().getItemCount(); i++) {
            assertTrue(rowText(finance, i, R.id.model_name1), !rowText(finance, i, R.id.model_name1).contains("iPad"));
        }

        // The World Cup offer: products 10% off or more between its two banners.
        MenuBarFrgmentActivity offer = show(new TypeFragment(), "WC Runs");
        RecyclerView products = listed(offer, R.id.type_list);
        assertTrue(products.getAdapter().getItemCount() > 0);
        // The list and both banner backgrounds load separately; only the secondary background is
        // waited for, and the primary is expected to be loaded by then.
        Await.until(() -> offer.findViewById(R.id.type_secondary_background).getBackground() instanceof BitmapDrawable);
        assertTrue(offer.findViewById(R.id.type_primary_background).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void htmlPageShowsTheNamedPageOrSaysItIsMissing() {
        // Set before show so the page built next fetches this reference.
        ApiConfig.htmlPageReference = "about-us";
        MenuBarFrgmentActivity about = show(new HtmlPageFragment(), "About Us");
        Await.until(() -> text(about, R.id.html_page_text).length() > 0);
        assertTrue(text(about, R.id.html_page_text).startsWith("About us"));

        ApiConfig.htmlPageReference = "no-such-page";
        MenuBarFrgmentActivity missing = show(new HtmlPageFragment(), "Missing");
        Await.until(() -> text(missing, R.id.html_page_text).length() > 0);
        // An unknown reference yields this fixed message rather than an empty page, so the wait
        // for non-empty text ends here too.
        assertEquals("This page is not available", text(missing, R.id.html_page_text));
    }

    @Test
    public void helpDialsMailsAndItsContactFormIsCheckedBeforeItIsSent() {
        MenuBarFrgmentActivity help = show(new HelpFragment(), "Help");
        // The dial and mail intents are read back right after each click without a wait, so both
        // are recorded as soon as the click runs.
        help.findViewById(R.id.help_dial).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getData().toString());
        help.findViewById(R.id.help_mail).performClick();
        assertEquals("mailto:support@retailer.example", shadowOf(help).getNextStartedActivity().getData().toString());

        // The toggles swap the form and the address.
        help.findViewById(R.id.contact_toggle_two).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.contact_second_layout).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.contact_first_layout).getVisibility());
        help.findViewById(R.id.contact_toggle_one).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.contact_first_layout).getVisibility());

        EditText name = help.findViewById(R.id.contact_name), mobile = help.findViewById(R.id.contact_mobile), message = help.findViewById(R.id.contact_message);
        // Request count before the invalid submissions; it must be the same after them.
        int served = server.served();
        // With every field empty, the name is flagged first.
        help.findViewById(R.id.contact_submit).performClick();
        assertEquals("Please enter your name", String.valueOf(name.getError()));
        name.setText("Ravi Kumar");
        // Five digits fail the 10-digit mobile check even with the name and message filled.
        mobile.setText("12345");
        message.setText("Please call me about bulk orders");
        help.findViewById(R.id.contact_submit).performClick();
        assertEquals("Please enter a 10-digit mobile number", String.valueOf(mobile.getError()));
        // A condition that is never true makes Await.until wait out its whole limit, giving a
        // stray request time to reach the server before the count is compared.
        Await.until(() -> false, 300);
        assertEquals("an invalid form is not sent", served, server.served());

        mobile.setText("9876543210");
        help.findViewById(R.id.contact_submit).performClick();
        Await.until(() -> text(help, R.id.contact_status).length() > 0);
        assertEquals("Thank you Ravi Kumar, we will call you on 9876543210", text(help, R.id.contact_status));
        // The form is reset after a successful send, so the name field is empty again.
        assertEquals("", name.getText().toString());
    }

    @Test
    public void aSuggestionIsSentAndAnEmptyOneIsNot() {
        MenuBarFrgmentActivity page = show(new SuggestionFragment(), "Suggestion");
        EditText suggestion = page.findViewById(R.id.suggestion_text);
        // Text made only of spaces counts as empty: the box gets an error and no status is shown.
        suggestion.setText("   ");
        page.findViewById(R.id.suggestion_submit).performClick();
        assertEquals("Please write your suggestion", String.valueOf(suggestion.getError()));
        assertEquals("", text(page, R.id.suggestion_status));

        suggestion.setText("Stock more tablets");
        // The error is cleared by hand so that the assertNull below checks that the valid send
        // sets no new error.
        suggestion.setError(null);
        page.findViewById(R.id.suggestion_submit).performClick();
        Await.until(() -> text(page, R.id.suggestion_status).length() > 0);
        assertEquals("Thank you, your suggestion S1001 is received", text(page, R.id.suggestion_status));
        assertNull(suggestion.getError());
        assertEquals("", suggestion.getText().toString());
    }
}
