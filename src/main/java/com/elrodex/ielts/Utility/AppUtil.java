/*
 * Collects the app's shared UI and device helpers behind one lazily created instance. Navigation
 * runs through getPage, which maps a page number to a new fragment, and goToThe, which places that
 * fragment in R.id.container tagged with the number. getBackToThe pops the stack, reads the tag
 * back and passes it to DashboardActivity.removeTabSelection; ErrorPage's close button also goes
 * through it. processDialog and dismissProcessDialog share a single static progress dialog. Many
 * UI methods catch their own exceptions and pass them to setException, which only logs.
 */
package com.elrodex.ielts.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Fragment.AboutAppFragment;
import com.elrodex.ielts.Fragment.AskNewQuestionFragment;
import com.elrodex.ielts.Fragment.BankAccountFragment;
import com.elrodex.ielts.Fragment.ContactUsFragment;
import com.elrodex.ielts.Fragment.DashboardFragment;
import com.elrodex.ielts.Fragment.DownloadsFragment;
import com.elrodex.ielts.Fragment.ExamCornerFragment;
import com.elrodex.ielts.Fragment.ForumBookmarkedListFragment;
import com.elrodex.ielts.Fragment.ForumCategoryChooseFragment;
import com.elrodex.ielts.Fragment.ForumDiscussDetailFragment;
import com.elrodex.ielts.Fragment.ForumNotificationListFragment;
import com.elrodex.ielts.Fragment.ForumQuestionsDetailFragment;
import com.elrodex.ielts.Fragment.ForumQuestionsListFragment;
import com.elrodex.ielts.Fragment.ForumSearchTopicFragment;
import com.elrodex.ielts.Fragment.FragmentInquiryNativeForm;
import com.elrodex.ielts.Fragment.GetMyPolicyFragment;
import com.elrodex.ielts.Fragment.GetPolicyQuotesFragment;
import com.elrodex.ielts.Fragment.MockTestSetFragment;
import com.elrodex.ielts.Fragment.NotificationFragment;
import com.elrodex.ielts.Fragment.OnlineCoachingFragment;
import com.elrodex.ielts.Fragment.OrderHistoryFragment;
import com.elrodex.ielts.Fragment.PointCalculatorFragment;
import com.elrodex.ielts.Fragment.PointCalculatorNativeFragment;
import com.elrodex.ielts.Fragment.ReferFriendFragment;
import com.elrodex.ielts.Fragment.ScoreCalculatorFragment;
import com.elrodex.ielts.Fragment.ScoreConverterNativeFragment;
import com.elrodex.ielts.Fragment.TawkSupportFragment;
import com.elrodex.ielts.Fragment.UserEditProfileFragment;
import com.elrodex.ielts.Fragment.UserFeedBackFragment;
import com.elrodex.ielts.Fragment.UserProfileFragment;
import com.elrodex.ielts.Fragment.VideoFragment;
import com.elrodex.ielts.Fragment.VocabularyFragment;
import com.elrodex.ielts.Fragment.WebinarFragment;
import com.elrodex.ielts.Fragment.WebPageFragment;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.api.services.youtube.YouTubeScopes;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * Helpers shared by every screen: the page router of DashboardActivity, progress dialogs,
 * snackbars, field errors, permissions and device details.
 */
public class AppUtil {
    private static final String TAG = AppUtil.class.getSimpleName();
    /**
     * askPermissionDialog sends every request with this code, so the activity's permission result
     * callback arrives carrying it.
     */
    public static final int PERMISSION_REQUEST_CODE = 301;

    /**
     * Locale.ENGLISH keeps the digits and separators the same in every device language.
     * SimpleDateFormat holds mutable state, so each shared instance must be used by one thread at
     * a time.
     */
    public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat FORMATTER2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * OAuth scope list for the YouTube Data API.
     */
    public static final String[] SCOPES = {YouTubeScopes.YOUTUBE_FORCE_SSL};
    /**
     * The permission arrays go to checkPermission and askPermissionDialog. The message arrays
     * beside them go to permissionDialog, which joins them one per line.
     */
    public static final String[] askGoogleAccountPermission = {Manifest.permission.GET_ACCOUNTS};
    public static final String[] permissionGETAccountDetails = {
            "Let IELTS Tutorials use your Google account to like and comment on videos."};
    public static final String[] permissionGETAccountDetailsForSubscribe = {
            "Let IELTS Tutorials use your Google account to subscribe to the channel."};
    public static final String[] permissionStorageDetails = {
            "Let IELTS Tutorials access your storage files."};
    public static final String[] permissioCameraDetails = {
            "Let IELTS Tutorials take pictures with your camera."};

    private static AppUtil appUtil;
    /**
     * Static, so one progress dialog exists app-wide. It keeps a reference to the activity it was
     * built with until dismissProcessDialog clears it.
     */
    private static ProgressDialog progressDialog;

    public interface ActionHandler {
        void actionListener();
    }

    /**
     * Synchronized, so two threads calling first at once still create only one instance.
     */
    public static synchronized AppUtil getAppUtilInstance() {
        if (appUtil == null) {
            appUtil = new AppUtil();
        }
        return appUtil;
    }

    // ---------------------------------------------------------------- router

    /**
     * The screen of each page number; null for a number no screen answers to.
     */
    private Fragment getPage(int page) {
        // Page numbers are not contiguous, and each call builds a new fragment. Both 20 and 43
        // open downloads.
        switch (page) {
            case 1:
                return new DashboardFragment();
            case 4:
                return new GetMyPolicyFragment();
            case 5:
                return new GetPolicyQuotesFragment();
            case 11:
                return new OnlineCoachingFragment();
            case 14:
                return new UserProfileFragment();
            case 15:
                return new AboutAppFragment();
            case 16:
                return new OrderHistoryFragment();
            case 17:
                return new UserEditProfileFragment();
            case 58:
                return new ScoreConverterNativeFragment();
            case 22:
                return new PointCalculatorFragment();
            case 23:
                return new VocabularyFragment();
            case 25:
                return new ExamCornerFragment();
            case 30:
                return new UserFeedBackFragment();
            case 33:
                return new ReferFriendFragment();
            case 34:
                return new NotificationFragment();
            case 36:
                return new AskNewQuestionFragment();
            case 37:
                return new ForumCategoryChooseFragment();
            case 38:
                return new ForumQuestionsListFragment();
            case 39:
                return new ForumQuestionsDetailFragment();
            case 40:
                return new ForumDiscussDetailFragment();
            case 41:
                return new ForumNotificationListFragment();
            case 42:
                return new ForumBookmarkedListFragment();
            case 20:
            case 43:
                return new DownloadsFragment();
            case 44:
                return new ForumSearchTopicFragment();
            case 45:
                return new BankAccountFragment();
            case 47:
                return new MockTestSetFragment();
            case 52:
                return new VideoFragment();
            case 53:
                return new WebinarFragment();
            case 54:
                return new ScoreCalculatorFragment();
            case 55:
                return new ContactUsFragment();
            case 56:
                return new FragmentInquiryNativeForm();
            case 57:
                return new PointCalculatorNativeFragment();
            case 59:
                return new TawkSupportFragment();
            // All these numbers build the same WebPageFragment. The number itself is not handed to
            // it here; only whatever bundle goToThe attaches is.
            case 3:
            case 6:
            case 7:
            case 8:
            case 18:
            case 19:
            case 21:
            case 24:
            case 26:
            case 28:
            case 31:
            case 32:
            case 46:
            case 48:
            case 49:
            case 50:
                return new WebPageFragment();
            default:
                // 27 (the drawer's nav_accept_pte) too: its urlName "accept_pte" is ignored and
                // CacheResponse.ACCEPT_PTE is never set.
                return null;
        }
    }

    /**
     * Opens page toPage in DashboardActivity's container. From page 0 (the launch) and for page 1
     * (home) the back stack is cleared first, so home is the root; any other move is added to the
     * back stack. An unknown page changes nothing.
     */
    public void goToThe(Activity activity, int fromPage, int toPage, Bundle bundle) {
        try {
            Fragment fragment = getPage(toPage);
            if (fragment == null) {
                Log.w(TAG, "goToThe: no screen for page " + toPage);
                return;
            }
            // Arguments must be set before the fragment is added. With no bundle it starts without
            // any.
            if (bundle != null) {
                fragment.setArguments(bundle);
            }

            // activity must be an AppCompatActivity whose layout has R.id.container. For
            // removeTabSelection after the commit it must also be a DashboardActivity. A wrong
            // type is logged by the catch.
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            // Example: fromPage 0 and toPage 38 give root true, so 38 becomes the only page and
            // back from it finishes the activity. fromPage 14 and toPage 38 give false, which
            // keeps 14 under it.
            boolean root = fromPage == 0 || toPage == 1;
            // Popping after the activity has saved its state throws, so the clear is skipped then
            // and the old entries stay.
            if (root && fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
                // A null name with POP_BACK_STACK_INCLUSIVE removes every entry at once, before
                // the new transaction starts.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, String.valueOf(toPage));
            // A root page is not put on the back stack, so back from it finds an empty stack.
            if (!root) {
                transaction.addToBackStack(String.valueOf(toPage));
            }
            // Commits even after state is saved, at the price that the change can be lost if the
            // activity is recreated.
            transaction.commitAllowingStateLoss();
            ((DashboardActivity) activity).removeTabSelection(toPage);
        } catch (Exception e) {
            setException("goToThe", TAG, e);
        }
    }

    /**
     * Back: returns to the previous page (home when there is none); on the root page it leaves the
     * app.
     */
    public void getBackToThe(Activity activity) {
        try {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // The pop runs at once, so the fragment looked up next is the page now showing.
                fragmentManager.popBackStackImmediate();
                // Example: a page opened with a nonzero fromPage into an empty container is one
                // back-stack entry over nothing. Popping it leaves the container empty, so home is
                // opened as root.
                Fragment current = fragmentManager.findFragmentById(R.id.container);
                if (current == null) {
                    // A page a deep link opened first has no page below it: home is.
                    goToThe(activity, 0, 1, null);
                } else if (current.getTag() != null) {
                    ((DashboardActivity) activity).removeTabSelection(Integer.parseInt(current.getTag()));
                }
            } else {
                // An empty stack means the root page is showing.
                activity.finish();
            }
        } catch (Exception e) {
            setException("getBackToThe", TAG, e);
        }
    }

    // ---------------------------------------------------------------- dialogs and messages

    public void setException(String where, String tag, Exception e) {
        // Only logs, with the caller's tag and method name. Callers carry on as if nothing failed.
        Log.e(tag, where, e);
    }

    public void processDialog(Activity activity, String msg) {
        try {
            // Closes any dialog still showing, so the static field never loses track of an open
            // one.
            dismissProcessDialog();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(msg);
            // Not cancelable, so the user can't close it with back; dismissProcessDialog must be
            // called.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            setException("processDialog", TAG, e);
        }
    }

    public void dismissProcessDialog() {
        try {
            // dismiss can throw when the dialog's window is no longer attached; that is caught and
            // logged.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            setException("dismissProcessDialog", TAG, e);
        }
        // Cleared even when dismiss failed, so the next processDialog starts fresh.
        progressDialog = null;
    }

    public void snackMsg(Activity activity, String msg) {
        try {
            // android.R.id.content is the activity's content root, so the snackbar attaches over
            // the whole screen.
            Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            setException("snackMsg", TAG, e);
        }
    }

    public void snackMsgColor(Activity activity, String msg, int color) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
            // color is a color resource id, resolved here; a raw ARGB value would not be a valid
            // id.
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, color));
            snackbar.show();
        } catch (Exception e) {
            setException("snackMsgColor", TAG, e);
        }
    }

    public void snackAction(Activity activity, String msg, final com.elrodex.ielts.Interfaces.ClickAction clickAction) {
        try {
            // LENGTH_INDEFINITE keeps it up until RETRY is tapped, or until it is replaced or
            // dismissed.
            Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Runs after this method's try has ended, so clickAction must not be
                            // null.
                            clickAction.onClick();
                        }
                    }).show();
        } catch (Exception e) {
            setException("snackAction", TAG, e);
        }
    }

    /**
     * Marks a field: a text field gets the error and the focus; the message is also shown in a
     * snackbar, since spinners, radio groups and layouts can't show an error of their own.
     */
    public void errorMsg(View view, String msg) {
        try {
            // EditText is a TextView, so input fields get the error icon. Any other view only gets
            // the focus and the snackbar.
            if (view instanceof TextView) {
                ((TextView) view).setError(msg);
            }
            view.requestFocus();
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            setException("errorMsg", TAG, e);
        }
    }

    /**
     * The error sheet of a screen (a LinearLayout with BottomSheetBehavior holding txt_error_msg,
     * btn_retry and txt_error_close). Without a message the code gives it: 511 no internet,
     * 515 no data, any other a server error. Retry shows only with an action.
     */
    public void ErrorPage(final Activity activity, LinearLayout sheet, String msg, int code, final ActionHandler actionHandler) {
        try {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
            TextView txtErrorMsg = sheet.findViewById(R.id.txt_error_msg);
            Button btnRetry = sheet.findViewById(R.id.btn_retry);
            TextView txtClose = sheet.findViewById(R.id.txt_error_close);
            // Covers null as well as an empty message. Example: null with code 511 shows the
            // connection text, while code 500 falls to the server-error text.
            if (TextUtils.isEmpty(msg)) {
                if (code == 511) {
                    msg = "Slow or no internet connection! \nPlease check your internet connection setting.";
                } else if (code == 515) {
                    msg = "No data available.";
                } else {
                    msg = "Something went wrong, Please try after some time.";
                }
            }
            txtErrorMsg.setText(msg);
            // Hidden when there is no handler, so the listener below can't reach a null
            // actionHandler.
            btnRetry.setVisibility(actionHandler != null ? View.VISIBLE : View.GONE);
            // Each call replaces the listeners, so the sheet always acts on the latest handler and
            // activity.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    actionHandler.actionListener();
                }
            });
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // Leaves the failed page: back to the previous one, or out of the app on the
                    // root page.
                    getBackToThe(activity);
                }
            });
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            setException("ErrorPage", TAG, e);
        }
    }

    public void avoidDoubleClick(final View view) {
        // Blocks repeat taps for 1000 ms; the re-enable runs through the view's UI-thread handler.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    public void hideKeyboard(Activity activity) {
        // No focused view means there is no window to hide the keyboard from.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- permissions

    public boolean checkPermission(Activity activity, String[] permissions) {
        // Stops at the first missing permission; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askPermissionDialog(Activity activity, String[] permissions) {
        // Asynchronous: the answer comes later in the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Shows the messages one per line. OK asks the system for the permissions; CANCEL only closes
     * the dialog.
     */
    public void permissionDialog(final Activity activity, final String[] permissions, String[] messages) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage(TextUtils.join("\n", messages))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        askPermissionDialog(activity, permissions);
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ---------------------------------------------------------------- device

    public boolean isInternetAvailable() {
        // Uses the application instance, so no activity is needed. A null service counts as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) IELTSTutorial.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // True only when connected, not while still connecting.
        return info != null && info.isConnected();
    }

    /**
     * The device's ISO country in upper case (SIM, then network, then locale); "" when unknown.
     */
    public String getDeviceCountry(Context context) {
        // Example: SIM country "in" returns "IN". With no SIM or network country, the default
        // locale's country is used.
        String country = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // A fixed locale keeps the upper-casing the same in every device language.
        return country == null ? "" : country.toUpperCase(Locale.ENGLISH);
    }

    public String getDeviceId() {
        // From Android 8.0 this value differs per app signing key and user.
        return Settings.Secure.getString(IELTSTutorial.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getMobileIP() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and
            // addresses are listed. When there is none, or listing fails, it returns an empty
            // string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            setException("getMobileIP", TAG, e);
        }
        return "";
    }

    public String getTimeInHHMMSS(int seconds) {
        // Example: 3725 gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 125 gives no hours
        // and "02:05".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }

    public void makeACall(String phone, Activity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void composeAEmail(String email, Activity activity) {
        // SENDTO with a mailto Uri is answered only by email apps. If none is installed,
        // startActivity throws and nothing here catches it.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /**
     * Writes a camera picture as a JPEG into the app's cache and returns its path, or null when it
     * can't be written.
     */
    public String storeCameraPhotoInSDCard(Bitmap bitmap) {
        // The timestamp keeps each name distinct. The files stay in the cache directory, which the
        // system may clear.
        File file = new File(IELTSTutorial.getInstance().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; compress returns false when it can't encode.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setException("storeCameraPhotoInSDCard", TAG, e);
            saved = false;
        }
        if (!saved) {
            // Drops the empty or partial file, so no broken path is handed back.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
