/*
 * Fills the shipping address form from the device location when the checkbox is ticked, and blanks
 * the address, pincode and address-line fields when it is unticked. The trimmed postal code goes
 * to the pincode field and the raw first address line is stored in currentAddress. The address
 * field gets that line with the code and ", India" removed.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.neerajsharma.yaantra.Services.AddressResolver;

class ShippingLocationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryShippingAddressActivity deliveryShippingAddressActivity;

    ShippingLocationCheckListener(DeliveryShippingAddressActivity i) {
        deliveryShippingAddressActivity = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        try {
            AddressResolver addressResolver = new AddressResolver(deliveryShippingAddressActivity);
            if (!isChecked) {
                DeliveryShippingAddressActivity.getAddressInput(deliveryShippingAddressActivity).setText("");
                DeliveryShippingAddressActivity.getPincodeInput(deliveryShippingAddressActivity).setText("");
                DeliveryShippingAddressActivity.getAddressLineInput(deliveryShippingAddressActivity).setText("");
                return;

            }
            try {
                String add = addressResolver.getAddress().getAddressLine(0);
                // A null postal code throws here, and the inner catch unchecks the box and
                // tells the user.
                String zip = addressResolver.getAddress().getPostalCode().trim();

                DeliveryShippingAddressActivity.getPincodeInput(deliveryShippingAddressActivity).setText(zip);
                deliveryShippingAddressActivity.currentAddress = add;

                if (add!=null&&add.contains(zip)) {
                    // replaceAll treats zip as a regular expression, and a code made only of
                    // digits matches literally. Example: "5 Park St, Springfield 560001, India"
                    // with zip "560001" gives "5 Park St, Springfield ".
                    add=add.replaceAll(zip, "");
                    add=add.replaceAll(", India", "");
                    DeliveryShippingAddressActivity.getAddressInput(deliveryShippingAddressActivity).setText(add);
                } else {
                    DeliveryShippingAddressActivity.getAddressInput(deliveryShippingAddressActivity).setText(add);
                }
            } catch (Exception e) {
                e.printStackTrace();
                buttonView.setChecked(false);
                Toast.makeText(deliveryShippingAddressActivity, "Could not find your address", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
