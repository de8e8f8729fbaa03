/*
 * Shows category tiles (image plus name) and turns a tap on a tile's image into a saved filter
 * preference followed by page routing. onBindViewHolder picks an image loader by link type. The
 * holder's click listener strips "Category" from the tapped item's menu type and uses the result
 * to pick which filter preference to save. It then hands the item to ApiRequests.routeToPage. A
 * "Lot" result opens MyReactActivity instead and skips routing. The adapter reads the caller's
 * list as passed, and each routed tap overwrites the static ApiConfig.logBuffer.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.MyReactActivity;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference as passed; getItemCount, every bind and every click read this same list,
     * so its order decides what each position shows and what a tap acts on.
     */
    public ArrayList<ItemDetails> items;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<ItemDetails> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_adapter, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        String image = items.get(position).getImageLink();
        // GIF links are loaded through Glide with the no-brand placeholder. Other links go through
        // AppUtils.loadImage. A null link takes the other branch and gets the placeholder.
        if (image != null && image.contains(".gif")) {
            if (!TextUtils.isEmpty(image)) {
                // GIFs bypass both Glide's disk and memory caches, so every bind of a GIF row
                // fetches the animation again.
                com.bumptech.glide.Glide.with(context).load(image)
                        .asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.ic_no_brand)
                        .into(holder.itemImage);
            }

        } else {
            if (!TextUtils.isEmpty(items.get(position).getImageLink())) {
                // An IllegalStateException from AppUtils.loadImage is caught and ignored, so
                // binding still goes on to set the item name.
                try {
                    AppUtils.loadImage(context, holder.itemImage, items.get(position).getImageLink());
                    AppUtils.logMessage("TAG", "IMAGE URL " + items.get(position).getImageLink());
                } catch (IllegalStateException e) {

                }
            } else {
                holder.itemImage.setImageResource(R.drawable.ic_no_brand);
            }
        }
        holder.itemName.setText(items.get(position).getItemName());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public TextView itemName;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_image);
            itemName = itemView.findViewById(R.id.itemName);
            itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose row was removed or is not yet laid out reports NO_POSITION
                    // (-1); returning here keeps items.get(-1) from throwing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // replaceAll removes every occurrence of "Category", so a menu type of
                    // "R2Category" gives "R2" and one of "Lot" stays "Lot".
                    String brandName = items.get(getAdapterPosition()).getMenuType().replaceAll("Category", "");
                    AppUtils.logMessage("TAG", "productname "  + items.get(getAdapterPosition()).getItemName());
                    AppUtils.logMessage("TAG", "MenuType "  + items.get(getAdapterPosition()).getMenuType());

                    if(brandName.equals("R1") || brandName.equals("R2") || brandName.equals("R3") || brandName .equals("R4")) {
                        // For R1 to R4 the saved value is the name with "~" appended, e.g. "R3~",
                        // stored under the default subcategory filter key.
                        AppUtils.saveFilterPreference(context,brandName + "~",
                        ApiConfig.defaultSubCategoryFilterKey,brandName);
                    } else if(brandName.equals("RefurbNewLaunches")){
                        // For new launches the banner filter key is passed both as the value and
                        // as the key.
                        AppUtils.saveFilterPreference(context,ApiConfig.defaultBannerFilterKey,
                                ApiConfig.defaultBannerFilterKey ,brandName );
                    }


                      else if(brandName.equals("Lot")){
                          // "Lot" opens the React screen at its "Browse" route and returns early,
                          // so the log buffer and routeToPage below are not reached.
                          Intent intent = new Intent(context, MyReactActivity.class);
                          intent.putExtra("initialRoute", "Browse");
                          context.startActivity(intent);
                          return;
                    }else {
                        AppUtils.logMessage("TAG","click else");
                        // Any other menu type saves an empty value under the clear-all filter key,
                        // with the stripped name passed alongside.
                        AppUtils.saveFilterPreference(context, "",
                        ApiConfig.defaultClearAllFilterKey,brandName);
                    }
                    // The shared buffer is emptied before appending, so it holds only the latest
                    // routed tap, e.g. "Home_Mobiles".
                    ApiConfig.logBuffer.delete(0,ApiConfig.logBuffer.length());
                    ApiConfig.logBuffer.append("Home_"+items.get(getAdapterPosition()).getItemName());

                    // routeToPage gets the original menu type, with "Category" still in it, not
                    // the stripped brandName.
                    ApiRequests.routeToPage(context,items.get(getAdapterPosition()).getItemName(),
                            items.get(getAdapterPosition()).getMenuType(),items.get(getAdapterPosition()).getPageName() );
                }
            });
        }
    }
}
