// Stand-in for Crashlytics (com.crashlytics.android; not served here): there is no crash
// reporting service, so a logged exception goes to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
