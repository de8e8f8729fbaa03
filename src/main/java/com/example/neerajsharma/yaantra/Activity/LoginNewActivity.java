/*
 * Signs a user in by one of two panels. Panel one sends the mobile number for an SMS code.
 * MainActivity passes the reply to onOtpSent, whose code dialog calls signIn, which fetches the
 * customer. Panel two posts the employee id and password, and on success opens LoginActivity_New
 * with the returned retailers. Both routes end in keepCustomer, which writes "Customerdetail",
 * updates the in-memory role and customer id, and returns to MainActivity. Validation and
 * submission choose the mode by panel one's visibility, so the header listeners must keep it in
 * step with the open panel.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DialogBox.MessageDialog;
import com.example.neerajsharma.yaantra.DialogBox.OtpDialog;
import com.example.neerajsharma.yaantra.InterFace.StringListener;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in: panel one by mobile number and a code sent by SMS, panel two by employee id and
 * password, after which the employee picks the retailer to act for (LoginActivity_New).
 */
public class LoginNewActivity extends AppCompatActivity {
    boolean panelOneExpanded = true;
    boolean panelTwoExpanded = false;
    private LinearLayout panelOne, panelTwo;
    private EditText mobileInput, employeeIdInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        panelOne = findViewById(R.id.login_panel_one);
        panelTwo = findViewById(R.id.login_panel_two);
        mobileInput = findViewById(R.id.login_mobile);
        employeeIdInput = findViewById(R.id.login_employee_id);
        passwordInput = findViewById(R.id.login_password);
        // The header listeners get this activity and reach the panels through getPanelOne and
        // getPanelTwo.
        findViewById(R.id.login_panel_one_header).setOnClickListener(new TogglePanelOneListener(this));
        findViewById(R.id.login_panel_two_header).setOnClickListener(new TogglePanelTwoListener(this));
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
        // Taps on the form between its fields are consumed, as setting a listener makes it clickable.
        findViewById(R.id.login_form).setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.login_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginNewActivity.this, ForgotPasswordActivity.class));
            }
        });
        // Registration: the new retailer's invoice address, then the thank-you screen.
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginNewActivity.this, InvoiceAddressActivity.class));
            }
        });
    }

    /**
     * Static accessors let the listener classes in this package reach the private panels.
     */
    static LinearLayout getPanelOne(LoginNewActivity activity) {
        return activity.panelOne;
    }

    static LinearLayout getPanelTwo(LoginNewActivity activity) {
        return activity.panelTwo;
    }

    /**
     * The open panel's fields: a 10-digit mobile number, or an employee id and a password.
     */
    static boolean isFormValid(LoginNewActivity activity) {
        // Only panel one's visibility decides the mode, so when both panels are hidden the
        // employee fields are checked.
        if (activity.panelOne.getVisibility() == android.view.View.VISIBLE) {
            // The text is trimmed first, then it must be exactly ten digits. For example, "
            // 9876543210 " passes, but "98765 43210" (inner space) and "987654321" (nine digits)
            // fail.
            if (!activity.mobileInput.getText().toString().trim().matches("[0-9]{10}")) {
                activity.mobileInput.setError("Enter your 10 digit mobile number");
                return false;
            }
            return true;
        }
        if (activity.employeeIdInput.getText().toString().trim().isEmpty()) {
            activity.employeeIdInput.setError("Enter your employee id");
            return false;
        }
        // The password is not trimmed, so a password of only spaces counts as entered and is sent
        // exactly as typed.
        if (activity.passwordInput.getText().toString().isEmpty()) {
            activity.passwordInput.setError("Enter your password");
            return false;
        }
        return true;
    }

    /**
     * Asks for the SMS code (the reply comes to MainActivity.onOtpResponse, then onOtpSent), or
     * signs the employee in.
     */
    static void submitLogin(LoginNewActivity activity) {
        if (activity.panelOne.getVisibility() == android.view.View.VISIBLE) {
            String mobile = activity.mobileInput.getText().toString().trim();
            // The number is stored before the code is requested. keepCustomer later overwrites
            // phoneKey with the MobileNo the server returns.
            activity.getSharedPreferences("Customerdetail", MODE_PRIVATE).edit().putString("phoneKey", mobile).apply();
            ApiRequests.requestOtp(activity, mobile);
            return;
        }
        ApiRequests.employeeLogin(activity, activity.employeeIdInput.getText().toString().trim(),
                activity.passwordInput.getText().toString(), new StringListener() {
                    @Override
                    public void onString(String reply) {
                        try {
                            JSONObject o = new JSONObject(reply);
                            // optString converts a numeric status too, so both "Status":1 and
                            // "Status":"1" count as success.
                            if (o.optString("Status").equals("1")) {
                                Intent intent = new Intent(activity, LoginActivity_New.class);
                                // getJSONArray throws when Retailers is missing, so a success
                                // reply without it ends in the catch and is shown raw.
                                intent.putExtra("retailers", o.getJSONArray("Retailers").toString());
                                activity.startActivity(intent);
                            } else {
                                new MessageDialog(activity, o.optString("Message")).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is shown to the user exactly as received.
                            new MessageDialog(activity, reply).show();
                        }
                    }
                });
    }

    /**
     * The reply to the code request: the code is asked for, or the refusal shown.
     */
    public void onOtpSent(String reply) {
        try {
            JSONObject o = new JSONObject(reply);
            if (!o.optString("Status").equals("1")) {
                new MessageDialog(this, o.optString("Message")).show();
                return;
            }
            Toast.makeText(this, o.optString("Message"), Toast.LENGTH_SHORT).show();
            // When the dialog calls back, signIn re-reads the mobile field at that moment rather
            // than the stored phoneKey. The dialog's message is returned unchanged.
            new OtpDialog(this, "", "", new StringTransformer() {
                @Override
                public String transform(String message) {
                    signIn(mobileInput.getText().toString().trim());
                    return message;
                }
            }).show();
        } catch (JSONException e) {
            new MessageDialog(this, reply).show();
        }
    }

    /**
     * Fetches the customer of a verified mobile number and keeps it as the signed-in customer.
     */
    private void signIn(String mobile) {
        JSONObject body = new JSONObject();
        try {
            // put only throws for a null name or a non-finite number, so this fixed key with a
            // string value does not reach the catch.
            body.put("MobileNo", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs through AsyncTaskInstrumentation, and transform receives the server's
        // reply text.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.loginUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        try {
                            JSONObject customer = new JSONObject(reply);
                            // A RegistrationNo in the reply is treated as a found customer. Any
                            // other JSON reply shows its Message.
                            if (customer.has("RegistrationNo")) {
                                keepCustomer(LoginNewActivity.this, customer);
                            } else {
                                new MessageDialog(LoginNewActivity.this, customer.optString("Message")).show();
                            }
                        } catch (JSONException e) {
                            new MessageDialog(LoginNewActivity.this, reply).show();
                        }
                        return reply;
                    }
                }));
    }

    /**
     * Stores the customer in "Customerdetail" under the keys the app reads, and returns home.
     */
    static void keepCustomer(AppCompatActivity activity, JSONObject customer) {
        // optString stores "" for any field the reply lacks, so every key is always written.
        SharedPreferences.Editor editor = activity.getSharedPreferences("Customerdetail", MODE_PRIVATE).edit();
        editor.putString("registrationKey", customer.optString("RegistrationNo"));
        editor.putString("phoneKey", customer.optString("MobileNo"));
        editor.putString("emailKey", customer.optString("Email"));
        editor.putString("uuid", customer.optString("Uuid"));
        editor.putString("roleKey", customer.optString("RoleCode"));
        // commit writes synchronously, so the values are stored before MainActivity is started
        // below.
        editor.commit();
        // The role and customer id are also set in memory. When no MainActivity instance is set,
        // the customer id exists only in the preferences.
        ApiConfig.defaultRoleCode = customer.optString("RoleCode");
        if (MainActivity.instance != null) {
            MainActivity.instance.customerId = customer.optString("RegistrationNo");
        }
        Toast.makeText(activity, "Signed in as " + customer.optString("ShopName"), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task. SINGLE_TOP
        // then hands it the intent instead of recreating it. finish() also closes the calling
        // screen when it is not above MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
