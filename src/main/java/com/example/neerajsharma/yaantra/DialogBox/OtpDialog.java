/*
 * Collects an OTP for an invoice and checks it with the server, with a button to request a new
 * code. A TextWatcher keeps enteredOtp equal to the field's text, and onClick reads it to submit,
 * or clears the field and calls resendOtp. Both requests send a JSON body with the saved phone
 * number, invoice id and uuid through ApiService, show a modal progress dialog until the
 * ValueHandler answers, and read the reply as an array of objects with Message and Status_code.
 * Only status 106 on submit passes the message to the StringTransformer callback and closes the
 * dialog.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class OtpDialog extends Dialog implements android.view.View.OnClickListener{

	private Button resendButton,submitButton,cancelButton;
    private EditText otpInput;
    Context context;
    /**
     * Called only from submitOtp, with the server's Message, when verification returns status 106.
     */
    StringTransformer callback;
    /**
     * Mirrors the input field through the TextWatcher; it starts empty, and the submit check
     * treats empty as no OTP entered.
     */
    String enteredOtp = "";
    /**
     * Both go into every request; uuid is fixed at construction, while invoiceId is also passed
     * into each request method.
     */
    String invoiceId,uuid;

    public OtpDialog(Context context,String invoiceID,String Uuid,StringTransformer callback) {
        super(context);
        this.callback=callback;
        this.invoiceId=invoiceID;
        this.context = context;
        this.uuid = Uuid;
    }

	public void bindViews(){
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		otpInput = (EditText) findViewById(R.id.otp_edit_text);
		resendButton = (Button) findViewById(R.id.re_send_otp_btn);
        resendButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_otp);
        submitButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);

        otpInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // onTextChanged receives the full new text, so enteredOtp matches the field after
                // each edit, including when resend clears it.
                enteredOtp=charSequence.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

	}


	@Override
	public void onClick(View v) {
    switch (v.getId())
        {
            case R.id.cancel_btn:
                this.dismiss();
                break;
            case R.id.re_send_otp_btn:
                // Clearing the field also fires the TextWatcher, which resets enteredOtp to empty
                // before the new code is requested.
                otpInput.setText("");
                resendOtp(invoiceId);
                break;
            case R.id.submit_otp:
                // Only an empty string is refused here; any other text, such as "12", is sent for
                // the server to judge.
                if (enteredOtp.equals("")){
                    Toast.makeText(context,"Please enter correct otp",Toast.LENGTH_SHORT).show();
                }else {
                    submitOtp(enteredOtp,invoiceId);
                }

                break;
            default:
                break;

        }



	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otp_message_box);
		bindViews();
	}

	void submitOtp(String enterOtp, String invoiceId){
    // The progress dialog cannot be cancelled by back or an outside touch, so it stays until
    // onError or transform dismisses it.
    final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...", false, false);
        SharedPreferences customerdetail = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // If no number is saved, PhoneNo is sent as an empty string rather than raising an error.
        String mobilemumber=customerdetail.getString("phoneKey","");
        JSONObject submitOtpObject=new JSONObject();
        // If put throws, the request still goes out with the fields added so far.
        try {
            submitOtpObject.put("PhoneNo",mobilemumber);
            submitOtpObject.put("InvoiceId",invoiceId);
            submitOtpObject.put("OTPNumber",enterOtp);
            submitOtpObject.put("Uuid",uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiConfig.verifyOtpUrl;
        // The request runs through AsyncTaskInstrumentation.execute with an empty argument array;
        // transform receives the raw reply text, and onError receives failures.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(context)
                .new ServiceRequest(url,JSONObjectInstrumentation.toString(submitOtpObject), new ValueHandler<String>() {

            @Override
            public void onError(String err) {
                // On failure only the progress dialog closes; the OTP dialog stays open for
                // another attempt.
                progressDialog.dismiss();
            }

            @Override
            public String transform(String result) {

                progressDialog.dismiss();
                AppUtils.logEvent("VeryFi " + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Each object in the array is handled in turn, so several entries can produce
                    // several toasts or callbacks.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject JsonObject = jsonArray.getJSONObject(i);
                        String message = "";
                        String statusCode = "";
                        if (!JsonObject.isNull("Message")) {
                            message = JsonObject.getString("Message");
                        } else {
                            message = "";
                        }
                        if (!JsonObject.isNull("Status_code")) {
                            statusCode = JsonObject.getString("Status_code");
                        } else {
                            statusCode = "";
                        }
                        String InvoiceId ="";
                        if (!JsonObject.isNull("Invoice")){
                        InvoiceId=JsonObject.getString("Invoice");
                        }
                        // Status_code must be an integer string. When it is missing,
                        // Integer.parseInt throws NumberFormatException on the empty string, and
                        // the JSONException catch below does not handle that.
                        switch (Integer.parseInt(statusCode)) {
                            case 102:
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                break;
                            // 106 is the only code that passes the message to the callback and
                            // closes the dialog; 102 and every other code only show the message.
                            case 106:
                                callback.transform(message);
                                dismiss();
                                break;
                            default:
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not a JSON array is shown to the user as raw text.
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                }
                return "";
            }
        }), new String[0]);

    }

    /**
     * Builds the same body as submitOtp but without OTPNumber, and sends it to resendOtpUrl. Its
     * reply never closes the dialog or calls back; every status code only shows the message.
     */
    void resendOtp( String invoiceId){
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...", false, false);
        SharedPreferences customerdetail = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        String mobilemumber=customerdetail.getString("phoneKey","");
        JSONObject submitOtpObject=new JSONObject();
        try {
            submitOtpObject.put("PhoneNo",mobilemumber);
            submitOtpObject.put("InvoiceId",invoiceId);
            submitOtpObject.put("Uuid",uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiConfig.resendOtpUrl;
        AsyncTaskInstrumentation.execute(ApiService.getInstance(context)
                .new ServiceRequest(url,JSONObjectInstrumentation.toString(submitOtpObject), new ValueHandler<String>() {

            @Override
            public void onError(String err) {
                progressDialog.dismiss();
            }

            @Override
            public String transform(String result) {

                progressDialog.dismiss();
                AppUtils.logEvent("Re-Send OTP " + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject JsonObject = jsonArray.getJSONObject(i);
                        String message = "";
                        String statusCode = "";
                        if (!JsonObject.isNull("Message")) {
                            message = JsonObject.getString("Message");
                        } else {
                            message = "";
                        }
                        if (!JsonObject.isNull("Status_code")) {
                            statusCode = JsonObject.getString("Status_code");
                        } else {
                            statusCode = "";
                        }
                        String InvoiceId ="";
                        if (!JsonObject.isNull("Invoice")){
                            InvoiceId=JsonObject.getString("Invoice");
                        }
                        switch (Integer.parseInt(statusCode)) {
                            case 102:
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                break;
                            case 106:
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // Unlike submitOtp, a reply that is not a JSON array is only logged, and
                    // nothing is shown to the user.
                    e.printStackTrace();
                }
                return "";
            }
        }), new String[0]);

    }

}
