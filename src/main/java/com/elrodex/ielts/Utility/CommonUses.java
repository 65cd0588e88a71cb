/*
 * Shows a short toast with the given text from any context.
 */
package com.elrodex.ielts.Utility;

import android.content.Context;
import android.widget.Toast;

public class CommonUses {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
