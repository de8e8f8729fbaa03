/*
 * Recomputes the displayed total when a unit is chosen in the spinner. The activity's price string
 * has the deal-price label, the our-price label and spaces removed. It is then parsed as a float,
 * multiplied by the selected Integer item, and written to the static priceText view.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.yaantraretailer.app.R;

class PriceSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final BulkBuyerConfigurationActivity activity;

    PriceSpinnerSelectedListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // replaceAll treats the label strings as regular expressions. Float.valueOf throws
        // NumberFormatException if anything other than a number remains.
        float corePrice = Float.valueOf(
                BulkBuyerConfigurationActivity.getPrice(this.activity)
                        .replaceAll(this.activity.getString(R.string.deal_price), "")
                        .replaceAll(this.activity.getString(R.string.our_price), "")
                        .replaceAll(" ", "")).floatValue();
        // The adapter's items must be Integers, or this cast throws.
        int mUnit = ((Integer) adapterView.getItemAtPosition(i)).intValue();
        // For example, a price of 250 and a unit of 4 display " Prices : 1000.0".
        float convertedPrice = corePrice * ((float) mUnit);
        StringBuilder builder = new StringBuilder();
        builder.append(" Prices : ");
        builder.append(Float.toString(convertedPrice));
        BulkBuyerConfigurationActivity.priceText.setText(builder.toString());
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
