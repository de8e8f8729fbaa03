/*
 * Handles the Apply button of the sort dialog. It reads the filter extras from the model list's
 * intent and copies each one that is present into static ApiConfig fields and the activity. Some
 * of those values are then replaced by entries saved in the "ColorTable" preferences, and finally
 * the activity is asked to reload through applyFilters. OpenSortDialogListener builds this object
 * from itself and the dialog it shows, so the listener field is the route to both the activity and
 * the intent.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class ApplySortListener implements View.OnClickListener {
    /**
     * Gives access to the model list activity and to the intent whose extras hold the current
     * filters.
     */
    final OpenSortDialogListener listener;
    final AlertDialog dialog;

    ApplySortListener(OpenSortDialogListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes even if reading the extras below throws.
        dialog.dismiss();
        // Each filter starts as an empty string, which is what applyFilters receives for any extra
        // that is absent.
        String type = "", model = "";
        String network = "", price = "", ram = "", color = "", category = "", brandItem = "";

        try {
            // A present extra is written both to a static ApiConfig field, where it outlives this
            // click, and to the local that goes to applyFilters.
            if (listener.intent.getStringExtra("network") != null) {
                ApiConfig.cityName = listener.intent.getStringExtra("network");
                network = listener.intent.getStringExtra("network");
            } else {
                network = "";
            }
            price = "";
            ram = "";
            color = "";
            category = "";
            brandItem = "";
            if (listener.intent.getStringExtra("priceRange") != null) {
                ApiConfig.pinCode = listener.intent.getStringExtra("priceRange");
                price = listener.intent.getStringExtra("priceRange");
            } else {
                price = "";
            }
            ram = "";
            color = "";
            category = "";
            brandItem = "";
            if (listener.intent.getStringExtra("ram") != null) {
                ApiConfig.stateName = listener.intent.getStringExtra("ram");
                ram = listener.intent.getStringExtra("ram");
            } else {
                ram = "";
            }
            color = "";
            category = "";
            brandItem = "";
            if (listener.intent.getStringExtra("color") != null) {
                ApiConfig.firstName = listener.intent.getStringExtra("color");
                color = listener.intent.getStringExtra("color");
            } else {
                color = "";
            }
            category = "";
            brandItem = "";
            if (listener.intent.getStringExtra("category") != null) {
                ApiConfig.addressLine = listener.intent.getStringExtra("category");
                category = listener.intent.getStringExtra("category");
            } else {
                category = "";
            }
            brandItem = "";
            if (listener.intent.getStringExtra("brandname") != null) {
                ApiConfig.lastName = listener.intent.getStringExtra("brandname");
                brandItem = listener.intent.getStringExtra("brandname");
            } else {
                brandItem = "";
            }
            type = "";
            // Type and model are also stored on the activity as its current selection.
            if (listener.intent.getStringExtra("type") != null) {
                String type1 = listener.intent.getStringExtra("type");
                ApiConfig.emailAddress = type1;
                listener.activity.selectedType = type1;
                type = listener.intent.getStringExtra("type");
            } else {
                type = "";
            }
            model = "";
            if (listener.intent.getStringExtra("model") != null) {
                String model1 = listener.intent.getStringExtra("model");
                ApiConfig.mobileNumber = model1;
                listener.activity.selectedModel = model1;
                model = listener.intent.getStringExtra("model");
            } else {
                model = "";
            }
            // quantityId has no local; it reaches applyFilters through activity.quantityId.
            if (listener.intent.getStringExtra("quantityId") != null) {
                String quantity1 = listener.intent.getStringExtra("quantityId");
                ApiConfig.gstNumber = quantity1;
                listener.activity.quantityId = quantity1;
            }
            listener.intent.getStringExtra("sort_filter");
            if (listener.intent.getStringExtra("filterFlag") != null) {
                listener.activity.filterFlag = listener.intent.getStringExtra("filterFlag");
            }
            // The grid column count follows the product kind: "Laptop" gives 3, "Mobile" gives 1
            // and anything else gives 2. With no filterFlag extra, the span count is left as it
            // was.
            if (listener.intent.getStringExtra("filterFlag") != null) {
                listener.activity.filterFlag = listener.intent.getStringExtra("filterFlag");
                if (listener.activity.filterFlag.equals("Laptop")) {
                    ModelListActivity.setSpanCount(listener.activity, 3);
                } else if (listener.activity.filterFlag.equals("Mobile")) {
                    ModelListActivity.setSpanCount(listener.activity, 1);
                } else {
                    ModelListActivity.setSpanCount(listener.activity, 2);
                }
            }
            listener.activity.colorPrefs = listener.activity.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
            String brandId = listener.activity.colorPrefs.getString("BrandIDKey", "");
            // The saved brand id replaces the brand extra only when the saved "pageselected" value
            // equals ApiConfig.brandSelectedKey.
            if (brandId != null) {
                if (listener.activity.colorPrefs.getString("pageselected", "").equals(ApiConfig.brandSelectedKey)) {
                    brandItem = brandId;
                }
            }
            listener.activity.colorPrefs = listener.activity.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
            // Colour comes from "colorKey" and falls back to "gradedsubComeFrom" when that is
            // empty. The result replaces the intent's color extra, so with neither key stored,
            // color becomes "".
            String colorKey = listener.activity.colorPrefs.getString("colorKey", "");
            if (colorKey.equals("")) {
                colorKey = listener.activity.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).getString("gradedsubComeFrom", "");
            }
            if (colorKey != null) {
                color = colorKey;
            }
            listener.activity.colorPrefs = listener.activity.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
            // Price is likewise replaced by the saved "priceRangeMinMax" value, which is "" when
            // nothing is saved.
            price = listener.activity.colorPrefs.getString("priceRangeMinMax", "");
        } catch (Exception e) {
        }
        // This call sits outside the try, so a failure while reading only cuts the gathering
        // short. Min and max price, quantity id, sort filter and filterFlag are taken from the
        // activity and ModelListActivity rather than from the locals.
        listener.activity.applyFilters(network, price, ram, color, category, listener.activity.minPrice, listener.activity.maxPrice, brandItem, type, model, listener.activity.quantityId, ModelListActivity.sortFilter, listener.activity.filterFlag);
    }
}
