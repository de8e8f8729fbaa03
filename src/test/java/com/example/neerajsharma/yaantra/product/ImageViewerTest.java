/*
 * Checks the full-screen image viewers under Robolectric. An ImagePagerAdapter page is built in a
 * bare host activity and its image tapped, and the intent that tap starts is read back from the
 * application's shadow and built into a ProductimageView. CategoryImageViewActivity is started
 * straight from an intent instead. Every viewer opened is closed through its close button and
 * checked to be finishing.
 */
package com.example.neerajsharma.yaantra.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.neerajsharma.yaantra.Activity.CategoryImageViewActivity;
import com.example.neerajsharma.yaantra.Activity.ProductimageView;
import com.example.neerajsharma.yaantra.Adapter.ImagePagerAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.yaantraretailer.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product image pager opening the full-screen viewers, and the viewers closing. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    /**
     * Loopback base from which every image URL below is built; ApiConfig.pendingValue is set to
     * the same string before each adapter is made.
     */
    private static final String BASE = "http://127.0.0.1:9/images/MobileApp/";

    @Test
    public void tappingAnImageOpensTheViewerWithThePresentImages() {
        ApiConfig.pendingValue = BASE;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two real images, two slots ending in "null" and a count of 2; the viewer opened from
        // this pager is expected to page through exactly two images.
        ImagePagerAdapter pager = new ImagePagerAdapter(host, BASE + "a.png", BASE + "b.png", BASE + "null", BASE + "null", 2);
        ViewGroup container = new FrameLayout(host);
        // Page 1 holds the second image, so the tap must pass b.png, not a.png, as the image_small
        // extra.
        View page = (View) pager.instantiateItem(container, 1);
        page.findViewById(R.id.imgView).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductimageView.class.getName(), started.getComponent().getClassName());
        assertEquals(BASE + "b.png", started.getStringExtra("image_small"));

        ProductimageView viewer = Robolectric.buildActivity(ProductimageView.class, started).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.productimage_pager)).getAdapter().getCount());
        // The counter text is compared exactly, the spaces around the slash included.
        assertEquals("1 / 2", ((TextView) viewer.findViewById(R.id.productimage_count)).getText().toString());
        viewer.findViewById(R.id.productimage_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aMissingFrontImageIsNotOpened() {
        ApiConfig.pendingValue = BASE;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The only filled slot is a URL ending in "null" and the rest are null, so a tap on page 0
        // must start no activity.
        ImagePagerAdapter pager = new ImagePagerAdapter(host, BASE + "null", null, null, null, 1);
        View page = (View) pager.instantiateItem(new FrameLayout(host), 0);
        page.findViewById(R.id.imgView).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categoryImageShowsItsCategoryAndCloses() {
        // The lower-case category extra "a" must appear in the title as "Category A".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryImageViewActivity.class)
                .putExtra("image", BASE + "grade_a.png").putExtra("category", "a");
        CategoryImageViewActivity viewer = Robolectric.buildActivity(CategoryImageViewActivity.class, intent).setup().get();
        assertEquals("Category A", ((TextView) viewer.findViewById(R.id.category_image_title)).getText().toString());
        viewer.findViewById(R.id.category_image_close).performClick();
        assertTrue(viewer.isFinishing());
    }
}
