/*
 * Resets a customer's password after checking the three inputs locally. onCreate binds the fields
 * and the submit and close listeners. sendResetRequest validates mobile, registration and password
 * in turn, stopping at the first failure with an error on that field, then posts them to
 * resetPasswordUrl. A Status of "1" in the reply shows its Message as a toast and closes the page.
 * Any other status, or a reply that isn't JSON, is shown in a MessageDialog and the page stays
 * open.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DialogBox.MessageDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password for the customer whose mobile number and registration number are given.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    private EditText mobileInput, registrationInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        mobileInput = findViewById(R.id.forgot_mobile);
        registrationInput = findViewById(R.id.forgot_registration);
        passwordInput = findViewById(R.id.forgot_new_password);
        findViewById(R.id.forgot_submit).setOnClickListener(new SubmitResetClickListener(this));
        findViewById(R.id.forgot_close).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Static and handed the activity, so it reaches the private fields through that reference
     * rather than through this.
     */
    static void sendResetRequest(ForgotPasswordActivity activity) {
        // Mobile and registration are trimmed; the password is taken as typed, so any spaces in it
        // are part of the password sent.
        String mobile = activity.mobileInput.getText().toString().trim();
        String registration = activity.registrationInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString();
        // Requires exactly ten ASCII digits: "9876543210" passes, while "+919876543210" or "98765
        // 43210" fails.
        if (!mobile.matches("[0-9]{10}")) {
            activity.mobileInput.setError("Enter your 10 digit mobile number");
            return;
        }
        if (registration.isEmpty()) {
            activity.registrationInput.setError("Enter your registration number");
            return;
        }
        if (!AppUtils.isValidPassword(password)) {
            activity.passwordInput.setError("8 to 10 characters with a digit, a small and a capital letter and one of @#$%^&+=");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("MobileNo", mobile);
            body.put("RegId", registration);
            body.put("NewPassword", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(ApiConfig.resetPasswordUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        try {
                            JSONObject o = new JSONObject(reply);
                            // optString also turns a numeric Status 1 into "1", so a string or a
                            // number in the reply both count as success.
                            if (o.optString("Status").equals("1")) {
                                Toast.makeText(activity, o.optString("Message"), Toast.LENGTH_SHORT).show();
                                activity.finish();
                            } else {
                                new MessageDialog(activity, o.optString("Message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that isn't JSON is shown as raw text, so the server's
                            // message still reaches the user.
                            new MessageDialog(activity, reply).show();
                        }
                        return reply;
                    }
                }));
    }
}
