/*
 * Captures one camera thumbnail and uploads it for an order's complaint photo slot. The take-photo
 * button starts the camera, and onActivityResult keeps and previews the returned Bitmap. The send
 * button runs upload, which posts the order number, registration id and slot with the photo
 * through ApiRequests.uploadBitmap. On success the returned file name goes to the matching static
 * path in OrderViewActivity. The same Bitmap is set on the matching static ImageView in
 * ProductAdapter, and the page closes.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.Adapter.ProductAdapter;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a photo for a complaint about an order item and uploads it to the server. The extras
 * from ProductAdapter: "Name" (the order number), "Registration_no" and "no", the photo slot 1 or
 * 2, whose ImageView and OrderViewActivity path the upload fills.
 */
public class ImageUploadServer extends AppCompatActivity {
    /**
     * Request code for the camera; only a result under this code is taken as the photo.
     */
    private static final int TAKE_PHOTO = 1;
    /**
     * Null until a capture succeeds; a later capture replaces it.
     */
    private Bitmap photo;
    private ImageView preview;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload_server);
        preview = findViewById(R.id.upload_preview);
        statusText = findViewById(R.id.upload_status);
        ((TextView) findViewById(R.id.upload_title)).setText("Photo " + getIntent().getStringExtra("no")
                + " for order " + getIntent().getStringExtra("Name"));
        findViewById(R.id.upload_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            }
        });
        findViewById(R.id.upload_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture fails the RESULT_OK check, so the previous photo and preview stay as
        // they were.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            photo = (Bitmap) data.getExtras().get("data");
            preview.setImageBitmap(photo);
        }
    }

    private void upload() {
        // Nothing is sent until a photo exists; the toast asks for one and the page stays open.
        if (photo == null) {
            Toast.makeText(this, "Take a photo first", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("OrderNo", getIntent().getStringExtra("Name"));
            data.put("RegId", getIntent().getStringExtra("Registration_no"));
            data.put("ImageNo", getIntent().getStringExtra("no"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusText.setText("Uploading...");
        ApiRequests.uploadBitmap(this, data.toString(), photo, new StringTransformer() {
            @Override
            public String transform(String fileName) {
                // Only the exact string "2" selects the second slot; "1", any other value or a
                // missing extra fills the first.
                if ("2".equals(getIntent().getStringExtra("no"))) {
                    OrderViewActivity.secondImagePath = fileName;
                    ProductAdapter.secondImageView.setImageBitmap(photo);
                } else {
                    OrderViewActivity.firstImagePath = fileName;
                    ProductAdapter.firstImageView.setImageBitmap(photo);
                }
                Toast.makeText(ImageUploadServer.this, "Photo uploaded", Toast.LENGTH_SHORT).show();
                // The page closes only after a successful upload; until then the status reads
                // Uploading...
                finish();
                return fileName;
            }
        });
    }
}
