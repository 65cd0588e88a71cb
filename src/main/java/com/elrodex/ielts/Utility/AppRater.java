/*
 * Decides on each app launch whether to show a rate-the-app dialog, builds that dialog, and keeps
 * its state in AppPreferences. app_launched counts launches up to three and then shows the dialog
 * until the user has opened the store page. The rate button opens the store listing and marks the
 * prompt done. The later button only sets the not-now flag. The no-thanks button resets the launch
 * counter so the prompt returns after more launches.
 */
package com.elrodex.ielts.Utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrodex.ielts.R;

public class AppRater {

    private static final String APP_TITLE = "IELTS Tutorials";
    private static final String APP_PNAME = "com.elrodex.ielts";

    public static void app_launched(Context mContext) {
        // The flag is cleared on every launch, so a later choice lasts only until the next call;
        // because of this, the RvNotNow test below is always true here and only RvDone decides.
        AppPreferences.setRvNotNow(false);
        // Trace from a fresh install: launch 1 reads 1 and stores 2, launch 2 reads 2 and stores
        // 3, and launch 3 reads 3 and shows the dialog. From then on the counter is no longer
        // incremented.
        if (AppPreferences.getLcCount() >= 3) {
            if (!AppPreferences.getRvDone() && !AppPreferences.getRvNotNow())
                showRateDialog(mContext);
        } else
            AppPreferences.setLcCount(AppPreferences.getLcCount() + 1);
    }

    public static void showRateDialog(final Context mContext) {
        try {
            AlertDialog begindialog = new AlertDialog.Builder(mContext).create();
            final AlertDialog dialog = begindialog;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            View dialogView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.dialog_rate_us_dailog, null);

            TextView rate = (TextView) dialogView.findViewById(R.id.txt_rate);
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mContext.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + APP_PNAME)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    AppPreferences.setRvDone(true);
                }
            });
            TextView later = (TextView) dialogView.findViewById(R.id.txt_latter);
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppPreferences.setRvNotNow(true);
                }
            });
            TextView no = (TextView) dialogView.findViewById(R.id.txt_thanks);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Resetting to 1 restarts the count: the next two launches store 2 and 3, and
                    // the third launch after this shows the dialog again.
                    AppPreferences.setLcCount(1);
                }
            });
            dialog.setView(dialogView);
            dialog.show();
            Window window = dialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // The width is set after show(); at 95%, a 1080-pixel-wide display gives 1026 pixels,
            // and the height wraps the content.
            window.setLayout((int) (width * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or showing the dialog is printed and also passed to
            // AppUtil's setException.
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }
}
