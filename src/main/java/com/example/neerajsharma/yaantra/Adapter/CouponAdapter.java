/*
 * Shows coupons in a RecyclerView, one row per LabelValue with its label as the name and its value
 * as the description, and sends a discount request when a row's apply control is tapped. Each view
 * holder reads the registration key from the "Customerdetail" preferences once, when it is
 * created, and sends it with every request. When ApiConfig.defaultRoleCode is "B" a tap calls
 * removeCoupon, which posts to the B2R discount URL; otherwise it calls applyCoupon, which posts
 * to the discount URL. Both parse a JSON array reply and act on the last element's Status_code,
 * either showing a RequestErrorDialog or calling showMessage, whose OK button closes the cart's
 * coupon dialog and finishes the activity.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerCartActivity;
import com.example.neerajsharma.yaantra.Activity.CartItemActivity;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.LabelValue;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    /**
     * Only the size of this list is read, and it sets the item count. So coupons must hold at
     * least as many entries, or binding and tapping throw IndexOutOfBoundsException.
     */
    public ArrayList<String> couponCodes;
    /**
     * Row data. The label is shown as the coupon name and is also sent as the discount code, and
     * the value is shown as the description.
     */
    public ArrayList<LabelValue> coupons;

    /**
     * Serves as the context for dialogs, preferences and the API service, and showMessage finishes
     * it after a success.
     */
    public Activity activity;


    public CouponAdapter(ArrayList<LabelValue> data, ArrayList<String> couponLabels, Activity activity) {

        this.couponCodes = couponLabels;
        this.coupons = data;
        this.activity = activity;
    }


    @Override
    public CouponAdapter.CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cupons_list_adapter, parent, false);
        return new CouponAdapter.CouponViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CouponAdapter.CouponViewHolder holder, final int position) {

        holder.nameText.setText(coupons.get(position).getLabel());
        holder.descriptionText.setText(coupons.get(position).getValue());
    }


    @Override
    public int getItemCount() {
        return couponCodes.size();
    }

    @Instrumented
    class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, descriptionText;
        public LoadingDialog loadingDialog;
        public TextView applyButton;
        /**
         * Stays empty when the preferences hold no registration key, and is then sent as an empty
         * registration value.
         */
        String registrationId = "";
        SharedPreferences preferences;

        public CouponViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.coups_name);
            descriptionText = (TextView) view.findViewById(R.id.coups_description);
            loadingDialog = new LoadingDialog(activity);
            applyButton = (TextView) view.findViewById(R.id.apply);
            // Read once per holder. A key saved after the holder exists is not seen until new
            // holders are created.
            preferences = activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);

            if (preferences.contains("registrationKey")) {
                registrationId = preferences.getString("registrationKey", "");
            }

            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out, and coupons.get(-1) then throws.
                    int position = getAdapterPosition();
                    String code = coupons.get(position).getLabel();

                    // Role "B" sends the coupon to the B2R remove request; every other role
                    // applies it.
                    if (ApiConfig.defaultRoleCode.equals("B")) {
                        removeCoupon(code, registrationId, activity);
                    } else {
                        applyCoupon(code, registrationId, activity);
                    }


                }
            });
        }

        /**
         * Posts RegistrationNo, DiscountCode, flag 0 and OrderType "B2R" to
         * ApiConfig.discountsForB2rAltUrl. The loading dialog stays up until transform runs.
         */
        public void removeCoupon(String code, String registrationNo, final Activity activity) {

            loadingDialog.show();

            JSONObject params = new JSONObject();


            try {
                params.put("RegistrationNo", registrationNo);
                params.put("DiscountCode", code);
                params.put("flag", 0);
                params.put("OrderType", "B2R");

            } catch (JSONException e) {

                e.printStackTrace();

            }

            String url = ApiConfig.discountsForB2rAltUrl;

            // ServiceRequest is an inner class of the ApiService instance. The reply is handled in
            // transform and accept does nothing. The empty String array is the execute argument
            // list.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(url, JSONObjectInstrumentation.toString(params), new ValueHandler<String>() {
                @Override
                public void accept(String result) {

                }

                @Override
                public String transform(String response) {
                    // Dismissed before parsing, so the spinner goes away whatever the reply holds.
                    loadingDialog.dismiss();

                    try {
                        // With an empty array answer stays 0, no case below matches, and nothing
                        // is shown.
                        int answer = 0;
                        String question = "";
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // A missing Status_code counts as 106 and a missing Message as
                            // "Fail..". Only the last element's values survive the loop. A
                            // non-numeric code throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            answer = Integer.parseInt(jsonObject.isNull("Status_code") ? "106" : jsonObject.getString("Status_code"));
                            question = jsonObject.isNull("Message") ? "Fail.." : jsonObject.getString("Message");


                        }

                        // 102 is the success code here and leads to the closing OK dialog. 101
                        // shows a cancellable error, 103 to 106 show a non-cancellable one, and
                        // any other code shows nothing.
                        switch (answer) {
                            case 101:
                                Dialog dialog101 = new RequestErrorDialog(activity, question);
                                dialog101.show();
                                break;

                            case 102:
                                showMessage(question, activity);
                                break;

                            case 103:
                                Dialog dialog103 = new RequestErrorDialog(activity, question);
                                dialog103.setCancelable(false);
                                dialog103.show();
                                break;

                            case 104:
                                Dialog dialog104 = new RequestErrorDialog(activity, question);
                                dialog104.setCancelable(false);
                                dialog104.show();
                                break;

                            case 105:
                                Dialog dialog105 = new RequestErrorDialog(activity, question);
                                dialog105.setCancelable(false);
                                dialog105.show();

                                break;

                            case 106:
                                Dialog dialog106 = new RequestErrorDialog(activity, question);
                                dialog106.setCancelable(false);
                                dialog106.show();

                                break;

                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                        loadingDialog.dismiss();
                        Dialog dialogError = new RequestErrorDialog(activity, "Fail..");
                        dialogError.show();

                    }

                    // The raw response is passed through unchanged on every path.
                    return response;
                }

            }), new String[0]);

        }

        /**
         * Posts RegId and DiscCode to ApiConfig.discountsUrl. Unlike removeCoupon, it sends no
         * flag or order type.
         */
        public void applyCoupon(final String code, String registrationNo, final Activity activity) {

            loadingDialog.show();

            JSONObject params = new JSONObject();


            try {
                params.put("RegId", registrationNo);
                params.put("DiscCode", code);

            } catch (JSONException e) {

                e.printStackTrace();

            }

            String url = ApiConfig.discountsUrl;

            AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(url, JSONObjectInstrumentation.toString(params), new ValueHandler<String>() {
                @Override
                public void accept(String result) {

                }

                @Override
                public String transform(String response) {
                    String question = "";
                    try {
                        int answer = 0;
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Unlike removeCoupon, a missing Message or Status_code throws
                            // JSONException here, which leads to the "Invalid Coupon code."
                            // dialog.
                            question = jsonObject.getString("Message");
                            answer = Integer.parseInt(jsonObject.getString("Status_code"));

                        }
                        loadingDialog.dismiss();

                        // 102 and 104 both close through showMessage with fixed texts, while 101
                        // and 103 show the server's message. Other codes, or an empty array that
                        // leaves answer at 0, show nothing.
                        switch (answer) {
                            case 101:
                                Dialog dialog101 = new RequestErrorDialog(activity, question);
                                dialog101.show();
                                break;

                            case 102:
                                showMessage("Coupon Code Applied Successfully", activity);
                                break;

                            case 103:
                                Dialog dialog103 = new RequestErrorDialog(activity, question);
                                dialog103.show();
                                break;

                            case 104:
                                showMessage("Coupon Code Removed Successfully", activity);
                                break;
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                        loadingDialog.dismiss();
                        Dialog dialog103 = new RequestErrorDialog(activity, "Invalid Coupon code.");
                        dialog103.show();

                    }

                    return response;
                }

            }), new String[0]);

        }

        /**
         * The dialog can't be cancelled, so only OK leaves it. OK dismisses the static
         * couponDialog of the cart activity that matches the role, so that dialog must already be
         * set, or a NullPointerException follows.
         */
        public void showMessage(String msg, final Activity activity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (ApiConfig.defaultRoleCode.equals("B")) {
                        BulkBuyerCartActivity.couponDialog.dismiss();

                        // Bulk buyers get a new BulkBuyerCartActivity started with the pass key,
                        // and the current activity finishes.
                        Intent intent = new Intent(activity, BulkBuyerCartActivity.class);
                        intent.putExtra("result", ApiConfig.passKey);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        CartItemActivity.couponDialog.dismiss();

                        // Other roles return RESULT_OK with the pass key to the activity that
                        // started this one, which reloads from that result.
                        Intent intent = new Intent();
                        intent.putExtra("result", ApiConfig.passKey);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
