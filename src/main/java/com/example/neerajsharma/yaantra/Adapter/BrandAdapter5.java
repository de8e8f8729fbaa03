/*
 * Shows a list of brand tiles and, when one is tapped, records it as the chosen brand and opens
 * ModelListActivity. The adapter binds each ItemDetails into a holder and loads the brand image
 * through the shared Volley ImageLoader. The holder's click listener reads the same brands list by
 * adapter position. A tap writes the brand id to the filter preference, stores the item's address
 * tool key in the "Customerdetail" preferences and resets the shared ApiConfig.logBuffer. An item
 * whose premium age is empty then opens a model listing with many detail extras; any other item
 * opens a paged premium-brand request.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandAdapter5 extends RecyclerView.Adapter<BrandAdapter5.BrandViewHolder> {
    /**
     * Backing list, used by both binding and the click listener; the click reads it again at tap
     * time, so it must still hold the tapped row then.
     */
    List<ItemDetails> brands;
    /**
     * Reassigned on every bind, so it holds whichever item was bound last rather than any user
     * selection.
     */
    private ItemDetails selectedModel;
    private Context context;
    private String label = "Barnd Adapter";
    private ImageLoader imageLoader;

    /**
     * The list is kept by reference, not copied, so later changes to it show after a notify call.
     * The loader comes from the RequestManager singleton; if that lookup throws
     * NullPointerException the exception is swallowed and the field stays null.
     */
    public BrandAdapter5(List<ItemDetails> brand, Context context) {
        this.brands = brand;
        this.context = context;
        try {
        imageLoader = RequestManager.getInstance(context).getImageLoader();
        } catch (NullPointerException error) {}

    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        selectedModel = brands.get(position);
        // The text is built (five units gives "5 Units") but the view is hidden on the next line,
        // so it never shows.
        holder.quantity.setText(brands.get(position).getUnits() + " Units");
        holder.quantity.setVisibility(View.GONE);
        // Holders are recycled; cancelling the request left from the previous row stops its image
        // from arriving late on this row.
        if (holder.brandImageContainer != null) {
            holder.brandImageContainer.cancelRequest();
        }
        // Both image views load the same brand image URL; ic_no_brand shows while loading and on
        // error.
        holder.brandImageContainer = imageLoader.get(selectedModel.getBrandImage(), ImageLoader.getImageListener(holder.brandImage, R.drawable.ic_no_brand, R
                .drawable.ic_no_brand));
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        holder.imageContainer = imageLoader.get(selectedModel.getBrandImage(), ImageLoader.getImageListener(holder.image, R.drawable.ic_no_brand, R.drawable
                .ic_no_brand));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.brand_adapter,
                viewGroup, false);
        BrandViewHolder brandViewHolder = new BrandViewHolder(v);
        return brandViewHolder;
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandImage, image;
        public ImageLoader.ImageContainer brandImageContainer, imageContainer;
        public TextView quantity;

        public BrandViewHolder(View brandView) {
            super(brandView);
            brandImage = (ImageView) brandView.findViewById(R.id.brand_image);
            image = (ImageView) brandView.findViewById(R.id.imageview);
            quantity = (TextView) brandView.findViewById(R.id.qty);
            brandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at tap time, so the listener follows any moves made since
                    // the holder was bound.
                    int pos = getAdapterPosition();
                    AppUtils.logMessage("TAG", " click  Shop By Brand  ");
                    // Saves the tapped brand id as the default brand filter, with an empty extra
                    // value, through AppUtils.
                    AppUtils.saveFilterPreference(context, brands.get(pos).getBrandId(),
                            ApiConfig.defaultBrandFilterKey, "");
                    SharedPreferences prefs = context.getSharedPreferences("Customerdetail",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("addresstoolkey", brands.get(pos).getAddressToolKey());
                    // commit writes synchronously, so the key is stored before the next activity
                    // starts and can read it.
                    editor.commit();
                    // Empties the shared log buffer and then sets it to this screen's source
                    // label, so it holds only "Home Shop By Brand".
                    ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());
                    ApiConfig.logBuffer.append("Home Shop By Brand");
                    // An empty premium age selects the regular model list with full model details;
                    // any other value selects the premium-brand listing.
                    if (brands.get(pos).getPremiumAge().equals("")) {
                        Intent intent = new Intent(context, ModelListActivity.class);
                        intent.putExtra("brand", "brand");
                        intent.putExtra("brand_id", brands.get(pos).getBrandId());
                        intent.putExtra("Model_id", brands.get(pos).getModelId());
                        intent.putExtra("Model_name", brands.get(pos).getModelName());
                        intent.putExtra("Amount", brands.get(pos).getAmount());
                        intent.putExtra("image_f", brands.get(pos).getImageFront());
                        intent.putExtra("image_b", brands.get(pos).getImageBack());
                        intent.putExtra("image_s", brands.get(pos).getImageSide());
                        intent.putExtra("image_u", brands.get(pos).getImageUpper());
                        intent.putExtra("short_description", brands.get(pos).getShortDescription());
                        intent.putExtra("quanity", brands.get(pos).getQuantity());
                        intent.putExtra("rear_camera", brands.get(pos).getRearCamera());
                        intent.putExtra("front_camera", brands.get(pos).getFrontCamera());
                        intent.putExtra("ram", brands.get(pos).getRam());
                        intent.putExtra("internal_memory", brands.get(pos).getInternalMemory());
                        intent.putExtra("external_memory", brands.get(pos).getExternalMemory());
                        intent.putExtra("srn", brands.get(pos).getSrn());
                        intent.putExtra("Sku", brands.get(pos).getModelId());
                        intent.putExtra("Category", brands.get(pos).getCategory());
                        // Intent extras with the same key replace earlier ones, so the activity
                        // receives "barnd" under "brand", not the "brand" value put first.
                        intent.putExtra("brand", "barnd");
                        context.startActivity(intent);
                        System.out.println("short_description : " + brands.get(pos).getCategory());
                    } else {
                        // Request body for the first page of ten results: BrandID and PremiumAge
                        // come from the item, with PageIndex 1 and PageSize 10. A JSONException is
                        // only printed, which leaves a partly filled body.
                        String url = ApiConfig.premiumBrandProductUrl;
                        JSONObject brand = new JSONObject();
                        try {
                            brand.put("BrandID", brands.get(pos).getBrandId());
                            brand.put("PremiumAge", brands.get(pos).getPremiumAge());
                            brand.put("PageIndex", 1);
                            brand.put("PageSize", 10);
                        } catch (JSONException error) {
                            error.printStackTrace();
                        }
                        Intent intent = new Intent(context, ModelListActivity.class);
                        // The "fragment" flag plus url and data extras hand the request to
                        // ModelListActivity to perform, instead of passing model details.
                        intent.putExtra("fragment", "fragment");
                        intent.putExtra("url", url);
                        intent.putExtra("data", JSONObjectInstrumentation.toString(brand));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
