/*
 * Fills the invoice address form from the device's resolved location when the checkbox is ticked,
 * and clears the form when it is unticked. Ticking creates an AddressResolver and writes the
 * postal code to the pincode field. It then writes the first address line, with the postal code
 * and ", India" removed, to both address fields.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.neerajsharma.yaantra.Services.AddressResolver;

class InvoiceLocationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    InvoiceLocationCheckListener(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        AddressResolver addressResolver = new AddressResolver(deliveryInvoiceAddressActivity);
        if (isChecked) {
            try {
                String address = addressResolver.getAddress().getAddressLine(0);
                // The pincode is set first; a failure below unchecks the box, which clears all
                // three fields.
                DeliveryInvoiceAddressActivity.getPincodeInput(deliveryInvoiceAddressActivity).setText(addressResolver.getAddress().getPostalCode());

                // Example: the line "12 Main Rd, Springfield 411001, India" with code "411001"
                // becomes "12 Main Rd, Springfield , India" and then "12 Main Rd, Springfield ". A
                // line without the code is copied as it is.
                if (address!=null&&address.contains(addressResolver.getAddress().getPostalCode())) {
                    address= address.replace(addressResolver.getAddress().getPostalCode(),"");
                    address= address.replace(", India","");
                    DeliveryInvoiceAddressActivity.getAddressInput(deliveryInvoiceAddressActivity).setText(address);
                    DeliveryInvoiceAddressActivity.getAddressLineInput(deliveryInvoiceAddressActivity).setText(address);
                } else {
                    // Both address fields get the same text in either branch; the branches differ
                    // only in whether the code and country are stripped.
                    DeliveryInvoiceAddressActivity.getAddressInput(deliveryInvoiceAddressActivity).setText(address);
                    DeliveryInvoiceAddressActivity.getAddressLineInput(deliveryInvoiceAddressActivity).setText(address);
                }
            } catch (NullPointerException e) {

                // A null address or a null postal code ends up here; the box is unchecked and the
                // user is told.
                e.printStackTrace();
                buttonView.setChecked(false);
                Toast.makeText(deliveryInvoiceAddressActivity, "Could not find your address", Toast.LENGTH_SHORT).show();
            }
        } else {
            DeliveryInvoiceAddressActivity.getAddressInput(deliveryInvoiceAddressActivity).setText("");
            DeliveryInvoiceAddressActivity.getPincodeInput(deliveryInvoiceAddressActivity).setText("");
            DeliveryInvoiceAddressActivity.getAddressLineInput(deliveryInvoiceAddressActivity).setText("");
        }
    }

}
