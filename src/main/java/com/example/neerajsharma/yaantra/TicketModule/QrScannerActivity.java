package com.example.neerajsharma.yaantra.TicketModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Scans a device's IMEI code for GenerateTicketActivity and hands it back as the result extra
 * "code". The camera that reads the code is a device: here a plain stand-in, the field stands for
 * what the camera reads and the scan button hands that code back. The close button leaves without
 * a code.
 */
public class QrScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        EditText codeView = (EditText) findViewById(R.id.edt_scanned_code);
        findViewById(R.id.btn_scanner_close).setOnClickListener(new QrScannerCloseListener(this));
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(QrScannerActivity.this, "No code read", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("code", code));
                finish();
            }
        });
    }
}
