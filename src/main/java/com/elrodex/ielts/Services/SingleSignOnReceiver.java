/*
 * Declares a broadcast receiver whose onReceive does nothing, so any broadcast delivered to it is
 * accepted and ignored.
 */
package com.elrodex.ielts.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingleSignOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
