/*
 * Lists the KYC document types returned by docTypeUrl and uploads one chosen document with its
 * number and photo. The DocumentAdapter row reports each edit or upload tap through
 * onDocumentAction. That method records the chosen row, its typed number and its message TextView,
 * and starts the camera when the tap came from an upload button. onActivityResult keeps the
 * returned thumbnail in photo. uploadDocument then checks the number and photo before posting them
 * with ApiRequests.uploadBitmap. A photo belongs to the row chosen when it was taken, and
 * switching rows discards it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.DocumentAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.RankedTitleItem;
import com.example.neerajsharma.yaantra.DialogBox.KycPopupDialog;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * KYC documents: the types the server asks for; one is chosen, its number typed, its photo taken
 * with the row's upload button, and Submit uploads it.
 */
public class DocumentUploadActivity extends AppCompatActivity implements DocumentAdapter.DocumentCallback {
    /**
     * Request code for the camera; onActivityResult accepts a photo only under this code.
     */
    private static final int TAKE_PHOTO = 2;
    /**
     * The document list as the adapter last reported it; null until a document is chosen.
     */
    List<RankedTitleItem> documentList;
    /**
     * The number typed in the chosen row and that row's position; both are overwritten on every
     * adapter callback. selectedIndex starts at 0, so a first callback for row 0 does not count as
     * a switch.
     */
    String documentNumber = "";
    int selectedIndex;
    /**
     * Thumbnail from the last camera result; null until one is taken, and reset whenever a
     * different row is chosen.
     */
    private Bitmap photo;
    /**
     * The chosen row's TextView for photo messages; null until the adapter first calls back, in
     * which case the page's status text is used instead.
     */
    private TextView photoMessage;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        statusText = findViewById(R.id.document_status);
        RecyclerView list = findViewById(R.id.document_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.document_submit).setOnClickListener(new SubmitDocumentListener(this));
        findViewById(R.id.document_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.document_close).setOnClickListener(new FinishOnClickListener(this));
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.docTypeUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<RankedTitleItem> types = new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(reply);
                            for (int i = 0; i < array.length(); i++) {
                                RankedTitleItem type = new RankedTitleItem();
                                // Ranks start at 1, so the first type returned is rank 1, the
                                // second rank 2.
                                type.setRank(i + 1);
                                // DocType goes to title, DocTypeId to count and DocNumber to
                                // description; a missing DocTypeId becomes 0.
                                type.setTitle(array.getJSONObject(i).optString("DocType"));
                                type.setCount(array.getJSONObject(i).optInt("DocTypeId"));
                                type.setDescription(array.getJSONObject(i).optString("DocNumber"));
                                types.add(type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is set even when parsing fails, in which case it shows an
                        // empty list.
                        list.setAdapter(new DocumentAdapter(DocumentUploadActivity.this, types));
                        return reply;
                    }
                }));
    }

    @Override
    public void onDocumentAction(String editTextValue, int position, List<RankedTitleItem> itemList, String item,
                                 TextView textView, boolean fromUpload) {
        // Dropping the photo when the row changes keeps a picture taken for one type from being
        // uploaded as another. For example, with a photo taken on row 0, a callback from row 2
        // clears it.
        if (position != selectedIndex) {
            photo = null;
        }
        documentList = itemList;
        selectedIndex = position;
        documentNumber = editTextValue;
        photoMessage = textView;
        // Callbacks from typing only record the values; only an upload tap opens the camera.
        if (fromUpload) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACTION_IMAGE_CAPTURE with no output URI returns a small thumbnail Bitmap in the extras
        // under "data". A cancelled capture fails the RESULT_OK check and leaves any earlier photo
        // in place.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            photo = (Bitmap) data.getExtras().get("data");
            if (photoMessage != null) {
                photoMessage.setText("Photo attached");
            } else {
                statusText.setText("Photo attached");
            }
        }
    }

    /**
     * Uploads the photo of the chosen document with its type and number.
     */
    void uploadDocument(String number, String docType, int docTypeId) {
        // The checks run in order and stop at the first failure, so at most one message is shown,
        // and the number is tested before the photo.
        if (number.isEmpty()) {
            statusText.setText("Enter the " + docType + " number");
            return;
        }
        if (photo == null) {
            statusText.setText("Take a photo of the " + docType + " with its upload button");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // An empty string is sent as RegId when no registration key is stored.
            data.put("RegId", getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("registrationKey", ""));
            data.put("DocTypeId", docTypeId);
            data.put("DocType", docType);
            data.put("DocNumber", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusText.setText("Uploading...");
        // On success the status is cleared, then a toast and a KycPopupDialog confirm the document
        // type. The file name from the server is returned unchanged.
        ApiRequests.uploadBitmap(this, data.toString(), photo, new StringTransformer() {
            @Override
            public String transform(String fileName) {
                statusText.setText("");
                Toast.makeText(DocumentUploadActivity.this, docType + " uploaded", Toast.LENGTH_SHORT).show();
                new KycPopupDialog(DocumentUploadActivity.this, "Your " + docType + " is uploaded and will be verified.", "KYC").show();
                return fileName;
            }
        });
    }
}
