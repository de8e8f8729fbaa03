/*
 * Shows brand tiles in a RecyclerView and fetches deal offers when one is tapped. Binding loads
 * each tile image through the shared Volley ImageLoader. An entry with an empty category id
 * becomes a View All tile with no image. A tap sends the item's DealTypeId as JSON to ApiService,
 * along with its category id. The JSON reply is parsed into OrderForm objects, and
 * ApiRequests.handleLandingPage then gets the first offer's values plus the whole list.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DataType.OrderForm;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBrandAdapter extends RecyclerView.Adapter<ShopBrandAdapter.BrandViewHolder> {
    public ArrayList<ItemDetails> items;
    public Context context;
    private ImageLoader imageLoader;
    private String categoryName;

    public ShopBrandAdapter(Context context, ArrayList<ItemDetails> items, String categoryName) {
        this.items = items;
        this.context = context;
        this.categoryName = categoryName;
        // One loader is fetched in the constructor and shared by all holders.
        imageLoader = RequestManager.getInstance(context).getImageLoader();
    }


    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        // Recycled holders may still have a load in flight for their old item, so it is cancelled
        // before the new request is started.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // The image request starts before the View All check, so even a View All tile loads a URL;
        // the image is then hidden with GONE.
        holder.imageContainer = imageLoader.get(items.get(position).getImageUrl(),
                ImageLoader.getImageListener(holder.image, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
        // getCategoryId must be non-null for each item, since equals is called on it.
        if (items.get(position).getCategoryId().equals("")){

            holder.image.setVisibility(View.GONE);
            holder.name.setText("View All");

        }else{

            holder.image.setVisibility(View.VISIBLE);
            holder.name.setText(items.get(position).getName());
        }



    }

    @Override
    public ShopBrandAdapter.BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shop_brand_adapter, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Instrumented
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public ArrayList<OrderForm> offers;
        public ImageLoader.ImageContainer imageContainer;
        /**
         * Each holder makes its own loading dialog from the adapter's context, so that context
         * must be able to show dialogs.
         */
        public LoadingDialog progressDialog = new LoadingDialog(context);
        public SharedPreferences prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);

        public BrandViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageview);
            name = (TextView) view.findViewById(R.id.product_name);
            offers = new ArrayList<>();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A JSONException only prints a stack trace, and the request still goes out
                    // with whatever the object holds.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("DealTypeId", getOuter().items.get(getAdapterPosition()).getDealTypeId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The shared log buffer is emptied and then set to this screen's label before
                    // the request, so it only ever carries the latest source.
                    ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());
                    ApiConfig.logBuffer.append("Home Shop By Brand");
                    fetchOffers(getOuter().items.get(getAdapterPosition()).getCategoryId(), JSONObjectInstrumentation.toString(object));

                }
            });
        }

        /**
         * The dialog stays up until transform runs, and it is dismissed first thing there, whether
         * or not parsing succeeds.
         */
        public void fetchOffers(String categoryId, String requestBody) {
            progressDialog.show();
            // The empty String array is passed on as the task's execute arguments.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(categoryId, requestBody, new ValueHandler<String>() {
                @Override
                public String transform(String response) {
                    progressDialog.dismiss();
                    try {
                        // Any non-array reply, or a required key missing from an element, throws
                        // JSONException. That is caught below, so no landing page opens.
                        JSONArray array = new JSONArray(response);
                        // offers is cleared before parsing, so a second tap on the same holder
                        // does not add to the first reply's list.
                        offers.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // A null OfferID in any element stops parsing there. Offers already
                            // added stay in the list, but handleLandingPage is not called.
                            if (jsonObject.isNull("OfferID")) {
                                return response;
                            }

                            // OrderForm is used as a carrier: OfferID goes into deliveryTime,
                            // FromPrice into phone, ToPrice into email, Flag into quantity, and
                            // the others go into the setters named beside them.
                            OrderForm offer = new OrderForm();
                            // The coupon code holds the element's index as text, for example 0 for
                            // the first offer.
                            offer.setCouponCode(String.valueOf(i));
                            offer.setDeliveryTime(jsonObject.getString("OfferID"));
                            offer.setDeliveryDate(jsonObject.getString("ImageURl"));
                            offer.setPhone(jsonObject.getString("FromPrice"));
                            offer.setEmail(jsonObject.getString("ToPrice"));
                            offer.setAddress(jsonObject.getString("Category"));
                            offer.setCity(jsonObject.getString("SubCategory"));
                            // Keys from here on are optional: a JSON null becomes an empty string.
                            // A key that is absent still throws from getString.
                            offer.setTotalAmount(jsonObject.isNull("BrandId") ? "" : jsonObject.getString("BrandId"));
                            offer.setDiscount(jsonObject.isNull("SKU") ? "" : jsonObject.getString("SKU"));
                            offer.setShippingCharge(jsonObject.isNull("StartDate") ? "" : jsonObject.getString("StartDate"));
                            offer.setPaymentMode(jsonObject.isNull("StartTime") ? "" : jsonObject.getString("StartTime"));
                            offer.setTax(jsonObject.isNull("EndDate") ? "" : jsonObject.getString("EndDate"));
                            offer.setGrandTotal(jsonObject.isNull("EndTime") ? "" : jsonObject.getString("EndTime"));
                            offer.setLandmark(jsonObject.isNull("PageName") ? "" : jsonObject.getString("PageName"));
                            offer.setPincode(jsonObject.isNull("BSKU") ? "" : jsonObject.getString("BSKU"));
                            offer.setQuantity(jsonObject.isNull("Flag") ? "" : jsonObject.getString("Flag"));
                            offer.setNote(jsonObject.isNull("BannerId") ? "" : jsonObject.getString("BannerId"));
                            offer.setState(jsonObject.isNull("HTMLPAGE") ? "" : jsonObject.getString("HTMLPAGE"));
                            offers.add(offer);
                        }

                        // An empty array returns without opening anything.
                        if (offers.isEmpty()) {
                            return response;
                        }

                        // Only the first offer's id, price range and flag are passed on singly;
                        // the whole list goes in as offers.
                        String offerId = offers.get(0).getDeliveryTime();
                        String fromPrice = offers.get(0).getPhone();
                        String toPrice = offers.get(0).getEmail();
                        String quantity = offers.get(0).getQuantity();
                        // The 0 passed here is a fixed value and does not come from the reply.
                        ApiRequests.handleLandingPage(getOuter().context,offerId, fromPrice,toPrice,0,quantity,offers,getCategoryName(getOuter()));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw reply is returned unchanged in every path.
                    return response;
                }

                @Override
                public void accept(String response) {

                }
            }), new String[0]);
        }



        /**
         * Lets the click listener and the response callback reach the adapter's items, context and
         * category name.
         */
        final ShopBrandAdapter getOuter() {
            return ShopBrandAdapter.this;
        }
    }

    static String getCategoryName(ShopBrandAdapter instance) {
        return instance.categoryName;
    }
}
