/*
 * Handles the result of an FCM token fetch. The token is kept on MainActivity. registerFcmToken is
 * called only when no token creation date is stored, or when AppUtils finds the stored date more
 * than a day from today.
 */
package com.example.neerajsharma.yaantra;

import android.util.Log;

import com.example.neerajsharma.yaantra.util.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FcmTokenListener implements OnCompleteListener<String>
{
    final MainActivity mainActivity;

    @Override
    public void onComplete(Task<String> task) {
        // On failure the exception is logged and fcmToken keeps its earlier value.
        if (!task.isSuccessful()) {
            Log.w("Tga", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // Get new FCM registration token
        String token = task.getResult();

        mainActivity.fcmToken = token;

        if (!MainActivity.prefs.contains("prefFirebaseTokenCreatedDate")) {
            // No stored creation date yet: register the token
            mainActivity.registerFcmToken(token, MainActivity.prefs);
        } else {
            String oldDate = MainActivity.prefs.getString("prefFirebaseTokenCreatedDate", "");

            // A recent stored date skips registration, though the new token has already been put
            // on fcmToken.
            if (AppUtils.isMoreThanOneDayApart(oldDate, AppUtils.getCurrentDate())) {
                mainActivity.registerFcmToken(token, MainActivity.prefs);
            }
        }
    }

    FcmTokenListener(MainActivity mActivity) {
        this.mainActivity = mActivity;
    }
}
