/*
 * Handles the place-order button for two screens, chosen by which constructor built the listener.
 * On the bid-and-buy payment page, a missing address sends the user to the address screen;
 * otherwise the order is posted as Online or COD, depending on the checked radio button, or the
 * user is asked to choose. On the bulk cart, onCartClick checks, in order, the minimum total,
 * out-of-stock items, a pending payment, an empty cart and the billing address, then proceeds to
 * checkout.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.Adapter.CartAdapter;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;

import java.util.List;

/**
 * Place order of the bid-and-buy payment page, and of the bulk cart.
 */
class PlaceOrderListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Only the cart constructor sets activity, and that constructor leaves outer null, so this
        // check has to run before anything touches outer.
        if (activity != null) {
            onCartClick();
            return;
        }
        System.out.println("Address Print = " + BidAndBuyPaymentPage.getAddressView(outer).getText().toString());
        // Without a delivery address the user is sent to enter one first
        if (BidAndBuyPaymentPage.getAddressView(outer).getText().toString().equals("") || BidAndBuyPaymentPage.getAddressView(outer).getText().toString().equals("Name., Address.,State., City., Pincode., Mobile., Email id.")) {
            // Finishing the payment page removes it from the back stack, so leaving the address
            // screen does not return to it.
            Intent intent=new Intent(outer,DeliveryInvoiceAddressActivity.class);
            outer.startActivity(intent);
            outer.finish();
        } else {
            // Online keeps the amount in paise and places the order with payment type "Online".
            if (BidAndBuyPaymentPage.getOnlineRadioButton(outer).isChecked()) {
                String payableAmt = BidAndBuyPaymentPage.getPayableAmountView(outer).getText().toString();
                // parseFloat throws NumberFormatException if the view holds anything other than a
                // plain number.
                float amt = Float.parseFloat(payableAmt);
                // Multiplying by 100 turns rupees into paise, for example 249.50 becomes 24950.0.
                float c = amt * 100;
                outer.paymentAmount = c;
                // Dashes are stripped from the order id text, so "12-34" is posted as "1234".
                BidAndBuyPaymentPage.postOrderInfo(outer, String.valueOf(outer.orderId).replace("-",""), "Online");
            } else if (BidAndBuyPaymentPage.getCodRadioButton(outer).isChecked()) {
                // Only the COD path stores "Billing Address" under headerkey before posting the
                // order.
                SharedPreferences.Editor editor = outer.preferences.edit();
                editor.putString("headerkey", "Billing Address");
                editor.commit();

                BidAndBuyPaymentPage.postOrderInfo(outer, String.valueOf(outer.orderId).replace("-",""), "COD");
            } else {
                // Neither radio button is checked, so nothing is posted and only the selection
                // message is shown.
                BidAndBuyPaymentPage.showSelectOptionMessage(outer);
            }
        }
    }
    final BidAndBuyPaymentPage outer;

    PlaceOrderListener(BidAndBuyPaymentPage bidAndBuyPaymentPage) {
        outer = bidAndBuyPaymentPage;
        activity = null;
    }

    final BulkBuyerCartActivity activity;

    PlaceOrderListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
        outer = null;
    }

    /**
     * headerkey is set to "Payment Info" before any check, so it is stored even when the method
     * returns early.
     */
    private void onCartClick()
    {
        SharedPreferences.Editor headerEditor = activity.preferences.edit();
        headerEditor.putString("headerkey", "Payment Info");
        headerEditor.commit();

        String billingAddress = activity.preferences.getString("billingaddresskey", "");
        // Every occurrence of the text "null" is removed, so an address built only from null
        // fields ends up empty and is treated as missing below.
        billingAddress = billingAddress.replaceAll("null", "");
        // The rupee sign and the space after it are stripped so the total can be parsed, for
        // example "₹ 250" becomes "250".
        String totalPrice = BulkBuyerCartActivity.totalPriceText.getText().toString().replaceAll("\u20B9 ", "");

        // A total below 100 stops here with an error. parseFloat throws if any other text remains,
        // such as "1,250".
        if (Float.parseFloat(totalPrice) < 100) {
            activity.showMinimumOrderError();
            return;
        }

        String productNameList = "";
        // Out-of-stock names are joined one per line (items A and B give "A\nB\n") and shown in a
        // dialog; checkout is blocked while any remain.
        if (((CartAdapter) BulkBuyerCartActivity.getCartAdapter()).getOutOfStockItems().size() != 0) {
            List<String> productNames = ((CartAdapter) BulkBuyerCartActivity.getCartAdapter()).getOutOfStockItems();
            for (int i = 0; i < productNames.size(); i++) {
                productNameList = productNameList + productNames.get(i) + "\n";
            }
            RequestErrorDialog requestErrorDialog = new RequestErrorDialog(activity, "Out of Stock : \n" + productNameList + "\n Please remove all out of stock items to place order Successfully. ");
            requestErrorDialog.show();

        } else if (activity.isPaymentPending()) {
            // A pending payment goes straight to the payment screen and skips the item-count and
            // address checks.
            activity.openPaymentScreen();
        } else {
            // When the item count text reads "0", the cart is empty and the click does nothing.
            if (BulkBuyerCartActivity.itemCountText.getText().toString().equals("0")) {
                return;
            }

            if (billingAddress.equals("")) {
                // With no billing address, addresstoolkey is set to "Invoice Address", the invoice
                // address screen opens and the cart screen is finished.
                SharedPreferences.Editor addPreferences = activity.preferences.edit();
                addPreferences.putString("addresstoolkey", "Invoice Address");
                addPreferences.commit();
                Intent addressIntent = new Intent(activity, BulkBuyerInvoiceAddressActivity.class);
                activity.startActivity(addressIntent);
                activity.finish();
            } else {
                // Checkout uses the cart id held statically by BulkBuyerCartActivity.
                activity.proceedToCheckout(BulkBuyerCartActivity.cartId);
            }
        }
    }
}
