package com.example.neerajsharma.yaantra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.Fragment.PreviewFragment;
import com.example.neerajsharma.yaantra.Lists;
import com.example.neerajsharma.yaantra.MainActivity;
import com.yaantraretailer.app.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The home screen as the app starts it: its sections from the server and where their tiles lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Created anew in start before every test and stopped in stop after it; the base URL is read
     * back from it rather than fixed.
     */
    private StandInServer server;
    private MainActivity home;

    @Before
    public void start() {
        // The server is started with 0, and its address is taken from baseUrl below, so the tests
        // never rely on a fixed port.
        server = StandInServer.start(0);
        // These are static fields, so they are set before the activity is built, so the requests
        // it starts use this server's address and no token.
        ApiConfig.localServerBase = server.baseUrl();
        ApiConfig.accessToken = null;
        // setup drives the activity through create, start and resume, so the screen starts its
        // requests here; their results arrive later, which is why start waits on the next line.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three lists fill in asynchronously; waiting for every one of them keeps each test
        // from reading a half-loaded screen.
        Await.until(() -> rows(R.id.offers_list) > 0 && rows(R.id.category_list) > 0 && rows(R.id.product_list_recycler) > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns 0 while the list is missing or has no adapter yet, so it can be polled inside
     * Await.until before the data arrives instead of throwing.
     */
    private int rows(int listId) {
        RecyclerView list = home.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String text(int id) {
        // Assumes the id names a TextView on the home activity; any other view type throws
        // ClassCastException here.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Lays the list out and clicks the row's first clickable view. */
    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out; the width is
        // fixed and the height left unspecified so the rows take the height they need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition gives null for a position with no holder after this
        // layout, and this line then throws, so callers must pick a row the layout reaches.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Rows with no click listener of their own are expected to take the tap on their
        // item_image view; if that view is absent, row becomes null and the click throws.
        if (!row.hasOnClickListeners()) {
            row = row.findViewById(R.id.item_image);
        }
        row.performClick();
    }

    private Intent nextStarted() {
        // A one-element array lets the lambda hand out the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, and a second call for the same tap would find nothing.
        Await.until(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // Reports a clear failure if Await.until returns before any intent was recorded.
        assertNotNull("nothing was opened", next[0]);
        return next[0];
    }

    @Test
    public void homeShowsTheServerSectionsWithTheirDataAndImages() {
        assertEquals("Top Offers", text(R.id.banner2_title));
        assertEquals("Deal of the Day", text(R.id.best_deal_title));
        assertEquals("New Arrivals", text(R.id.arrivals_title));
        assertEquals("Shop by Category", text(R.id.category_title));
        // The newest product (by launch date) comes first, after the arrivals' empty leading slot.
        Await.until(() -> rows(R.id.arrivals_list) > 1);
        // 7 rows are the empty slot at position 0 plus six products, so the newest product sits at
        // position 1.
        assertEquals(7, rows(R.id.arrivals_list));
        RecyclerView arrivals = home.findViewById(R.id.arrivals_list);
        // The empty leading slot shows nothing to tap.
        View slot = Lists.row(arrivals, 0).itemView;
        // Both the image and the add-to-cart button must be not shown for the slot to pass.
        assertFalse(slot.findViewById(R.id.imageView).isShown() || slot.findViewById(R.id.add_cart_btn).isShown());
        // Scrolling to position 1 and laying out again makes sure that row has a view holder
        // before its name is read.
        arrivals.scrollToPosition(1);
        arrivals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        arrivals.layout(0, 0, 1080, arrivals.getMeasuredHeight());
        TextView first = arrivals.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.model_name1);
        assertEquals("Apple-iPad 9th Gen", first.getText().toString());
        // The deals section asks for its first page of 4 (its MainAPIParam settings).
        assertEquals(4, rows(R.id.deals_list));
        Await.until(() -> rows(R.id.best_deal_list) > 0);
        // Only a lower bound of 3 deals is checked, not an exact count.
        assertTrue(rows(R.id.best_deal_list) >= 3);
        // A deal shows its category and its sub-category (the grade).
        TextView category = Lists.row(home.findViewById(R.id.best_deal_list), 0).itemView.findViewById(R.id.category_text);
        assertEquals("(Mobile,A)", category.getText().toString());
        // The bitmap tasks put the images they loaded behind their views.
        Await.until(() -> home.findViewById(R.id.header_second_image).getBackground() instanceof BitmapDrawable
                && home.findViewById(R.id.deals_background).getBackground() instanceof BitmapDrawable);
        // These two backgrounds get no wait of their own; they are expected to be loaded by the
        // time the two awaited ones are.
        assertTrue(home.findViewById(R.id.header_first_image).getBackground() instanceof BitmapDrawable);
        assertTrue(home.findViewById(R.id.category_background).getBackground() instanceof BitmapDrawable);
        View preview = null;
        // If several preview fragments are attached, the last one found is used; if there are
        // none, preview stays null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreviewFragment) {
                preview = f.getView().findViewById(R.id.image_section_image);
            }
        }
        // Copied to an effectively final local because preview is reassigned in the loop and so
        // cannot be captured by the lambda below.
        View previewImage = preview;
        Await.until(() -> previewImage.getBackground() instanceof BitmapDrawable);
        assertTrue(previewImage.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theBannerSlidesAndItsTileListsThatDiscount() throws Exception {
        RecyclerView banner = home.findViewById(R.id.banner2_list);
        Await.until(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getItemCount());
        // With the banner laid out 300 pixels wide, a 250-pixel scroll must make the second
        // indicator active and turn the first back to the plain circle.
        banner.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 300, 400);
        banner.scrollBy(250, 0);
        // Robolectric's drawable shadow records the resource a Drawable was created from, which is
        // how the indicator's state is read.
        assertEquals(R.drawable.active_circle, shadowOf(home.findViewById(R.id.banner2_second_indicator).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_shape, shadowOf(home.findViewById(R.id.banner2_first_indicator).getBackground()).getCreatedFromResId());

        // Back to the first slide so its view holder exists for the click.
        banner.scrollToPosition(0);
        clickRow(banner, 0);
        Intent list = nextStarted();
        assertEquals(ModelListActivity.class.getName(), list.getComponent().getClassName());
        // The list page gets the endpoint in the url extra and the request body as a JSON string
        // in data; the first slide's range runs from 5 to 10.
        assertTrue(list.getStringExtra("url").endsWith("/GlobexAPIAuth/api/Offer/DiscountProducts"));
        JSONObject data = new JSONObject(list.getStringExtra("data"));
        assertEquals("5", data.getString("MinDiscount"));
        assertEquals("10", data.getString("MaxDiscount"));
        // Tapping the slide also stores its title under addresstoolkey in the Customerdetail
        // preferences, read here with mode 0, which is Context.MODE_PRIVATE.
        assertEquals("Top Offers", home.getSharedPreferences("Customerdetail", 0).getString("addresstoolkey", ""));
    }

    @Test
    public void categoryTilesAndOfferTilesOpenTheirPages() {
        // The Refurbished tile lists the refurbished products.
        clickRow(home.findViewById(R.id.category_list), 0);
        // Robolectric only records the start, so the test builds the list activity itself from the
        // recorded intent.
        ModelListActivity refurbished = Robolectric.buildActivity(ModelListActivity.class, nextStarted()).setup().get();
        RecyclerView models = refurbished.findViewById(R.id.modelListRecyclerView);
        Await.until(() -> models.getAdapter().getItemCount() > 0);
        assertEquals("Samsung Galaxy A14", ((TextView) Lists.row(models, 0).itemView.findViewById(R.id.modelNametext)).getText().toString());

        // A category tile goes through ApiRequests.routeToPage: "SpareParts" shows the spare parts page.
        clickRow(home.findViewById(R.id.category_list), 5);
        Intent page = nextStarted();
        assertEquals(MenuBarFrgmentActivity.class.getName(), page.getComponent().getClassName());
        MenuBarFrgmentActivity spareParts = Robolectric.buildActivity(MenuBarFrgmentActivity.class, page).setup().get();
        RecyclerView brands = spareParts.findViewById(R.id.spare_parts_list);
        Await.until(() -> brands.getAdapter() != null);
        assertEquals(2, brands.getAdapter().getItemCount());

        // The Rupee Store tile lists the wallet store's products, cheapest first.
        clickRow(home.findViewById(R.id.category_list), 8);
        ModelListActivity rupeeStore = Robolectric.buildActivity(ModelListActivity.class, nextStarted()).setup().get();
        RecyclerView store = rupeeStore.findViewById(R.id.modelListRecyclerView);
        Await.until(() -> store.getAdapter().getItemCount() > 0);
        assertTrue(store.getAdapter().getItemCount() > 0);

        // An offer tile fetches its offers and opens the first one's landing page: "31" shows the terms.
        clickRow(home.findViewById(R.id.offers_list), 5);
        page = nextStarted();
        MenuBarFrgmentActivity terms = Robolectric.buildActivity(MenuBarFrgmentActivity.class, page).setup().get();
        TextView text = terms.findViewById(R.id.terms_text);
        // The terms text is filled in asynchronously after the tap, so it is polled rather than
        // read at once.
        Await.until(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("Terms of trade"));
    }
}
