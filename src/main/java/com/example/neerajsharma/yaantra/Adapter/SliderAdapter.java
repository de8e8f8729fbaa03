/*
 * Shows product cards with an image, model name and variant, category and a price line. The price
 * comes from the offer, deal or base price. Labels for the deal and base prices are read from the
 * "Customerdetail" preferences opened in the constructor. Tapping the image opens the product by
 * its SKU through ApiRequests, while the wish-list icon only reflects the item's flag.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ProductHolder> {
    SharedPreferences prefs;
    public Context context;
    public ArrayList<ItemDetails> items;
    public LoadingDialog customHelper;

    public SliderAdapter(Context context, ArrayList<ItemDetails> items) {

        this.context = context;
        this.items = items;
        // A null context makes this call throw; the exception is swallowed and prefs stays null.
        try {
            prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        } catch (NullPointerException ignored) {

        }
        try {
            customHelper = new LoadingDialog(context);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {
        // Visibility and background are set on every bind, since RecyclerView reuses holders
        // across rows.
        holder.visibleLayout.setVisibility(View.VISIBLE);
        holder.layout.setBackgroundResource(R.drawable.white_rectangle_backgounr);
        // A non-empty image path is appended to ApiConfig.pendingValue; an empty or null path
        // shows the placeholder brand icon.
        if (!TextUtils.isEmpty(items.get(position).getImagePath())) {
            AppUtils.loadImage(context, holder.image, ApiConfig.pendingValue + items.get(position).getImagePath());
        } else {
            holder.image.setImageResource(R.drawable.ic_no_brand);
        }
        if (items.get(position).isWishList()) {
            holder.wishButton.setBackgroundResource(R.drawable.ic_add_wishlist_red);
        } else {
            holder.wishButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
        }
        holder.name.setText(items.get(position).getModelName() + "-" + items.get(position).getModelVariant());

        // When both fields are empty, the text is cleared but visibility is left as it was.
        // Otherwise the text reads "(A,B)" for category A and sub-category B, even when one of
        // them is empty.
        if (items.get(position).getCategory().equals("") && items.get(position).getSubCategory().equals("")) {

            holder.category.setText("");
        } else {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText("(" + items.get(position).getCategory() + "," + items.get(position).getSubCategory() + ")");

        }

        // The offer is shown only when its price is not "0", "0.0" or empty and its label is
        // non-empty; any of those four cases falls back to the deal status.
        if (items.get(position).getOfferPrice().equals("0") ||
                items.get(position).getOfferPrice().equals("0.0") ||
                items.get(position).getOfferPrice().equals("") ||
                items.get(position).getOfferLabel().equals("")) {
            // Deal status "0" selects the base price with the "priceyaantraname" label; any other
            // status selects the deal price with the "pricedealname" label.
            if (items.get(position).getDealStatus().equals("0")) {
                holder.priceLabel.setText(prefs.getString("priceyaantraname", ""));

                // The string is parsed as a float and truncated toward zero, so "1299.99" shows
                // 1299. A non-numeric string throws NumberFormatException, which is not caught
                // here.
                holder.price.setText(String.valueOf((int) Float.parseFloat(items.get(position).getBasePrice())));
            } else {
                holder.priceLabel.setText(prefs.getString("pricedealname", ""));
                holder.price.setText(String.valueOf((int) Float.parseFloat(items.get(position).getDealPrice())));
            }
        } else {
            holder.priceLabel.setText(items.get(position).getOfferLabel());
            // Only the offer price gets a leading space and rupee sign, so "499.0" shows " ₹499".
            holder.price.setText(" \u20b9" + (int) Float.parseFloat(items.get(position).getOfferPrice()));
        }

    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_fragment_adapter, parent,
                false);
        return new ProductHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        public TextView name, category;
        TextView price, priceLabel;
        public ImageView image;
        public RelativeLayout layout;
        public LinearLayout visibleLayout;
        public ImageButton wishButton;
        public Button addCartButton;

        public ProductHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.model_name1);

            category = itemView.findViewById(R.id.category_text);
            layout = itemView.findViewById(R.id.linear_layout);
            visibleLayout = itemView.findViewById(R.id.linear_layout_visible);
            wishButton = itemView.findViewById(R.id.wish_list_btn);
            price = itemView.findViewById(R.id.prices);
            priceLabel = itemView.findViewById(R.id.price_label);

            addCartButton = itemView.findViewById(R.id.add_cart_btn);
            // Hidden once when the holder is created; binding never shows it, so it stays hidden
            // on recycled holders too.
            addCartButton.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is NO_POSITION while a row is being removed or before layout,
                    // and a click then does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    AppUtils.logMessage("TAG", " click " + items.get(getAdapterPosition()).getModelName());
                    // The position is read at click time rather than captured, since the holder is
                    // rebound to other rows.
                    ApiRequests.openProductBySku(context, items.get(getAdapterPosition()).getSku(),"");

                }
            });
        }
    }
}
