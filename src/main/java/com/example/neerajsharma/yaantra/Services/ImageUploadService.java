/*
 * Uploads one file plus a text parameter as a multipart/form-data POST on a background thread. A
 * caller takes the shared ImageUploadService and builds an UploadRequest through it.
 * doInBackground assembles the whole body in memory and performs it with ApiService.send, and
 * onPostExecute sends the reply text to the handler's transform or the error text to its onError.
 */
package com.example.neerajsharma.yaantra.Services;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Uploads a file with its parameters as multipart form data, with Volley; the reply text goes to
 * the handler.
 */
public class ImageUploadService {
    /**
     * Separates the form parts; the body and the Content-Type header both read this constant, so
     * the two always agree.
     */
    private static final String BOUNDARY = "----YaantraUpload";
    private static ImageUploadService instance;

    public static synchronized ImageUploadService getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploadService();
        }
        return instance;
    }

    /**
     * Sends the parameters as the form field "data" and the file as the form field "file".
     */
    public class UploadRequest extends AsyncTask<String, Void, String> {
        private final String url, paramData, filePath;
        private final ValueHandler<String> handler;
        private String error;

        public UploadRequest(String url, String paramData, String filePath, ValueHandler<String> handler) {
            this.url = url;
            this.paramData = paramData;
            this.filePath = filePath;
            this.handler = handler;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                File file = new File(filePath);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Example: with paramData {"Type":"Ticket"} and filePath /x/p.jpg, the body is a
                // boundary line, a part named data holding that JSON, a boundary line, a part
                // named file with filename p.jpg and type image/jpeg, then the raw file bytes.
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n" + paramData
                        + "\r\n--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // The whole file is read into memory; a missing or unreadable file throws here and
                // ends in onError.
                body.write(Files.readAllBytes(file.toPath()));
                // The closing boundary ends with two extra dashes, which marks the last part.
                body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
                StringRequest request = new StringRequest(Request.Method.POST, url, null, null) {
                    @Override
                    public String getBodyContentType() {
                        return "multipart/form-data; boundary=" + BOUNDARY;
                    }

                    @Override
                    public byte[] getBody() {
                        // The body is built before the request, so each call returns the same
                        // bytes.
                        return body.toByteArray();
                    }
                };
                return ApiService.send(request);
            } catch (Exception e) {
                AppUtils.logMessage("ImageUploadService", url + " failed: " + e);
                error = String.valueOf(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                handler.transform(result);
            } else {
                handler.onError(error);
            }
        }
    }
}
