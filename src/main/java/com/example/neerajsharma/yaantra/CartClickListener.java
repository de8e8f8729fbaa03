/*
 * On tap, stores "Cart Item" under "addresstoolkey" in the preferences held by MainActivity, then
 * opens CartItemActivity with an extra marking the launch as coming from the main activity.
 */
package com.example.neerajsharma.yaantra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.CartItemActivity;

class CartClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putString("addresstoolkey", "Cart Item");
        // commit() writes synchronously, so the value is stored before the cart screen starts.
        editor.commit();
        Intent intent = new Intent(this.mainActivity, CartItemActivity.class);
        intent.putExtra("mainactivity", "mainactivity");
        this.mainActivity.startActivity(intent);
    }

    CartClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
