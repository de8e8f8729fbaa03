/*
 * Drives the model list, brand, category-layout and filter screens under Robolectric against a
 * StandInServer started for each test, and checks what their rows, dialogs and started intents
 * show. start() points the service endpoints at that server and clears shared state that would
 * otherwise carry over between tests. list() builds a ModelListActivity and waits for its first
 * reply. laidOut() gives a RecyclerView a real size so its rows exist as child views, and texts(),
 * rows() and prices() read those rows. next() takes the intent an activity started, and the test
 * builds that intent into the following screen itself.
 */
package com.example.neerajsharma.yaantra.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BrandActivity;
import com.example.neerajsharma.yaantra.Activity.CategoryLayoutActivity;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.Activity.MoreFilterActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Model lists, their search, reset, sort and filters, brand pages, a category's page and the list rows. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    private StandInServer server;

    @Before
    public void start() {
        // Port 0 lets the server take any free port, so baseUrl() must be read after the start and
        // handed to every endpoint.
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
        // The "ColorTable" preferences are cleared so values written by an earlier test cannot
        // change what this one sees.
        RuntimeEnvironment.getApplication().getSharedPreferences("ColorTable", 0).edit().clear().commit();
        // Static fields outlive a single test method; resetting sortOptionsJson to "" is what
        // makes the sort test's wait for it to become non-empty wait for this test's own load.
        ApiConfig.sortOptionsJson = "";
        ModelListActivity.sortFilter = "";
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume; the wait then ends once the adapter has rows or the
     * empty view is shown, so a list that loads nothing also returns.
     */
    private static ModelListActivity list(Intent intent) {
        ModelListActivity a = Robolectric.buildActivity(ModelListActivity.class, intent).setup().get();
        RecyclerView r = a.findViewById(R.id.modelListRecyclerView);
        Await.until(() -> r.getAdapter().getItemCount() > 0 || a.findViewById(R.id.model_list_empty).getVisibility() == View.VISIBLE);
        return a;
    }

    private static Intent extra(String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), ModelListActivity.class).putExtra(key, value);
    }

    /**
     * A RecyclerView creates child views only after measure and layout. The width is fixed at 1080
     * and the height decides how many rows exist: 20000 lays out a whole short list, while 1500
     * shows only the first few.
     */
    private static RecyclerView laidOut(Activity a, int id, int height) {
        RecyclerView r = a.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, height);
        return r;
    }

    /** The shown rows' texts of the given view id, in order. */
    private static List<String> texts(RecyclerView r, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, not the adapter's items, so the result depends on the
        // height last passed to laidOut; children lacking the id are skipped.
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView t = r.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static List<String> rows(ModelListActivity a) {
        return texts(laidOut(a, R.id.modelListRecyclerView, 20000), R.id.modelNametext);
    }

    private static List<Integer> prices(ModelListActivity a) {
        List<Integer> out = new ArrayList<>();
        // Each price text is trimmed and parsed as a whole number; a text such as "1,299" would
        // throw NumberFormatException and fail the test.
        for (String p : texts(laidOut(a, R.id.modelListRecyclerView, 20000), R.id.modelOnselPricestext)) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    private static Intent next(Activity from) {
        // A one-element array lets the lambda store the intent it polled; getNextStartedActivity
        // also removes that intent, so a second call yields the activity started after it.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing was opened", next[0]);
        return next[0];
    }

    @Test
    public void aSearchListsItsModelsAndPagesOnScroll() {
        // Ten rows come first; near the end of them the next page is asked for and appended.
        ModelListActivity a = list(extra("searchitem", "a"));
        RecyclerView r = a.findViewById(R.id.modelListRecyclerView);
        // Position 9 is the last of the first ten rows; laying the list out at 1500 with it in
        // view is what makes the list ask for the next page.
        r.scrollToPosition(9);
        laidOut(a, R.id.modelListRecyclerView, 1500);
        Await.until(() -> rows(a).size() > 10);
        assertTrue("the second page was not appended", rows(a).size() > 10);
        // Laid out at full height, the list shows every adapter item, so the shown count must
        // equal the item count.
        assertEquals(rows(a).size(), r.getAdapter().getItemCount());
        // Appended rows must still match the search text, compared case-insensitively.
        for (String name : rows(a)) assertTrue(name, name.toLowerCase().contains("a"));
    }

    @Test
    public void aModelRowsHeartStaysRedWhenTheRowIsBoundAgain() {
        ModelListActivity a = list(extra("searchitem", "galaxy"));
        RecyclerView r = laidOut(a, R.id.modelListRecyclerView, 1500);
        View heart = r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_wishlist);
        heart.performClick();
        Await.until(() -> shadowOf(heart.getBackground()).getCreatedFromResId() == R.drawable.ic_add_wishlist_red);
        // notifyItemChanged forces row 0 to be bound again, so the red heart must come from the
        // list's own state and not from the old view.
        r.getAdapter().notifyItemChanged(0);
        laidOut(a, R.id.modelListRecyclerView, 1500);
        View again = r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_wishlist);
        assertEquals(R.drawable.ic_add_wishlist_red, shadowOf(again.getBackground()).getCreatedFromResId());
    }

    @Test
    public void searchingWithinTheListRefusesEmptyTextAndReplacesTheList() throws Exception {
        ModelListActivity a = list(extra("searchitem", "galaxy"));
        EditText box = a.findViewById(R.id.model_list_search_edit);
        // The box starts empty, so this click must set an error and start nothing.
        a.findViewById(R.id.model_list_search_button).performClick();
        assertEquals("Please enter search key", String.valueOf(box.getError()));
        assertNull(shadowOf(a).getNextStartedActivity());

        box.setText("redmi note");
        a.findViewById(R.id.model_list_search_button).performClick();
        Intent again = next(a);
        // The space in "redmi note" is dropped before the text is passed on, and the current list
        // finishes so that the new one replaces it.
        assertEquals("redminote", again.getStringExtra("searchitem"));
        assertTrue(a.isFinishing());
        // Volley's image loader outlives a test, and replies it held back when one ended are never delivered: a new one.
        java.lang.reflect.Field loader = RequestManager.class.getDeclaredField("instance");
        loader.setAccessible(true);
        loader.set(null, null);
        ModelListActivity found = list(again);
        // Only one model matches the joined search text.
        assertEquals(List.of("Xiaomi Redmi Note 12"), rows(found));
        // The row shows the product's own picture (its ImageURl), as the server serves it.
        ImageView picture = laidOut(found, R.id.modelListRecyclerView, 2000).getChildAt(0).findViewById(R.id.model_image);
        Await.until(() -> {
            // Each poll lets 100 ms of main-looper time pass so the image reply gets delivered; a
            // drawable created from no resource (id -1) is the loaded bitmap, not a resource
            // placeholder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() instanceof BitmapDrawable && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1;
        });
        // The same file is fetched straight from the server and its top-left pixel is compared
        // with the shown bitmap's, so a placeholder or a different picture fails.
        byte[] served = new URL(ApiConfig.pendingValue + "xia_rn12_128_front.png").openStream().readAllBytes();
        assertEquals(BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(0, 0), ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void resetEmptiesTheList() {
        // The brand_id "2" list must have rows first, or the emptiness check after reset would
        // pass trivially.
        ModelListActivity a = list(extra("brand_id", "2"));
        assertFalse(rows(a).isEmpty());
        a.findViewById(R.id.model_list_reset).performClick();
        assertTrue(rows(a).isEmpty());
    }

    @Test
    public void sortIsAppliedOnlyOnceAnOptionIsChosen() {
        ModelListActivity a = list(extra("searchitem", "samsung"));
        // The sort dialog is built from sortOptionsJson, so the click waits until the list has
        // loaded it.
        Await.until(() -> !ApiConfig.sortOptionsJson.isEmpty());
        a.findViewById(R.id.model_list_sort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button apply = dialog.findViewById(R.id.apply_sort);
        assertFalse("Apply is on before a choice", apply.isEnabled());
        RecyclerView options = dialog.findViewById(R.id.shorFilterRecyclerView);
        // The dialog's option list is sized by hand because laidOut() looks views up on an
        // Activity.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);
        // Row 1 is expected to read "Price: High to Low"; clicking it is the only choice made
        // here.
        assertEquals("Price: High to Low", ((TextView) options.getChildAt(1).findViewById(R.id.sort_radio)).getText().toString());
        options.getChildAt(1).performClick();
        assertTrue(apply.isEnabled());
        apply.performClick();
        // The reload is awaited until the first price equals the largest; the loop then checks
        // that no price exceeds the one before it, so 90, 70, 70, 40 passes.
        Await.until(() -> prices(a).get(0).equals(java.util.Collections.max(prices(a))));
        List<Integer> p = prices(a);
        for (int i = 1; i < p.size(); i++) assertTrue(p.toString(), p.get(i - 1) >= p.get(i));
        // Sorting must keep the search: every row still belongs to the "samsung" results.
        for (String name : rows(a)) assertTrue(name, name.startsWith("Samsung"));
    }

    @Test
    public void filtersOfferTheListsValuesAndApplyingReloadsOnlyTheTickedOnes() {
        ModelListActivity a = list(extra("searchitem", "samsung"));
        a.findViewById(R.id.model_list_filter).performClick();
        // The filter screen is built from the intent the list started, so it sees exactly what the
        // list passed.
        MoreFilterActivity f = Robolectric.buildActivity(MoreFilterActivity.class, next(a)).setup().get();
        Await.until(() -> ((RecyclerView) f.findViewById(R.id.filter_category_list)).getAdapter() != null);
        RecyclerView types = laidOut(f, R.id.filter_category_list, 2000);
        List<String> offered = texts(types, R.id.checkBox);
        // The offered types come from the listed models: "Refurbished" is expected among them and
        // "PreOwned" is not.
        assertTrue(offered.toString(), offered.contains("Refurbished") && !offered.contains("PreOwned"));
        // texts() keeps the children in order, so the index of a value is also the child to click.
        types.getChildAt(offered.indexOf("Refurbished")).findViewById(R.id.checkBox).performClick();
        RecyclerView categories = laidOut(f, R.id.filter_sub_category_list, 2000);
        categories.getChildAt(texts(categories, R.id.checkBox).indexOf("Mobile")).findViewById(R.id.checkBox).performClick();
        f.findViewById(R.id.filter_apply).performClick();
        // Applying starts a new list whose intent carries the ticked values as the "type" and
        // "category" extras.
        Intent filtered = next(f);
        assertEquals("Refurbished", filtered.getStringExtra("type"));
        assertEquals("Mobile", filtered.getStringExtra("category"));
        ModelListActivity b = list(filtered);
        List<String> names = rows(b);
        assertFalse(names.isEmpty());
        // Every reloaded row is expected to show "Brand Box" as its type label and to stay within
        // the Samsung results.
        for (String type : texts(laidOut(b, R.id.modelListRecyclerView, 20000), R.id.type)) assertEquals("Brand Box", type);
        for (String name : names) assertTrue(name, name.startsWith("Samsung"));
    }

    @Test
    public void aCategorysBrandsOpenTheirModels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("Category", "Tablet");
        BrandActivity a = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        Await.until(() -> ((RecyclerView) a.findViewById(R.id.brand_activity_list)).getAdapter() != null);
        RecyclerView brands = laidOut(a, R.id.brand_activity_list, 2000);
        // The "Tablet" category yields exactly two brands.
        assertEquals(2, brands.getAdapter().getItemCount());
        brands.getChildAt(0).performClick();
        Intent models = next(a);
        // The category is passed on to the model list, and every model shown there is expected to
        // contain "Pad".
        assertEquals("Tablet", models.getStringExtra("Category"));
        List<String> names = rows(list(models));
        assertFalse(names.isEmpty());
        for (String name : names) assertTrue(name, name.contains("Pad"));
    }

    @Test
    public void aCategorysPageShowsEachSectionInItsOwnRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryLayoutActivity.class)
                .putExtra("catrgoryId", "").putExtra("categoryName", "Prepaid benefits");
        CategoryLayoutActivity a = Robolectric.buildActivity(CategoryLayoutActivity.class, intent).setup().get();
        Await.until(() -> ((RecyclerView) a.findViewById(R.id.category_layout_list)).getAdapter() != null);
        RecyclerView sections = laidOut(a, R.id.category_layout_list, 20000);
        // Each section is a fragment; the wait ends once there is one fragment per section row,
        // which is six here.
        Await.until(() -> a.getSupportFragmentManager().getFragments().size() == sections.getAdapter().getItemCount());
        assertEquals(6, a.getSupportFragmentManager().getFragments().size());
        // The best sellers slide above the sections; a slide opens its brand's models.
        RecyclerView slider = a.findViewById(R.id.category_layout_slider);
        Await.until(() -> slider.getAdapter() != null);
        laidOut(a, R.id.category_layout_slider, 400).getChildAt(0).performClick();
        Intent brand = next(a);
        // A slide opens the model list with the by-brand URL and a JSON body that names BrandId.
        assertEquals(ApiConfig.modelByBrandUrl, brand.getStringExtra("url"));
        assertTrue(brand.getStringExtra("data"), brand.getStringExtra("data").contains("\"BrandId\""));
        // Each section's row holds a container with exactly one child, so no section is drawn
        // twice in a row.
        for (int i = 0; i < sections.getChildCount(); i++) {
            assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) sections.getChildAt(i)).getChildAt(0)).getChildCount());
        }

        // Copies the first intent and changes only catrgoryId, to "99", which yields no sections.
        Intent unknown = new Intent(intent).putExtra("catrgoryId", "99");
        CategoryLayoutActivity none = Robolectric.buildActivity(CategoryLayoutActivity.class, unknown).setup().get();
        Await.until(() -> ((TextView) none.findViewById(R.id.category_layout_detail)).length() > 0);
        assertEquals("Nothing to show in this category", ((TextView) none.findViewById(R.id.category_layout_detail)).getText().toString());
    }

    @Test
    public void aFlashSaleRowsHeartTurnsRedAndItsCartAddShowsTheCount() {
        // The list is opened in flash-sale mode through the "flash_sale" extra.
        ModelListActivity a = list(extra("flash_sale", "Flag=1"));
        RecyclerView r = laidOut(a, R.id.modelListRecyclerView, 20000);
        Await.until(() -> r.getChildCount() > 0);
        View row = r.getChildAt(0);
        row.findViewById(R.id.btn_wishlist).performClick();
        // Flash-sale rows use the wishlistred drawable, not the ic_add_wishlist_red drawable of
        // plain model rows.
        Await.until(() -> shadowOf(row.findViewById(R.id.btn_wishlist).getBackground()).getCreatedFromResId() == R.drawable.wishlistred);
        assertEquals(R.drawable.wishlistred, shadowOf(row.findViewById(R.id.btn_wishlist).getBackground()).getCreatedFromResId());

        // The first flash-sale row is already in the cart; a model not in it is added and the header counts the lines.
        int free = -1;
        // Takes the first laid-out row whose name contains "S21"; the loop stops as soon as free
        // is set.
        for (int i = 0; i < r.getChildCount() && free < 0; i++) {
            if (((TextView) r.getChildAt(i).findViewById(R.id.product_name)).getText().toString().contains("S21")) free = i;
        }
        // Row 0 is already in the cart, so adding it shows a dialog instead of changing the count.
        r.getChildAt(0).findViewById(R.id.add_cart_btn).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogbox_text) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogbox_text)).getText().toString().contains("already added in cart"));
        r.getChildAt(free).findViewById(R.id.add_cart_btn).performClick();
        TextView count = a.findViewById(R.id.model_list_cart_count);
        // The header counts cart lines, expected to reach "4" once the S21 row is added.
        Await.until(() -> "4".equals(count.getText().toString()));
        assertEquals("4", count.getText().toString());
    }
}
