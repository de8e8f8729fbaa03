/*
 * Builds a ViewPager of up to four product image pages: main, small, large and extra. Each page
 * loads one image through the shared Volley ImageLoader, with ic_no_brand as placeholder and error
 * image. Tapping an image opens ProductimageView and passes all four URLs as extras. The static
 * accessors let the anonymous click listeners read the adapter's fields at tap time. The page
 * count comes from the caller and is not checked against the four URLs.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.Activity.ProductimageView;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.yaantraretailer.app.R;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * The caller sets the page total; instantiateItem only builds content for positions 0 to 3.
     */
    public int count = 0;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private String label = "Configuration Adapter";
    private View.OnClickListener noOpListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    private String imageViewUrl, smallImageUrl, largeImageUrl, extraImageUrl;


    /**
     * The inflater is taken from the given context before the fields are stored, so a null context
     * fails here at once.
     */
    public ImagePagerAdapter(Context context, String imageViewUrl, String smallImageUrl, String largeImageUrl, String extraImageUrl, int count) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageViewUrl = imageViewUrl;
        this.smallImageUrl = smallImageUrl;
        this.largeImageUrl = largeImageUrl;
        this.extraImageUrl = extraImageUrl;
        this.count = count;
    }

    @Override
    public int getCount() {
        // Returns the count passed in, so a value above 4 gives pages that instantiateItem returns
        // as null.
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View myImageLayout = null;
        // The loader is fetched again inside each branch; the outer fetch only ensures the field
        // is set even for positions past 3.
        imageLoader = RequestManager.getInstance(this.context).getImageLoader();

        if (position == 0) {
            myImageLayout = inflater.inflate(R.layout.prayers, container, false);
            ImageView imageSlider = (ImageView) myImageLayout.findViewById(R.id.imgView);
            imageLoader = RequestManager.getInstance(this.context).getImageLoader();
            // Unlike the other three pages, the main URL is passed to the loader without a null
            // check.
            imageLoader.get(imageViewUrl, ImageLoader.getImageListener(imageSlider, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
            imageSlider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty branch means a tap does nothing when the URL equals
                    // ApiConfig.pendingValue followed by the text null.
                    if (getImageViewUrl(ImagePagerAdapter.this).equals(ApiConfig.pendingValue + "null")) {

                    } else {

                        // All four URLs go into the intent, whichever page was tapped, so the
                        // viewer always gets the full set.
                        Intent i = new Intent(getContext(ImagePagerAdapter.this), ProductimageView.class);
                        {
                            i.putExtra("image_view", getImageViewUrl(ImagePagerAdapter.this));
                            i.putExtra("image_small", getSmallImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_large", getLargeImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_u", getExtraImageUrl(ImagePagerAdapter.this));
                        }
                        // The activity is started from the application context, which is not an
                        // Activity, so Android needs FLAG_ACTIVITY_NEW_TASK here.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext(ImagePagerAdapter.this).getApplicationContext().startActivity(i);
                    }
                }
            });
            TextView textView = (TextView) myImageLayout.findViewById(R.id.textView);
            textView.setVisibility(View.VISIBLE);
            container.addView(myImageLayout);
        }

        // Page 1 shows the small image. The load is skipped when the URL is null, which leaves the
        // layout's own drawable in place.
        if (position == 1) {
            myImageLayout = inflater.inflate(R.layout.prayers, container, false);
            ImageView imageSlider = (ImageView) myImageLayout.findViewById(R.id.imgView);
            imageLoader = RequestManager.getInstance(this.context).getImageLoader();
            if (smallImageUrl != null)
                imageLoader.get(smallImageUrl, ImageLoader.getImageListener(imageSlider, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
            TextView textView = (TextView) myImageLayout.findViewById(R.id.textView);
            textView.setVisibility(View.VISIBLE);


            imageSlider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check comes before equals, so a null small URL ignores the tap
                    // instead of throwing.
                    if (getSmallImageUrl(ImagePagerAdapter.this) == null || getSmallImageUrl(ImagePagerAdapter.this).equals(ApiConfig.pendingValue + "null")) {

                    } else {
                        Intent i = new Intent(getContext(ImagePagerAdapter.this), ProductimageView.class);
                        {
                            i.putExtra("image_view", getImageViewUrl(ImagePagerAdapter.this));
                            i.putExtra("image_small", getSmallImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_large", getLargeImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_u", getExtraImageUrl(ImagePagerAdapter.this));
                        }
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext(ImagePagerAdapter.this).getApplicationContext().startActivity(i);
                    }
                }
            });
            container.addView(myImageLayout);
        }
        // Page 2 shows the large image, with the same null guard on loading and on tapping as page
        // 1.
        if (position == 2) {
            myImageLayout = inflater.inflate(R.layout.prayers, container, false);
            ImageView imageSlider = (ImageView) myImageLayout.findViewById(R.id.imgView);
            imageLoader = RequestManager.getInstance(this.context).getImageLoader();
            if (largeImageUrl != null)
                imageLoader.get(largeImageUrl, ImageLoader.getImageListener(imageSlider, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
            TextView textView = (TextView) myImageLayout.findViewById(R.id.textView);
            textView.setVisibility(View.VISIBLE);
            imageSlider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getLargeImageUrl(ImagePagerAdapter.this) == null || getLargeImageUrl(ImagePagerAdapter.this).equals(ApiConfig.pendingValue + "null")) {

                    } else {
                        Intent i = new Intent(getContext(ImagePagerAdapter.this), ProductimageView.class);
                        {
                            i.putExtra("image_view", getImageViewUrl(ImagePagerAdapter.this));
                            i.putExtra("image_small", getSmallImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_large", getLargeImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_u", getExtraImageUrl(ImagePagerAdapter.this));
                        }
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext(ImagePagerAdapter.this).getApplicationContext().startActivity(i);
                    }
                }
            });
            container.addView(myImageLayout);
        }
        // Page 3 shows the extra image. It follows the same pattern, keyed on extraImageUrl.
        if (position == 3) {
            myImageLayout = inflater.inflate(R.layout.prayers, container, false);
            ImageView imageSlider = (ImageView) myImageLayout.findViewById(R.id.imgView);
            imageLoader = RequestManager.getInstance(this.context).getImageLoader();
            if (extraImageUrl != null)
                imageLoader.get(extraImageUrl, ImageLoader.getImageListener(imageSlider, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
            TextView textView = (TextView) myImageLayout.findViewById(R.id.textView);
            textView.setVisibility(View.VISIBLE);
            imageSlider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getExtraImageUrl(ImagePagerAdapter.this) == null || getExtraImageUrl(ImagePagerAdapter.this).equals(ApiConfig.pendingValue + "null")) {

                    } else {
                        Intent i = new Intent(getContext(ImagePagerAdapter.this), ProductimageView.class);
                        {
                            i.putExtra("image_view", getImageViewUrl(ImagePagerAdapter.this));
                            i.putExtra("image_small", getSmallImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_large", getLargeImageUrl(ImagePagerAdapter.this));
                            i.putExtra("image_u", getExtraImageUrl(ImagePagerAdapter.this));
                        }
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext(ImagePagerAdapter.this).getApplicationContext().startActivity(i);
                    }
                }
            });
            container.addView(myImageLayout);
        }


        // Stays null for any position outside 0 to 3, and in that case nothing is added to the
        // container.
        return myImageLayout;
    }

    /**
     * These static getters take the adapter explicitly; the click listeners call them with
     * ImagePagerAdapter.this so each tap reads the current field values.
     */
    static String getSmallImageUrl(ImagePagerAdapter instance) {
        return instance.smallImageUrl;
    }

    static String getImageViewUrl(ImagePagerAdapter instance) {
        return instance.imageViewUrl;
    }

    static String getLargeImageUrl(ImagePagerAdapter instance) {
        return instance.largeImageUrl;
    }

    static String getExtraImageUrl(ImagePagerAdapter instance) {
        return instance.extraImageUrl;
    }

    static Context getContext(ImagePagerAdapter instance) {
        return instance.context;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so a plain identity check is enough to
        // match a page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is cast to LinearLayout before removal, so the root of the prayers layout must
        // be a LinearLayout or this throws.
        container.removeView((LinearLayout) object);
    }
}
