/*
 * Shows notifications with a title, a message and an image, using the app logo when no image URL
 * is given. Tapping the image first records "Notification" under "addresstoolkey" in the
 * "Customerdetail" preferences. It then dispatches on the record's action code to launch a screen.
 * The context must be an Activity, because every path ends by casting it and calling finish.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BidandBuyListActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.TextRecord;
import com.example.neerajsharma.yaantra.Fragment.SuggestionFragment;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Services.MyFirebaseMessagingService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

/**
 * Notification list. Tapping a notification's image routes by its action code, then
 * finishes the hosting activity.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    ArrayList<TextRecord> items;
    public MyFirebaseMessagingService messagingService;
    SharedPreferences prefs;
    private Context context;

    public NotificationAdapter(Context context,ArrayList<TextRecord> items) {
        this.context = context;
        this.messagingService = new MyFirebaseMessagingService();
        // Opened in the constructor; the click handler opens the same file again to get its
        // editor.
        this.prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {

       holder.titleText.setText(items.get(position).getTitle());
       holder.messageText.setText(items.get(position).getMessage());
       String path = items.get(position).getImageUrl();

        // TextUtils.isEmpty treats both null and "" as no image, so either one shows ic_logo_200.
        if (!TextUtils.isEmpty(path)) {
            AppUtils.loadImage(context, holder.offerImage, path);
        }else {
            holder.offerImage.setImageResource(R.drawable.ic_logo_200);
        }
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationViewHolder holder = new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_adapter,parent,false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView messageText;
        public ImageView offerImage;
        public Button removeButton;
        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView)itemView.findViewById(R.id.title);
            this.messageText = (TextView)itemView.findViewById(R.id.mesage);
            this.offerImage = (ImageView)itemView.findViewById(R.id.offerzoneImage);
            this.removeButton = (Button)itemView.findViewById(R.id.removeBtn);

            offerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at tap time, so it reflects the row's current place in
                    // the list.
                    int position = getAdapterPosition();
                    SharedPreferences.Editor editor = getContext(NotificationAdapter.this).getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
                    editor.putString("addresstoolkey", "Notification");
                    // commit() writes synchronously, so the value is saved before the next screen
                    // starts or this one finishes.
                    editor.commit();
                    // A null action starts nothing and only finishes the activity.
                    if (items.get(position).getAction()==null){
                        ((Activity)getContext(NotificationAdapter.this)).finish();
                        return;
                    }
                    // Action codes: 1 and 10 open MainActivity, 2 opens the model list for the
                    // notification's category, and 3 opens the model list for its brandId. 4 opens the
                    // configuration for its sku, 5 the suggestion screen, and 6 a price range. 7
                    // shows deals, 8 opens bid-and-buy, and 9 only closes. Unknown codes also
                    // close, since the handler finishes the activity after every non-null code.
                    if(items.get(position).getAction().equals("1")){
                        // The codes are checked with separate ifs rather than else-if, but equals
                        // compares whole strings, so at most one matches and "10" is never taken
                        // for "1".
                        Intent intent = new Intent(getContext(NotificationAdapter.this),MainActivity.class);
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    if(items.get(position).getAction().equals("2")) {
                        Intent intent = new Intent(getContext(NotificationAdapter.this), ModelListActivity.class);
                        String cat =  items.get(position).getCategory();
                        // category must not be null. "PreOwned" is sent as "Resale". The category is
                        // used as both the key and the value of the extra, so "Resale" maps to
                        // "Resale".
                        if(cat.equals("PreOwned"))
                        {
                            cat = "Resale";
                        }else
                        {
                            cat = items.get(position).getCategory();
                        }

                        intent.putExtra(cat, cat);
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }

                    if(items.get(position).getAction().equals("3")) {
                        Intent intent = new Intent(getContext(NotificationAdapter.this), ModelListActivity.class);
                        // The brand filter is signalled by the marker extra "brand", with the
                        // brand id and a Category of "0" passed alongside it.
                        intent.putExtra("brand", "brand");
                        intent.putExtra("brand_id", items.get(position).getBrandId());
                        intent.putExtra("Category", "0");
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    if(items.get(position).getAction().equals("4")) {

                        // Opening by SKU is handed to ApiRequests, with an empty string as the
                        // last argument.
                        ApiRequests.openProductBySku(getContext(NotificationAdapter.this),items.get(position).getSku(),"");
                    }
                    if(items.get(position).getAction().equals("5")) {

                        // showFragment is called, with the title "Suggestion" and null as its last
                        // argument, on a MenuBarFrgmentActivity created with new, before that
                        // activity is started.
                        SuggestionFragment suggestionFragment = new SuggestionFragment();
                        MenuBarFrgmentActivity menuBarFragment = new MenuBarFrgmentActivity();
                        Intent intent = new Intent(getContext(NotificationAdapter.this),MenuBarFrgmentActivity.class);
                        menuBarFragment.showFragment(suggestionFragment,"Suggestion",null);
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    if(items.get(position).getAction().equals("6")) {
                        Intent intent = new Intent(getContext(NotificationAdapter.this), ModelListActivity.class);
                        // Opens the subCategory with the price range running from fromPrice to toPrice.
                        intent.putExtra("subcategory",items.get(position).getSubCategory());
                        // The "pricerange" extra is a marker whose value repeats its key.
                        intent.putExtra("pricerange","pricerange");
                        intent.putExtra("fromprice",items.get(position).getFromPrice());
                        intent.putExtra("toprice",items.get(position).getToPrice());
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    if(items.get(position).getAction().equals("7")) {
                        Intent intent = new Intent(getContext(NotificationAdapter.this), ModelListActivity.class);
                        // Deals are requested through the "deal" extra with the value "i".
                        intent.putExtra("deal","i");
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    if(items.get(position).getAction().equals("8")) {
                        Intent intent = new Intent(getContext(NotificationAdapter.this), BidandBuyListActivity.class);
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    // Code 9 starts nothing; finish is called here and again by the final call
                    // below.
                    if(items.get(position).getAction().equals("9"))
                    {
                        ((Activity)getContext(NotificationAdapter.this)).finish();
                    }
                    if(items.get(position).getAction().equals("10")) {
                        Intent intent = new Intent(getContext(NotificationAdapter.this), MainActivity.class);
                        getContext(NotificationAdapter.this).startActivity(intent);
                    }
                    ((Activity)getContext(NotificationAdapter.this)).finish();
                }
            });
        }
    }

    /**
     * Static accessor for the adapter's context, used throughout the click handler.
     */
    static Context getContext(NotificationAdapter BarnadAdapter) {
        return BarnadAdapter.context;
    }
}
