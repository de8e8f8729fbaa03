/*
 * Shows deal tiles with an image, a name and a "Starting From" price. A tap posts the tile's
 * DealTypeId to the URL held in the tile's offer key. The JSON array that comes back is parsed
 * into OrderForm records, which go to ApiRequests.handleLandingPage. Each view holder owns a
 * LoadingDialog; loadOffers shows it before the request and transform dismisses it when the
 * response is handled. The request is an ApiService.ServiceRequest run as an AsyncTask through New
 * Relic's AsyncTaskInstrumentation. Its transform callback does all the work, and accept is empty.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DataType.OrderForm;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pro8WayAdapter extends RecyclerView.Adapter<Pro8WayAdapter.Pro8WayViewHolder> {
    public ArrayList<ItemDetails> items;
    public Context context;

    public Pro8WayAdapter(Context context, ArrayList<ItemDetails> items) {

        this.items = items;
        this.context = context;
    }

    @Override
    public Pro8WayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pro8way_adapter, parent, false);
        return new Pro8WayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Pro8WayViewHolder holder, int position) {
        // TextUtils.isEmpty is true for both null and "", so either case gets the no-brand icon
        // instead of a load.
        if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
            AppUtils.loadImage(context, holder.imageView, items.get(position).getImageUrl());
        } else {
            holder.imageView.setImageResource(R.drawable.ic_no_brand);
        }
        holder.productName.setText(items.get(position).getItemName());
        holder.productPrice.setText("Starting From \u20b9 "+ items.get(position).getFromPrice() + "/-");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Instrumented
    class Pro8WayViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView productName;
        public TextView productPrice;
        public ArrayList<OrderForm> offers;
        /**
         * Field initializers run during construction and use the outer adapter's context, which
         * its constructor has already set before any holder is created.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(context);
        public SharedPreferences preferences = context.getSharedPreferences("Customerdetail",
                Context.MODE_PRIVATE);

        public Pro8WayViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            productName = itemView.findViewById(R.id.product_name);
            productPrice = itemView.findViewById(R.id.product_price);
            offers = new ArrayList<OrderForm>();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If put throws, the exception is only printed and the request still goes out
                    // with the body "{}".
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("DealTypeId",items.get(getAdapterPosition()).getDealTypeId());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The tapped item's offer key is used as the request URL, and the DealTypeId
                    // JSON is the post body.
                    loadOffers(items.get(getAdapterPosition()).getOfferKey(), JSONObjectInstrumentation.toString(jsonObject));
                }
            });
        }

        /**
         * The dialog is shown before the request starts; transform is the only place it is
         * dismissed. new String[0] passes no execute arguments, because the URL and body already
         * travel in the ServiceRequest constructor.
         */
        public void loadOffers(String url,String postparams) {
            loadingDialog.show();
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, postparams, new ValueHandler<String>() {
                @Override
                public void accept(String s) {

                }

                @Override
                public String transform(String o) {
                    // Dismissed first, so the dialog goes away even when parsing then fails.
                    loadingDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(o);
                        // Holds only the offers of this response.
                        offers = new ArrayList<OrderForm>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // A null or missing OfferID in any entry ends parsing and returns the
                            // raw response without calling handleLandingPage; entries parsed
                            // before it stay in offers.
                            if (object.isNull("OfferID")) {
                                return o;
                            }
                            OrderForm order = new OrderForm();
                            // OrderForm fields serve as general slots: coupon code holds the entry
                            // index, delivery time the OfferID, delivery date the image URL, tax
                            // FromPrice, email ToPrice, address Category and city SubCategory.
                            // getString throws when one of these keys is absent, which skips the
                            // handoff through the catch below.
                            order.setCouponCode(String.valueOf(i));
                            order.setDeliveryTime(object.getString("OfferID"));
                            order.setDeliveryDate(object.getString("ImageURl"));
                            order.setTax(object.getString("FromPrice"));
                            order.setEmail(object.getString("ToPrice"));
                            order.setAddress(object.getString("Category"));
                            order.setCity(object.getString("SubCategory"));
                            // The optional keys fall back to "" when null or absent, since isNull
                            // is true in both cases.
                            order.setTotalAmount(object.isNull("BrandId") ? "" : object.getString("BrandId"));
                            order.setDiscount(object.isNull("SKU") ? "" : object.getString("SKU"));
                            order.setShippingCharge(object.isNull("StartDate") ? "" : object.getString("StartDate"));
                            order.setPaymentMode(object.isNull("StartTime") ? "" : object.getString("StartTime"));
                            order.setEndDate(object.isNull("EndDate") ? "" : object.getString("EndDate"));
                            order.setGrandTotal(object.isNull("EndTime") ? "" : object.getString("EndTime"));
                            order.setLandmark(object.isNull("PageName") ? "" : object.getString("PageName"));
                            order.setPincode(object.isNull("BSKU") ? "" : object.getString("BSKU"));
                            order.setQuantity(object.isNull("Flag") ? "" : object.getString("Flag"));
                            order.setNote(object.isNull("BannerId") ? "" : object.getString("BannerId"));
                            order.setMessage(object.isNull("HTMLPAGE") ? "" : object.getString("HTMLPAGE"));
                            offers.add(order);

                        }
                        // An empty array yields no offers, so nothing is opened.
                        if (offers.isEmpty()) {
                            return o;
                        }
                        // Arguments come from the first offer: its OfferID (delivery time), its
                        // phone (setPhone is not called here), its ToPrice (email), a literal 0,
                        // its Flag (quantity), the whole list, and its HTMLPAGE (message).
                        ApiRequests.handleLandingPage(context, offers.get(0).getDeliveryTime(),
                                offers.get(0).getPhone(),
                                offers.get(0).getEmail(),
                                0,
                                offers.get(0).getQuantity(),
                                offers,
                                offers.get(0).getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw response is returned in every path, whether or not parsing
                    // succeeded.
                    return o;
                }
            }), new String[0]);

        }
    }
}
