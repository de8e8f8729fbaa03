/*
 * Shows home-screen banners in a looping pager. Each banner's image URL comes from an OrderForm
 * entry's getDeliveryDate. URLs containing ".gif" load through Glide as animations, and all others
 * load through the Volley ImageLoader from RequestManager. Tapping a banner saves the banner
 * filter preference, resets the shared log buffer to "HomeBanner_", and passes that entry's fields
 * with the whole list to ApiRequests.handleLandingPage.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.OrderForm;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class HomeBannerAdapter extends LoopingPagerAdapter<OrderForm> {
    private ImageLoader imageLoader;
    public Context context2;
    public ArrayList<OrderForm> products;

    /**
     * products keeps the same list that is handed to LoopingPagerAdapter, so both index the same
     * banners.
     */
    public HomeBannerAdapter(Context context, ArrayList<OrderForm> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.products = itemList;
        this.context2 = context;
        // One image loader is fetched at construction and reused for every static banner.
        imageLoader = RequestManager.getInstance(context).getImageLoader();
    }

    @Override
    protected View createView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context2).inflate(R.layout.home_banner_adapter, container, false);
    }

    @Override
    protected void bindView(View convertView, final int listPosition, int viewType) {
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The ".gif" test runs before the emptiness check, so an empty URL takes the static branch
        // and shows strip_banner.
        final String imageUrl = products.get(listPosition).getDeliveryDate();
        if(imageUrl.contains(".gif")){ // animated GIF banners
            if (!TextUtils.isEmpty(imageUrl)) {
                // Glide shows ic_no_brand while loading and strip_banner on failure.
                com.bumptech.glide.Glide.with(context).load(imageUrl).asGif()
                        .placeholder(R.drawable.ic_no_brand)
                        .error(R.drawable.strip_banner)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.strip_banner);
            }
        }else if(!imageUrl.contains(".gif")){ // static image banners
            if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    // The Volley listener's arguments are the default then the error image, so
                    // strip_banner shows while loading and ic_no_brand on failure, the reverse of
                    // the GIF branch. An IllegalStateException from the loader is ignored and the
                    // view stays as it was.
                    imageLoader.get(imageUrl, ImageLoader.getImageListener(imageView, R.drawable.strip_banner,
                            R.drawable.ic_no_brand));
                } catch (IllegalStateException ex) {
                }
            } else {
                imageView.setImageResource(R.drawable.strip_banner);
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The landing-page arguments are read from this position's OrderForm when the tap
                // happens, not when the view is bound.
                String deliveryTime = products.get(listPosition).getDeliveryTime();
                String phoneNumber = products.get(listPosition).getPhone();
                String email = products.get(listPosition).getEmail();
                String deviceModel = products.get(listPosition).getQuantity();
                String paylater = products.get(listPosition).getMessage();
                AppUtils.logMessage("TAG", "click on BNPL " + paylater + " :" + listPosition);
                AppUtils.saveFilterPreference(context2, ApiConfig.defaultBannerFilterKey,ApiConfig.defaultBannerFilterKey,"");
                // The buffer is emptied first so it holds only the "HomeBanner_" prefix when
                // landing-page handling starts.
                ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());
                ApiConfig.logBuffer.append("HomeBanner_");
                ApiRequests.handleLandingPage(context2, deliveryTime, phoneNumber, email, listPosition, deviceModel, products,paylater);
            }
        });
    }

    @Override
    protected int getItemType(int listPosition) {
        // Every page uses this single view type.
        return 100;
    }
}
