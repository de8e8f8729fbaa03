/*
 * Displays the details of one wallet transaction from string extras, with no server call. Each
 * extra is written straight into its TextView, with the sign and wording chosen from wallet_type.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * One wallet transaction, from the extras WalletTransactionAdapter puts.
 */
public class IndividualAllTransaction extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_all_transaction);
        Intent intent = getIntent();
        // The match is exact and case-sensitive: only "Debit" gives a minus sign and "Debited",
        // and any other value, including a missing one, shows as a credit.
        String type = intent.getStringExtra("wallet_type");
        ((TextView) findViewById(R.id.transaction_amount)).setText(("Debit".equals(type) ? "- ₹ " : "+ ₹ ") + intent.getStringExtra("wallet_point"));
        ((TextView) findViewById(R.id.transaction_type)).setText("Yaantra Pay " + ("Debit".equals(type) ? "Debited" : "Credited"));
        ((TextView) findViewById(R.id.transaction_date)).setText("Date : " + intent.getStringExtra("wallet_date"));
        // The order line is left blank when this extra is missing or empty. The balance line that
        // follows shows the previous amount, then the current one.
        String orderId = intent.getStringExtra("wallet_order_id");
        ((TextView) findViewById(R.id.transaction_order)).setText(orderId == null || orderId.isEmpty() ? "" : "Order Id : " + orderId);
        ((TextView) findViewById(R.id.transaction_balance)).setText("Balance : ₹ " + intent.getStringExtra("wallet_lastamount")
                + " → ₹ " + intent.getStringExtra("wallet_currentamount"));
        ((TextView) findViewById(R.id.transaction_description)).setText(intent.getStringExtra("wallet_description"));
    }
}
