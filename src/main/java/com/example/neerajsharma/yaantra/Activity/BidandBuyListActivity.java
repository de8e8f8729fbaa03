/*
 * Runs in two modes, chosen by whether the intent carries lotId. Without it, the same bid endpoint
 * is called with an empty LotId, and its rows become lot summaries for BidLotAdapter. With it, the
 * reply is parsed into the lot's items for BidAdapter, and the first row's LastBid feeds the
 * header. In lot mode the lastBid field links the steps: load refreshes it, placeBid passes it to
 * the dialog and reloads when the dialog closes, and buyLot forwards it, or the base price, to the
 * payment page.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BidAdapter;
import com.example.neerajsharma.yaantra.Adapter.BidLotAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.BidDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Bid and buy. Opened plainly (ApiRequests.handleLandingPage for landing "2", a notification) it
 * lists the lots (BidLotAdapter); opened by a lot (extras lotId, lotName, totalPrices,
 * discountprices, bidid) it lists that lot's items (BidAdapter) under a header with the lot's
 * prices and last bid, from where a bid is placed (BidDialog) or the lot bought.
 */
public class BidandBuyListActivity extends AppCompatActivity {
    /**
     * Static so other code can reach the header of the screen in front; onResume and onDestroy
     * keep it pointed at the live instance.
     */
    public static LinearLayout headerLayout;
    private SharedPreferences prefs;
    private RecyclerView list;
    private TextView lastBidView;
    /**
     * lastBid stays empty until a lot-mode reply arrives, so a purchase before that uses the base
     * price.
     */
    private String lotId, lastBid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidand_buy_list);
        prefs = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        headerLayout = (LinearLayout) findViewById(R.id.bid_header);
        lastBidView = (TextView) findViewById(R.id.bid_last_bid);
        list = (RecyclerView) findViewById(R.id.bid_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addOnScrollListener(new ScrollListener(this));
        findViewById(R.id.bid_back).setOnClickListener(new BackClickListener(this));
        lotId = getIntent().getStringExtra("lotId");
        TextView titleView = (TextView) findViewById(R.id.bid_buy_activity_title);
        // In list mode there is no single lot, so the bid and buy buttons are hidden.
        if (lotId == null) {
            // Callers save the screen title under "addresstoolkey" just before starting it.
            titleView.setText(prefs.getString("addresstoolkey", ""));
            findViewById(R.id.bid_lot_actions).setVisibility(View.GONE);
        } else {
            titleView.setText(getIntent().getStringExtra("lotName"));
            ((TextView) findViewById(R.id.bid_lot_prices)).setText("Total : " + getIntent().getStringExtra("totalPrices")
                    + "   Base price : " + getIntent().getStringExtra("discountprices"));
            findViewById(R.id.bid_place).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeBid();
                }
            });
            findViewById(R.id.bid_buy_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyLot();
                }
            });
        }
        // Loaded only here and after the bid dialog closes, so returning from the payment page
        // does not refresh the list.
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-pointing on every resume makes the static field follow whichever instance came to the
        // front last.
        headerLayout = (LinearLayout) findViewById(R.id.bid_header);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance's header, so destroying an older screen
        // leaves a newer one's header in place.
        if (headerLayout == findViewById(R.id.bid_header)) {
            headerLayout = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the lots, or the lot's items with its last bid.
     */
    private void load() {
        JSONObject body = new JSONObject();
        try {
            // An empty LotId asks for the list of lots; otherwise the lot's own id is sent.
            body.put("RegId", prefs.getString("registrationKey", "")).put("LotId", lotId == null ? "" : lotId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.bidLotsUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONArray rows = new JSONArray(reply);
                    if (lotId != null) {
                        // An empty reply in lot mode counts as no bids: lastBid becomes "" and the
                        // header reads "No bids yet".
                        lastBid = rows.length() == 0 ? "" : rows.getJSONObject(0).optString("LastBid");
                        lastBidView.setText(lastBid.isEmpty() ? "No bids yet" : "Last bid : " + lastBid);
                        // The whole reply goes to the product parser, so the same rows feed both
                        // the last bid and the item list.
                        list.setAdapter(new BidAdapter(new ProductJsonParser().parseProducts(reply), BidandBuyListActivity.this));
                        return;
                    }
                    ArrayList<ItemDetails> lots = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        ItemDetails lot = new ItemDetails();
                        lot.setLotId(row.optString("LotId"));
                        lot.setBidId(row.optString("BidID"));
                        lot.setLotName(row.optString("Name"));
                        lot.setLotModelName(row.optString("ModelName"));
                        lot.setLotQuantity(row.optString("Quantity"));
                        lot.setTotalAmount(row.optString("TotalPrice"));
                        lot.setDiscountAmount(row.optString("DiscountPrice"));
                        lot.setDiscountPercent(row.optString("DiscountPercent"));
                        lot.setImageUrl(row.optString("ImageURl"));
                        lots.add(lot);
                    }
                    // In list mode this view shows a count instead; three rows give "3 lots open
                    // for bids".
                    lastBidView.setText(lots.size() + " lots open for bids");
                    list.setAdapter(new BidLotAdapter(lots, BidandBuyListActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Opens the bid dialog on this lot; its last bid shows again once the dialog closes.
     */
    private void placeBid() {
        // The dialog gets the lot's base price from the "discountprices" extra.
        BidDialog dialog = new BidDialog(this, prefs.getString("registrationKey", ""), getIntent().getStringExtra("bidid"),
                getIntent().getStringExtra("discountprices"), lotId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Reloading refreshes lastBid, so the header and any later purchase use a bid just
                // placed.
                load();
            }
        });
        dialog.show();
        dialog.showDetails(getIntent().getStringExtra("lotName"), getIntent().getStringExtra("totalPrices"),
                getIntent().getStringExtra("discountprices"), lastBid);
    }

    /**
     * Buys the lot at its current price: its last bid, or its base price.
     */
    private void buyLot() {
        Intent intent = new Intent(this, BidAndBuyPaymentPage.class);
        intent.putExtra("bidid", getIntent().getStringExtra("bidid"));
        intent.putExtra("lotId", lotId);
        intent.putExtra("lotName", getIntent().getStringExtra("lotName"));
        // For example, a lastBid of "5200" sends "5200"; with no bids, the "discountprices" extra
        // goes instead.
        intent.putExtra("amount", lastBid.isEmpty() ? getIntent().getStringExtra("discountprices") : lastBid);
        startActivity(intent);
    }
}
