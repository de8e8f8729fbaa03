/*
 * Opens the phone dialer with the support number filled in. ACTION_DIAL only shows the number, so
 * no call permission is needed and the user still has to press call.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialSupportClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    DialSupportClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "01005550123", null));
        cartItemActivity.startActivity(intent);
    }
}
