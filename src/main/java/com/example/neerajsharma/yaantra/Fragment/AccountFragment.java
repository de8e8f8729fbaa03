/*
 * Sends the registration id to two endpoints: one reply names the signed-in shop and may name a
 * background image, and the other holds the wallet. showWallet turns the wallet reply into a
 * transaction list and three summary rows, adding up credits and debits itself while taking the
 * balance as sent. The views are found once in onCreateView and kept in fields so the reply
 * handlers can reach them later.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.WalletAdapter;
import com.example.neerajsharma.yaantra.Adapter.WalletTransactionAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.CatalogItem;
import com.example.neerajsharma.yaantra.DataType.WalletTransaction;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * "My Account": who is signed in, the wallet's balance with its credits and debits, and the
 * wallet's transactions, each opening its detail.
 */
public class AccountFragment extends Fragment {
    /**
     * Visible to the whole package, and the fragment itself is handed to AccountBackgroundLoader
     * along with the image address.
     */
    View backgroundView;
    private TextView nameText;
    private RecyclerView walletSummary, transactionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        backgroundView = view.findViewById(R.id.account_background);
        nameText = view.findViewById(R.id.account_name);
        walletSummary = view.findViewById(R.id.account_wallet_summary);
        transactionList = view.findViewById(R.id.account_transactions);
        walletSummary.setLayoutManager(new LinearLayoutManager(getContext()));
        transactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", SectionFragment.registration(requireContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.loginRegistrationUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        try {
                            JSONObject c = new JSONObject(reply);
                            // ShopName X with RegistrationNo 42 reads "X (42)"; without
                            // RegistrationNo, the sign-in prompt shows instead.
                            nameText.setText(c.has("RegistrationNo") ? c.optString("ShopName") + " (" + c.optString("RegistrationNo") + ")"
                                    : "Sign in to see your account");
                            if (c.has("BackgroundImage")) {
                                // The image path from the reply is appended to
                                // ApiConfig.pendingValue to form the address.
                                new AccountBackgroundLoader(AccountFragment.this).execute(ApiConfig.pendingValue + c.optString("BackgroundImage"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON object gets the same prompt as one
                            // without RegistrationNo.
                            nameText.setText("Sign in to see your account");
                        }
                        return reply;
                    }
                }));
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.walletBalanceUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        showWallet(reply);
                        return reply;
                    }
                }));
        return view;
    }

    private void showWallet(String reply) {
        ArrayList<WalletTransaction> transactions = new ArrayList<>();
        ArrayList<CatalogItem> summary = new ArrayList<>();
        // Both totals are longs summed from each transaction's Amount; optLong adds 0 for an
        // Amount that is not a number.
        long credited = 0, debited = 0;
        try {
            JSONObject wallet = new JSONObject(reply);
            JSONArray array = wallet.getJSONArray("Transactions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                WalletTransaction t = new WalletTransaction();
                t.setTransactionId(o.optString("TransactionId"));
                t.setType(o.optString("Type"));
                t.setAmount(o.optString("Amount"));
                t.setDate(o.optString("Date"));
                t.setOrderId(o.optString("OrderId"));
                t.setOrderDate(o.optString("OrderDate"));
                t.setDeliveryDate(o.optString("DeliveryDate"));
                t.setLastAmount(o.optString("LastAmount"));
                t.setCurrentAmount(o.optString("CurrentAmount"));
                t.setDescription(o.optString("Description"));
                transactions.add(t);
                // Only a Type of exactly "Credit" counts as a credit; any other type, including an
                // empty one, is added to debits. For example, Credit 100 and Debit 40 give
                // Credited ₹ 100 and Debited ₹ 40.
                if (t.getType().equals("Credit")) {
                    credited += o.optLong("Amount");
                } else {
                    debited += o.optLong("Amount");
                }
            }
            // The summary rows are added only after every transaction has parsed, so a reply
            // without a Transactions array, or with a bad element, shows no summary, while
            // transactions read before the failure still show.
            summary.add(walletRow("Yaantra Pay balance", "₹ " + wallet.optString("Balance"), "Usable", "#2E7D32"));
            summary.add(walletRow("Credited", "₹ " + credited, "", "#FFFFFF"));
            summary.add(walletRow("Debited", "₹ " + debited, "", "#FFFFFF"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply can arrive after the fragment has left its activity; then getContext is null and
        // nothing is drawn.
        if (getContext() == null) {
            return;
        }
        walletSummary.setAdapter(new WalletAdapter(getContext(), summary));
        transactionList.setAdapter(new WalletTransactionAdapter(getContext(), transactions));
    }

    /**
     * Packs a summary row into CatalogItem's fields: category holds the heading, image the amount
     * text, brand the badge, description the badge colour and name the icon address.
     */
    private static CatalogItem walletRow(String heading, String amount, String badge, String badgeColour) {
        CatalogItem row = new CatalogItem();
        row.setCategory(heading);
        row.setImage(amount);
        row.setBrand(badge);
        row.setDescription(badgeColour);
        row.setName(ApiConfig.pendingValue + "wallet.png");
        return row;
    }

    /**
     * Downloads the image at the given address; a failed download gives null.
     */
    class BitmapLoadTask extends SectionFragment.ImageTask {
    }
}
