/*
 * Shows order-history rows, each with the item name, quantity/IMEI/request id, a colour-coded
 * status and date, and a total computed as quantity × price. Rows may also show a shipping charge
 * and, when editMode is "0", a cancel checkbox. Checking the box marks the item selected, with a
 * cancel quantity of "1" for single-unit orders or a quantity entered in a dialog otherwise. Those
 * flags live on the ItemDetails objects in the shared list that getItems hands back. Each row
 * holder also has a feedback panel. It posts a complaint as JSON through ApiService, shows the
 * server's message, emails an acknowledgement through SendMailTask and resets the image paths kept
 * statically on OrderViewActivity.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Activity.ImageAttachedGmail;
import com.example.neerajsharma.yaantra.Activity.ImageUploadServer;
import com.example.neerajsharma.yaantra.Activity.OrderDeatileSingleItem;
import com.example.neerajsharma.yaantra.Activity.OrderViewActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Email.SendMailTask;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.PhoneCashModule.PhysicalConditionFirst;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yaantraretailer.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.OrderItemViewHolder> {

    /**
     * These static fields are reassigned in every holder constructor, so each one points at the
     * image view of whichever row holder was created last.
     */
    public static ImageView firstImageView;
    public static ImageView secondImageView;

    private Context context;
    private ItemDetails currentItem;
    /**
     * Shared by reference with the caller. Selection and cancel quantity written onto these
     * objects are what getItems returns.
     */
    List<ItemDetails> items;
    /**
     * The sender address and password are passed as the first two arguments to SendMailTask in
     * sendComplaintEmail.
     */
    String senderEmail = "retail@shop.example";
    String senderPassword = "YOUR_EMAIL_PASSWORD";
    private String adapterName = "Model Adapter";

    /**
     * Only the exact string "0" shows the cancel checkboxes; any other value hides them.
     */
    String editMode;
    Activity activity;
    /**
     * Opened on the "Customerdetail" file. Each holder reads its registrationKey from here when it
     * is created.
     */
    SharedPreferences preferences;

    public ProductAdapter(List<ItemDetails> items, Context context, Activity activity, String editMode) {
        this.items = items;
        this.context = context;
        this.editMode = editMode;
        this.activity = activity;
        preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_view_items_adapter, parent, false);
        return new OrderItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Overwritten on every bind; the click listeners below read items.get(position) instead of
        // this field.
        currentItem = items.get(position);

        holder.itemName.setText(currentItem.getItemName());

        // Any exception while building this text is swallowed, and the view keeps whatever text it
        // had before.
        try {
            holder.quantity.setText("Quantity. " + currentItem.getQuantity() + "\nImei : " + currentItem.getImei() + "\nRequest ID : " + currentItem.getRequestId());
        } catch (Exception ex) {

        }

        holder.status.setText(currentItem.getStatus());

        // The chosen cancel quantity is shown only for selected items ordering more than one unit.
        // For example, selected, order quantity "3" and cancel quantity "2" shows "Your Choose
        // cancel quantity. 2".
        if (items.get(position).isSelected() && Integer.valueOf(items.get(position).getOrderQuantity()) > 1) {
            holder.cancelQuantityText.setText("Your Choose cancel quantity. " + items.get(position).getCancelQuantity());
            holder.cancelQuantityText.setVisibility(View.VISIBLE);
        } else {
            holder.cancelQuantityText.setText("");
            holder.cancelQuantityText.setVisibility(View.GONE);
        }


        if (editMode.equals("0")) {
            holder.cancelCheckBox.setVisibility(View.VISIBLE);
            holder.cancelCheckBox.setChecked(items.get(position).isSelected());
            // The tag carries the item itself, so the click listener can update it through
            // cb.getTag().
            holder.cancelCheckBox.setTag(items.get(position));
        } else {
            holder.cancelCheckBox.setVisibility(View.GONE);
        }

        // This block runs after the edit-mode block, so a cancelled order hides the checkbox even
        // in edit mode. Swapping the two blocks would show it again.
        if (currentItem.getStatus().equals("Order Cancel")) {
            holder.status.setTextColor(Color.parseColor("#740d05"));
            holder.date.setTextColor(Color.parseColor("#740d05"));

            holder.date.setText(items.get(position).getCancelDate());

            holder.cancelCheckBox.setVisibility(View.GONE);
        } else {
            holder.status.setTextColor(Color.parseColor("#467c0c"));
            // Date.parse reads the stored order date. If it throws IllegalArgumentException, the
            // date text is set to "". The output uses two spaces between date and time and a
            // 12-hour clock with an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy  hh:mm a");
            String dateString = "";
            try {
                dateString = sdf.format(Date.parse(currentItem.getOrderDate()));
            } catch (IllegalArgumentException e) {
            }
            holder.date.setText(dateString);
            holder.date.setTextColor(Color.parseColor("#467c0c"));
        }

        // Both strings must hold whole numbers, because Integer.valueOf throws
        // NumberFormatException on text like "499.00". Quantity "2" with price "500" shows "Amount
        // ₹1000".
        int qunatity = Integer.valueOf(currentItem.getQuantity());
        int pricess = Integer.valueOf(currentItem.getPrice());

        int totalAmount = qunatity * pricess;

        holder.price.setText("Amount ₹" + totalAmount);

        // The shipping line is shown only when the charge is neither "0" nor empty.
        if (!currentItem.getShippingCharge().equals("0") && !currentItem.getShippingCharge().equals("")) {
            holder.shippingCharge.setVisibility(View.VISIBLE);
            holder.shippingCharge.setText("Shipping Charge ₹" + currentItem.getShippingCharge());
        } else
            holder.shippingCharge.setVisibility(View.GONE);


        System.out.println("Print AWB Number = " + items.get(position).getAwbNumber());

        String status = currentItem.getStatus();
        // The checkbox is clickable only for the statuses Ordered, Confirmed and Ready for
        // Billing, compared ignoring case; a null status disables it.
        if (status != null && (status.equalsIgnoreCase("Ordered") || status.equalsIgnoreCase("Confirmed") || status.equalsIgnoreCase("Ready for Billing"))) {
            holder.cancelCheckBox.setEnabled(true);
        } else {
            holder.cancelCheckBox.setEnabled(false);
        }

        // A new listener is set on every bind and captures this bind's position. The dialog
        // handlers use that same position.
        holder.cancelCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CheckBox cb = (CheckBox) v;
                // isChecked already reflects the toggle this click made, so true here means the
                // user is trying to select the item.
                if (holder.cancelCheckBox.isChecked()) {

                    // The box is unchecked first and only re-checked once a quantity is confirmed.
                    // If the dialog is cancelled, the box stays unchecked.
                    holder.cancelCheckBox.setChecked(false);

                    // Single-unit orders skip the dialog and are selected with a cancel quantity
                    // of "1".
                    if (Integer.valueOf(items.get(position).getOrderQuantity()) == 1) {
                        holder.cancelCheckBox.setChecked(true);
                        ItemDetails element = (ItemDetails) cb.getTag();
                        element.setSelected(cb.isChecked());
                        items.get(position).setSelected(cb.isChecked());
                        // setCancelQuantity also calls notifyDataSetChanged, which rebinds every
                        // visible row.
                        setCancelQuantity(position, "1");

                    } else {
                        // Ask how many units of this item should be cancelled
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.quantity_dialogbox_layout);

                        TextView message_text = (TextView) dialog.findViewById(R.id.message);
                        message_text.setText(items.get(position).getItemName() + " please enter quantity to be cancel." + "\n" + "Your order quantity " + items.get(position).getOrderQuantity());


                        final EditText quantity_ed = (EditText) dialog.findViewById(R.id.quantity_edit);
                        Button submit = (Button) dialog.findViewById(R.id.submit);
                        Button cancel = (Button) dialog.findViewById(R.id.cancel);

                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty entry or the literal "0" is rejected with an error on
                                // the field, and the dialog stays open.
                                if (quantity_ed.getText().toString().isEmpty() || quantity_ed.getText().toString().equals("0")) {
                                    quantity_ed.setError("Please Enter minimum quantity 1.");
                                } else {
                                    int q = Integer.valueOf(quantity_ed.getText().toString());
                                    // The entry may not exceed the order quantity. With order
                                    // quantity 3, entering 5 shows an error and entering 2 is
                                    // accepted.
                                    if (q > Integer.valueOf(items.get(position).getOrderQuantity())) {
                                        quantity_ed.setError("Please Enter correct quantity");
                                    } else {
                                        // cb and holder.cancelCheckBox are the same view, so
                                        // cb.isChecked() below reads true after this call.
                                        holder.cancelCheckBox.setChecked(true);
                                        ItemDetails element = (ItemDetails) cb.getTag();
                                        element.setSelected(cb.isChecked());
                                        items.get(position).setSelected(cb.isChecked());
                                        setCancelQuantity(position, quantity_ed.getText().toString());
                                        // The text is updated right away so the row shows the
                                        // choice even before the rebind from setCancelQuantity.
                                        holder.cancelQuantityText.setText("Your Choose cancel quantity. " + "" + quantity_ed.getText().toString());
                                        holder.cancelQuantityText.setVisibility(View.VISIBLE);
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without submitting leaves the box unchecked and the
                                // item's selection unchanged.
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                } else {
                    // Unchecking clears the selection and hides the text. The item's stored cancel
                    // quantity is not reset here.
                    ItemDetails element = (ItemDetails) cb.getTag();
                    element.setSelected(cb.isChecked());
                    items.get(position).setSelected(cb.isChecked());
                    holder.cancelQuantityText.setText("");
                    holder.cancelQuantityText.setVisibility(View.GONE);

                }

            }
        });
        // The feedback button is hidden once the item already has non-empty feedback.
        if (!items.get(position).getFeedback().equals(""))
            holder.feedbackButton.setVisibility(View.GONE);
        else
            holder.feedbackButton.setVisibility(View.VISIBLE);


    }

    /**
     * Writes q as the cancel quantity of the item at position, then refreshes all rows so the
     * change shows in onBindViewHolder.
     */
    private void setCancelQuantity(int position, String q) {

        for (int i = 0; i < items.size(); i++) {
            items.get(position).setCancelQuantity(q);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so the caller sees each item's isSelected and cancel
     * quantity as set by the checkbox flow.
     */
    public List<ItemDetails> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Instrumented
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName, price, quantity, status,date;
        public CheckBox cancelCheckBox;
        public TextView cancelQuantityText;

        public Button feedbackButton, submitButton, closeButton;
        public RelativeLayout feedbackLayout;
        public EditText feedbackInput;
        public ImageButton attachButton;
        public TextView shippingCharge;
        public Button sellBackButton;
        /**
         * Tracks whether feedbackButton last opened or closed the feedback panel, so the next tap
         * does the opposite.
         */
        boolean alertVisible = false;
        String registrationKey = "";

        /**
         * Stays null until sendComplaintEmail assigns it. That is why the constructor reads from
         * the adapter's own preferences instead.
         */
        SharedPreferences preferences;
        String email = "";
        String phone = "";
        String remark = "";


        public OrderItemViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.itemName);
            price = (TextView) itemView.findViewById(R.id.itemPirce);
            quantity = (TextView) itemView.findViewById(R.id.itemQunatity);
            status = (TextView) itemView.findViewById(R.id.orderStatus);
            date = (TextView) itemView.findViewById(R.id.date);
            cancelCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            cancelQuantityText = (TextView) itemView.findViewById(R.id.cancelQunatity);

            feedbackLayout = itemView.findViewById(R.id.relativeFeedback);
            feedbackButton = itemView.findViewById(R.id.feedbackBtn);
            submitButton = itemView.findViewById(R.id.submit_btn);
            closeButton = itemView.findViewById(R.id.closeBtn);
            feedbackInput = itemView.findViewById(R.id.feedback_input);
            attachButton = itemView.findViewById(R.id.attachedBtn);
            // These assign the adapter's static image-view fields rather than holder fields.
            firstImageView = itemView.findViewById(R.id.imageview1);
            secondImageView = itemView.findViewById(R.id.imageview2);

            shippingCharge = (TextView) itemView.findViewById(R.id.shipping_charge);

            sellBackButton = itemView.findViewById(R.id.sell_back);

            // The sell-back and attach buttons start hidden in every row.
            sellBackButton.setVisibility(View.GONE);
            attachButton.setVisibility(View.GONE);


            // Read once when the holder is created; a later change to the stored key does not
            // reach existing holders.
            registrationKey = ProductAdapter.this.preferences.getString("registrationKey", "");

            secondImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. Extra "no" tells ImageUploadServer which
                    // image slot, "2" here and "1" below.
                    final int pos = getAdapterPosition();


                    Intent intent = new Intent(context, ImageUploadServer.class);
                    intent.putExtra("Name", items.get(pos).getOrderNumber());
                    intent.putExtra("Registration_no", items.get(pos).getRegistrationNo());
                    intent.putExtra("no", "2");
                    context.startActivity(intent);
                }
            });
            firstImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();
                    Intent intent = new Intent(context, ImageUploadServer.class);
                    intent.putExtra("Name", items.get(pos).getOrderNumber());
                    intent.putExtra("Registration_no", items.get(pos).getRegistrationNo());
                    intent.putExtra("no", "1");
                    context.startActivity(intent);
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty remark shows an error on the input, and nothing is sent.
                    if (feedbackInput.getText().toString().isEmpty()) {
                        feedbackInput.setError("enter remark");
                    } else {
                        int pos = getAdapterPosition();
                        String orderNumber = items.get(pos).getOrderNumber();
                        items.get(pos).getOrderId();
                        String remark = feedbackInput.getText().toString();
                        String registrationNo = items.get(pos).getRegistrationNo();
                        String productName = items.get(pos).getItemName();
                        // Joins the two image paths held statically on OrderViewActivity. Both are
                        // reset to "" after a successful response.
                        String url = OrderViewActivity.firstImagePath + OrderViewActivity.secondImagePath;

                        // The arguments land as follows: registrationKey as RegNo, the item's
                        // registration number as Sno, the product name as Topic and the remark as
                        // Remarks.
                        submitComplaint(registrationKey, orderNumber, registrationNo, productName, remark, url);
                    }

                }
            });

            feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is cleared on every toggle, so reopening the panel starts with an
                    // empty remark.
                    feedbackInput.setText("");
                    if (!OrderItemViewHolder.this.alertVisible) {
                        feedbackLayout.setVisibility(View.VISIBLE);
                        OrderItemViewHolder.this.alertVisible = true;
                    } else {
                        feedbackLayout.setVisibility(View.GONE);
                        OrderItemViewHolder.this.alertVisible = false;
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedbackLayout.setVisibility(View.GONE);
                    feedbackInput.setText("");
                }
            });

            sellBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();
                    Intent intent = new Intent(context, PhysicalConditionFirst.class);
                    intent.putExtra("requestId", items.get(pos).getSellBackRequestId());
                    intent.putExtra("orderNumber", items.get(pos).getOrderNumber());
                    context.startActivity(intent);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When OrderViewActivity.pageName equals "page_name", tapping a row does
                    // nothing. Otherwise it opens the single-item detail screen with the row's
                    // fields.
                    if (OrderViewActivity.pageName.equals("page_name")) {

                    } else {
                        int pos = getAdapterPosition();
                        Intent intent = new Intent(context, OrderDeatileSingleItem.class);
                        intent.putExtra("itemname", items.get(pos).getItemName());
                        intent.putExtra("prices", items.get(pos).getPrice());
                        intent.putExtra("status", items.get(pos).getStatus());
                        intent.putExtra("ordeNumber", items.get(pos).getOrderNumber());
                        intent.putExtra("Address", items.get(pos).getAddress());
                        intent.putExtra("awb", items.get(pos).getAwbNumber());
                        intent.putExtra("CourierName", items.get(pos).getCourierName());

                        context.startActivity(intent);

                    }

                }
            });

            attachButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageAttachedGmail.class);
                    context.startActivity(intent);
                }
            });
        }
        /**
         * Builds an acknowledgement body from the complaint number, order number and the
         * description passed as complaintImage, which the caller fills with the remark text. It
         * then mails the body to the stored email address.
         */
        public void sendComplaintEmail(String complintNumber,String orderNumber,String complaintImage){

            String message = "Dear Retailer,\n" +
                    "\n" +
                    "This is an acknowledgement to your complaint number : "+complintNumber+" you have lodged for your Order Number : "+orderNumber+"\n" +
                    "Thank you for bringing this concern to our notice. A representative from Acme will contact you on your registered mobile number within 48 hours.\n" +
                    "\n" +
                    "Please find your complaint description below:\n" +
                    complaintImage+"\n" +
                    "\n" +
                    "In case of any queries related to this complaint, feel free to contact us at our helpline: +91-0000000000.\n" +
                    "\n" +
                    "Best Regards\n" +
                    "Acme Support Team\n";

            preferences = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            // If "emailKey" is absent, email keeps its earlier value, which is "" on a fresh
            // holder.
            if (preferences.contains("emailKey")) {
                email = preferences.getString("emailKey", "");
            }
            if (preferences.contains("phoneKey")) {
                phone = preferences.getString("phoneKey", "");
            }

            SendMailTask receiverEmail = new SendMailTask(activity);
            // Arguments in order are the sender, password, recipient, subject, body and
            // ApiConfig.companyName.
            receiverEmail.execute(senderEmail, senderPassword, email, "Acme complaint", message, ApiConfig.companyName);


        }


        /**
         * Shows a progress dialog and builds a JSON body with keys RegNo, OrderId, Sno, Topic,
         * Remarks and ImagePath. It posts that body to ApiConfig.saveCustomerComplainUrl, and the
         * response is handled in transform below.
         */
        public void submitComplaint(String registrationNo, final String orderNumber, String registrationId, String deviceName, final String complaintImage, String complaintUrl) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("please wait..");
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegNo", registrationNo);
                jsonObject.put("OrderId", orderNumber);
                jsonObject.put("Sno", registrationId);
                jsonObject.put("Topic", deviceName);
                jsonObject.put("Remarks", complaintImage);
                jsonObject.put("ImagePath", complaintUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.saveCustomerComplainUrl;

            // The request is built as an inner-class instance of the ApiService singleton and
            // started with an empty argument array.
            ApiService.getInstance(context).new ServiceRequest(url, jsonObject.toString(), new ValueHandler<String>() {
                @Override
                public String transform(String response) {

                    // The progress dialog is dismissed before parsing, so it closes whether or not
                    // the response parses.
                    progressDialog.dismiss();
                    try {
                        // The response must be a JSON array of objects, each carrying "Message".
                        // Every element shows its own dialog and sends its own email, so two
                        // elements give two dialogs and two emails. An empty array shows nothing,
                        // leaves the panel open and keeps the image paths.
                        JSONArray jsonResponse = new JSONArray(response);
                        for (int i = 0; i < jsonResponse.length(); i++) {
                            JSONObject jsonObject1 = jsonResponse.getJSONObject(i);

                            String massage = jsonObject1.getString("Message");

                            final Dialog dialog = new RequestErrorDialog(context, massage);
                            dialog.setCancelable(false);
                            dialog.show();
                            // The complaint number is passed as an empty string, so the email's
                            // complaint-number slot is blank.
                            sendComplaintEmail("", orderNumber, complaintImage);
                            feedbackLayout.setVisibility(View.GONE);
                            OrderViewActivity.firstImagePath = "";
                            OrderViewActivity.secondImagePath = "";

                        }


                    } catch (JSONException e) {
                        // A body that is not an array, or an element without "Message", ends here
                        // and shows a generic error dialog instead.
                        Log.e("Tga", e.getMessage());
                        final Dialog errorDialog = new RequestErrorDialog(context, "The complaint could not be confirmed. Please check before trying again.");
                        errorDialog.setCancelable(false);
                        errorDialog.show();
                    }
                    // The returned string is not used by the code shown; accept below does nothing
                    // with its argument.
                    return "";
                }



                @Override
                public void accept(String orders) {
                }
            }).execute(new String[]{});

        }

    }
}
