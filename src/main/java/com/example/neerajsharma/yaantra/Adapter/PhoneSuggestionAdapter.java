/*
 * Shows suggested phones as a name plus an optional image. A tap on a row saves the product name
 * in the "Customerdetail" preferences and sets ApiConfig.bidStatus to it. It then replaces
 * ApiConfig.logBuffer with the text of CoverFragment.sourceView. Finally it opens
 * ModelListActivity with CoverFragment.modelListUrl and a JSON request for the first page of ten
 * models of that TypeId. Those CoverFragment static fields must be set before any tap.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.CoverFragment;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSuggestionAdapter extends RecyclerView.Adapter<PhoneSuggestionAdapter.ProductViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> products;

    @Instrumented
    class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView productName;

        public ProductViewHolder(View view) {
            super(view);
            this.productImage = (ImageView) view.findViewById(R.id.imageview);
            this.productName = (TextView) view.findViewById(R.id.product_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The TypeId comes from the row at getAdapterPosition() when the tap happens, not from the
                    // position the holder was bound with.
                    ProductViewHolder.this.openModelList(PhoneSuggestionAdapter.this.products.get(getAdapterPosition()).getTypeId());
                }
            });
        }

        /**
         * Reads getAdapterPosition() again for the name, so both the TypeId and the name come from
         * the row position at tap time.
         */
        public void openModelList(String TypeId) {
            // commit() writes synchronously, so the name is stored before
            // the next activity starts.
            SharedPreferences.Editor edit = PhoneSuggestionAdapter.this.context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
            edit.putString("addresstoolkey", PhoneSuggestionAdapter.this.products.get(getAdapterPosition()).getProductName());
            edit.commit();
            // Overwritten again by DeviceReportAdapter.addToCart, which copies logBuffer into
            // bidStatus.
            ApiConfig.bidStatus =PhoneSuggestionAdapter.this.products.get(getAdapterPosition()).getProductName() ;
            // Clearing before appending leaves the buffer holding only the current source text,
            // which addToCart later sends as UtmSource.
            ApiConfig.logBuffer.delete(0, ApiConfig.logBuffer.length());
            ApiConfig.logBuffer.append(CoverFragment.sourceView.getText().toString());
            String str = CoverFragment.modelListUrl;
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("TypeId", TypeId);
                jSONObject.put("Type", "Price");
                // Asks for page 1 with page size 10.
                jSONObject.put("PageIndex", 1);
                jSONObject.put("PageSize", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(PhoneSuggestionAdapter.this.context, ModelListActivity.class);
            // The list screen receives the URL and the request body as the "url" and "data" string
            // extras.
            intent.putExtra("fragment", "fragment");
            intent.putExtra("url", str);
            intent.putExtra("data", JSONObjectInstrumentation.toString(jSONObject));
            PhoneSuggestionAdapter.this.context.startActivity(intent);
        }
    }

    public PhoneSuggestionAdapter(Context context2, ArrayList<ItemDetails> arrayList) {
        this.context = context2;
        this.products = arrayList;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder mViewHolder, int i) {
        mViewHolder.productName.setText(this.products.get(i).getProductName());
        // An image loads only for a non-empty path; otherwise the ImageView keeps whatever it
        // showed before, including content from a recycled row.
        if (!TextUtils.isEmpty(this.products.get(i).getProductImage())) {
            AppUtils.loadImage(this.context, mViewHolder.productImage, this.products.get(i).getProductImage());
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phone_you_may_like_adapter, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }
}
