/*
 * Collects up to four image URLs from the launching intent in a fixed key order, then pages
 * through them in a ViewPager with a "current / total" counter and a close button. The adapter
 * builds one full-size ImageView for each page when the pager asks for it and removes it when the
 * pager drops it. The page listener and the first counter text both read the same urls list, so
 * the counter matches the pages.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

/**
 * The product's images full screen, one a page. ImagePagerAdapter opens it with the four image URLs
 * under "image_view", "image_small", "image_large" and "image_u"; absent ones (null, or ending in
 * "null") are left out.
 */
public class ProductimageView extends AppCompatActivity {
    /**
     * Filled once in onCreate before the adapter is set; the adapter and the counter read its
     * size, so it must not change later without notifying the adapter.
     */
    final ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productimage_view);
        for (String key : new String[]{"image_view", "image_small", "image_large", "image_u"}) {
            String url = getIntent().getStringExtra(key);
            // Besides null, any value whose last four characters are "null", such as ".../null",
            // is dropped, so three present keys give three pages.
            if (url != null && !url.endsWith("null")) {
                urls.add(url);
            }
        }
        TextView countText = (TextView) findViewById(R.id.productimage_count);
        ViewPager pager = (ViewPager) findViewById(R.id.productimage_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ProductimageView.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AppUtils.loadImage(ProductimageView.this, image, urls.get(position));
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so the third of three pages reads "3 / 3".
                countText.setText((position + 1) + " / " + urls.size());
            }
        });
        // Set here because showing the first page fires no onPageSelected; with no URLs the
        // counter stays blank.
        countText.setText(urls.isEmpty() ? "" : "1 / " + urls.size());
        findViewById(R.id.productimage_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
