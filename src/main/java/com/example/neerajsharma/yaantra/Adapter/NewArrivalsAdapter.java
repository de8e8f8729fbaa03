/*
 * Shows new-arrival product cards with an image, name, RAM and storage, and a price, and passes
 * the model id to ConfigHelper when the image is tapped. Price labels come from the
 * "Customerdetail" shared preferences opened in the constructor. Each item's price type decides
 * whether the regular amount or the deal price is shown. The wish list and add to cart buttons are
 * hidden when each holder is built.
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

import com.example.neerajsharma.yaantra.ConfigHelper;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class NewArrivalsAdapter extends RecyclerView.Adapter<NewArrivalsAdapter.NewArrivalsViewHolder> {

    public ArrayList<ItemDetails> models;
    public Context context;
    public ArrayList<ItemDetails> selectedItems;
    public LoadingDialog customHelper;
    SharedPreferences prefs;
    String filterBrand = "", filterCategory = "", filterModel = "";
    public String filterText = "";

    /**
     * Preferences and the loading dialog are set up inside a try block that swallows
     * NullPointerException, so a null context leaves both fields null.
     */
    public NewArrivalsAdapter(Context context, ArrayList<ItemDetails> models) {
        this.context = context;
        this.models = models;
        try {
            prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            customHelper = new LoadingDialog(this.context);
        } catch (NullPointerException error) {}
        selectedItems = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(NewArrivalsViewHolder holder, int position) {

        // The background is reset on every bind because holders are recycled.
        holder.layout.setBackgroundResource(R.drawable.white_rectangle_backgounr);
        // TextUtils.isEmpty is true for both null and "", so either case shows the ic_no_brand
        // placeholder.
        if (!TextUtils.isEmpty(models.get(position).getImageFront())) {
            AppUtils.loadImage(context, holder.image, models.get(position).getImageFront());
        } else {
            holder.image.setImageResource(R.drawable.ic_no_brand);
        }
        // The wish list icon is still chosen here even though the holder constructor hides the
        // button.
        if (models.get(position).isInWishList()) {
            holder.wishListButton.setBackgroundResource(R.drawable.ic_add_wishlist_red);
        } else {
            holder.wishListButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
        }
        holder.modelName.setText(models.get(position).getBrandName() + "-" + models.get(position).getModelName());
        // Only when both are empty is the text cleared; otherwise both parts are shown, so RAM
        // "4GB" with empty storage gives "(4GB,)".
        if (models.get(position).getRam().equals("") && models.get(position).getStorage().equals("")) {
            holder.categoryText.setText("");
        } else {
            // Made visible here; the empty branch leaves visibility as the recycled holder had it.
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.categoryText.setText("(" + models.get(position).getRam() + "," + models.get(position).getStorage() + ")");
        }
        // Price type "0" shows the regular amount under the "priceyaantraname" label; any other
        // type shows the deal price under "pricedealname". A missing preference key gives an empty
        // label.
        if (models.get(position).getPriceType().equals("0")){
            holder.priceLabel.setText(prefs.getString("priceyaantraname",""));
            // Parsed as float, then cast to int, which drops the fraction: "1299.75" shows as
            // 1299. A non-numeric amount throws NumberFormatException.
            holder.prices.setText(String.valueOf((int) Float.parseFloat(models.get(position).getAmount())));
        } else {
            holder.priceLabel.setText(prefs.getString("pricedealname",""));
            holder.prices.setText(String.valueOf((int) Float.parseFloat(models.get(position).getDealPrice())));
        }
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public NewArrivalsAdapter.NewArrivalsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.new_arrivals_adpetr, viewGroup, false);
        NewArrivalsViewHolder newArrivalsViewHolder = new NewArrivalsViewHolder(v);
        return newArrivalsViewHolder;
    }

    class NewArrivalsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView modelName,priceLabel,prices;
        public Button addCartButton;
        public TextView categoryText;
        public RelativeLayout layout;
        public LinearLayout visibleLayout;
        public ImageButton wishListButton;

        public NewArrivalsViewHolder(View newArrivalItem) {
            super(newArrivalItem);
            image = (ImageView) newArrivalItem.findViewById(R.id.imageView);
            modelName = (TextView) newArrivalItem.findViewById(R.id.model_name1);
            categoryText = (TextView) newArrivalItem.findViewById(R.id.category_text);
            layout = newArrivalItem.findViewById(R.id.linear_layout);
            visibleLayout = newArrivalItem.findViewById(R.id.linear_layout_visible);
            wishListButton = newArrivalItem.findViewById(R.id.wish_list_btn);
            // Hidden for every card, though bind still sets its icon.
            wishListButton.setVisibility(View.GONE);
            prices = (TextView) newArrivalItem.findViewById(R.id.prices);
            priceLabel = (TextView) newArrivalItem.findViewById(R.id.price_label);
            addCartButton = newArrivalItem.findViewById(R.id.add_cart_btn);
            addCartButton.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder that is no longer bound, or whose item was removed, reports
                    // NO_POSITION; reading models with it would throw, so the tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes the adapter's context and the tapped model id, with an empty third
                    // argument.
                    ConfigHelper.getConfigList(getOuterAdapter().context,
                            getOuterAdapter().models.get(position).getModelId(), "");
                }
            });
        }

        /**
         * Gives the listener explicit access to the enclosing adapter's context and models.
         */
        final NewArrivalsAdapter getOuterAdapter() {
            return NewArrivalsAdapter.this;
        }
    }
}
