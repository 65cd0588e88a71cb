/*
 * Launch screen that decides whether the user goes to login, to the dashboard, or to a screen
 * named by a deep link. onCreate records the installed version, starts NotificationService, loads
 * the splash image, fetches the FCM token asynchronously and, when the launch intent carries
 * extras, resolves a dynamic link through handleLinkCall. onResume checks network permissions,
 * registers the push receiver, clears notifications and requests version information through
 * sendToServer, whose callbacks cache the reply and call moveTo. moveTo picks the destination from
 * the remember-me flag and the stored expiry date and hands it to sent, which starts that screen
 * and finishes this one.
 */
package com.elrodex.ielts.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Services.NotificationService;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.NotificationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private ProgressBar progressBar;
    /**
     * Checked on every onResume; until both are granted, onResume only shows the permission dialog
     * and the version request is skipped.
     */
    private String[] askPermission = new String[]{android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE};
    /**
     * One receiver serves both local broadcast actions; it is registered in onResume and
     * unregistered in onPause, so it fires only while this activity is resumed.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated by this activity pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        IELTSTutorial.getInstance().trackScreenView("Splash Screen");

        try {
            versionInfo();
            // Runs each time this screen is created; startService on a service that is already
            // running just delivers another start command to it.
            startService(new Intent(this, NotificationService.class));

            ImageView logoImageView = findViewById(R.id.img_bg);
            progressBar = findViewById(R.id.progress_bar);
            // The placeholder is the same drawable, so the image area is already filled while
            // Glide decodes the real image.
            Glide.with(SplashActivity.this)
                    .load(R.drawable.splash_screen)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.splash_screen)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                    )
                    .into(logoImageView);

            // The token arrives asynchronously and is only stored here; sendToServer reads
            // whatever AppPreferences holds at that moment, which can be a token saved earlier if
            // this task has not finished yet. Passing the activity ties the listener to its
            // lifecycle.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(SplashActivity.this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    AppPreferences.setFCMToken(newToken);
                }
            });

            mRegistrationBroadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // registrationComplete subscribes this install to the global FCM topic;
                    // pushNotification only shows the message extra as a long toast.
                    if (intent.getAction().equals("registrationComplete")) {

                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                    } else if (intent.getAction().equals("pushNotification")) {

                        // new push notification is received
                        String message = intent.getStringExtra("message");

                        Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                    }
                }
            };

            // Any extras at all send routing through the dynamic-link check. Without extras,
            // routing waits for the version request of onResume, which then calls moveTo.
            if (getIntent().getExtras() != null) {

                handleLinkCall(getIntent());

            }

        } catch (Exception e) {

            // A failure during setup is logged and swallowed, so the activity stays open and
            // onResume still runs the version request that routes onward.
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onCreate", TAG, e);

        }

        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();

    }

    @Override
    protected void onPause() {
        // Undoes the registrations made in onResume; LocalBroadcastManager drops every filter held
        // for this receiver in one call.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {

            if (!AppUtil.getAppUtilInstance().checkPermission(this, askPermission)) {

                AppUtil.getAppUtilInstance().askPermissionDialog(this, askPermission);

            } else {

                // The same receiver is registered once per action, so each of the two filters
                // delivers to the single onReceive above.
                LocalBroadcastManager.getInstance(this).
                        registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));

                LocalBroadcastManager.getInstance(this).
                        registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));

                NotificationUtils.clearNotifications(getApplicationContext());

                // Routing continues from here: the success and error callbacks call moveTo only
                // while the activity is not finishing, and the offline branch calls it directly.
                sendToServer();

            }

            IELTSTutorial.getInstance().trackScreenView("Splash Screen");

        } catch (Exception e) {

            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Resolves a Firebase dynamic link from the launch intent and opens the matching screen with
     * the link attached as extras. A null task, a failed lookup, a null result or any exception
     * falls back to moveTo.
     */
    private void handleLinkCall(Intent currentIntent) {

        try {

            IELTSTutorial.getInstance().trackScreenView("Splash Screen");

            Task<PendingDynamicLinkData> dynamicLinkTask = FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(currentIntent);

            if (dynamicLinkTask != null) {

                dynamicLinkTask
                        .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                                try {

                                    // A null result means the intent carried no dynamic link. If
                                    // getLink returns null, toString throws and the catch below
                                    // routes through moveTo.
                                    if (pendingDynamicLinkData != null &&
                                            !TextUtils.isEmpty(pendingDynamicLinkData.getLink().toString())) {

                                        Uri deepLinkUri = pendingDynamicLinkData.getLink();

                                        // The mdl query parameter may be absent, giving a null
                                        // moduleName, which is still passed on as an extra and
                                        // stored in CacheResponse.
                                        String moduleName = deepLinkUri.getQueryParameter("mdl");
                                        Intent intent;

                                        // Login is chosen only when both the stored user name and
                                        // the password are empty; either stored credential sends
                                        // the link to the dashboard.
                                        if (TextUtils.isEmpty(AppPreferences.getUserName()) &&
                                                TextUtils.isEmpty(AppPreferences.getPassword())) {

                                            intent = new Intent(SplashActivity.this, LoginActivity.class);

                                        } else {

                                            intent = new Intent(SplashActivity.this, DashboardActivity.class);

                                        }
                                        if (!TextUtils.isEmpty(deepLinkUri.toString())) {

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("deepLink", deepLinkUri.toString());
                                            intent.putExtra("moduleName", moduleName);

                                            // Kept in a static field as well as in the extras, so
                                            // later screens can read the requested module without
                                            // the intent.
                                            CacheResponse.DYNAMIC_LINK_SCREEN_NAME = moduleName;

                                            startActivity(intent);
                                            // Finishing here makes isFinishing true, so the
                                            // version callbacks of sendToServer skip their moveTo
                                            // and only one screen is started.
                                            finish();

                                        } else {

                                            moveTo();

                                        }

                                    } else {

                                        moveTo();

                                    }

                                } catch (Exception e) {

                                    moveTo();

                                }

                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A failed lookup is treated like a launch without a link.
                                moveTo();
                            }
                        });

            } else {

                moveTo();

            }


        } catch (Exception e) {

            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
            moveTo();

        }

    }

    /**
     * Sends the user to the dashboard only when remember-me is set and the stored expiry date is
     * still ahead of now; every other case goes to login. A parse error on the stored date is
     * logged and then no screen is started.
     */
    private void moveTo() {

        try {

            if (AppPreferences.isRemember()) {

                String pattern = "dd-MM-yyyy";
                SimpleDateFormat format = new SimpleDateFormat(pattern);

                Date todays_date = Calendar.getInstance().getTime();

                // The expiry string is parsed as dd-MM-yyyy to midnight at the start of that day,
                // so on the expiry day itself the current time already compares as later and the
                // user goes to login. An empty string goes to login without parsing.
                if (!TextUtils.isEmpty(AppPreferences.getExpireTime()) &&
                        todays_date.compareTo(format.parse(AppPreferences.getExpireTime())) < 0) {

                    sent(true);

                } else {

                    sent(false);

                }

            } else {

                sent(false);

            }

        } catch (Exception e) {

            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("moveTo", TAG, e);

        }

    }

    private void sendToServer() {

        try {

            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                // Visible only while the request is in flight; each of the two callbacks hides it
                // again.
                progressBar.setVisibility(View.VISIBLE);

                String deviceId = AppUtil.getAppUtilInstance().getDeviceId();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("DeviceId", deviceId);
                jsonObject.put("TokenId", AppPreferences.getFCMToken());

                // Success caches the version data and then routes, unless a dynamic link has
                // already opened its screen. The error and offline paths route too.
                ServerRequest.GET_REQUEST(ServerRequest.GET_VERSION_INFORMATION, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String result) {

                        try {

                            // Hidden before parsing, so a parse failure still leaves the spinner
                            // hidden.
                            progressBar.setVisibility(View.INVISIBLE);

                            JsonObject mainObject = (JsonObject) new JsonParser().parse(result);

                            // When data is JSON null nothing is cached. A missing data key, a
                            // missing versioningInfo field or a JSON null inside it makes
                            // getAsString throw; the catch logs it and routing still follows,
                            // because moveTo sits outside this try.
                            if (!mainObject.get("data").isJsonNull()) {

                                JsonObject dataObject = mainObject.getAsJsonObject("data");
                                JsonObject versionInfo = dataObject.getAsJsonObject("versioningInfo");

                                String version = versionInfo.get("version").getAsString();
                                String severity = versionInfo.get("severity").getAsString();
                                String description = versionInfo.get("description").getAsString();

                                JsonArray versionInfoDynamicUrl = dataObject.getAsJsonArray("versionInfoDynamicUrl");

                                // Only entries named LOGIN_HELP and SIGNUP_TERMS&CONDITION,
                                // compared ignoring case, are kept in static CacheResponse fields.
                                // Other names are skipped, and a repeated name overwrites the
                                // earlier url.
                                for (int i = 0; i < versionInfoDynamicUrl.size(); i++) {

                                    JsonObject object = (JsonObject) versionInfoDynamicUrl.get(i);

                                    if (object.get("urlName").getAsString().equalsIgnoreCase("LOGIN_HELP")) {

                                        CacheResponse.LOGIN_HELP = object.get("url").getAsString();

                                    } else if (object.get("urlName").getAsString().equalsIgnoreCase("SIGNUP_TERMS&CONDITION")) {

                                        CacheResponse.SIGNUP_TNC = object.get("url").getAsString();

                                    }

                                }

                                // Written after the loop, so a failure while reading the url list
                                // leaves the stored version data as it was. The version gets the
                                // same v prefix that versionInfo puts on the installed version.
                                AppPreferences.setVersionFeatureDetails(description);
                                AppPreferences.setVersion("v" + version);
                                AppPreferences.setSeverity(severity);

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("sendToServer:onSuccessResponse", TAG, e);

                        }

                        if (!isFinishing()) {
                            moveTo();
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {

                            progressBar.setVisibility(View.INVISIBLE);

                            // Routing happens before the error is logged, so a failure while
                            // logging cannot hold the user on the splash screen.
                            if (!isFinishing()) {
                                moveTo();
                            }

                            AppUtil.getAppUtilInstance().setException("sendToServer:onErrorResponse", TAG, error);

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    }
                });

            } else {

                // Offline, no request is made. The snackbar is shown and moveTo runs at once,
                // without the isFinishing check the callbacks use.
                progressBar.setVisibility(View.INVISIBLE);

                AppUtil.getAppUtilInstance().snackMsg(SplashActivity.this, "Slow or no internet connection! \nPlease check your internet connection setting.");

                moveTo();

            }
        } catch (Exception e) {

            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("sendToServer", TAG, e);

        }

    }

    /**
     * With flag true the dashboard starts with NEW_TASK and CLEAR_TASK, which clears the existing
     * task before it opens; login is started without flags. In both cases this activity finishes.
     */
    private void sent(boolean flag) {

        Intent intent;

        if (flag) {

            IELTSTutorial.getInstance().trackEvent("Move", "GO DASHBOARD", "User dashboard");

            intent = new Intent(SplashActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else {

            IELTSTutorial.getInstance().trackEvent("Move", "GO LOGIN", "go for login");

            intent = new Intent(SplashActivity.this, LoginActivity.class);

        }

        startActivity(intent);
        // Must follow startActivity to take effect: no enter animation, with fade_in as the exit
        // animation.
        overridePendingTransition(0, R.anim.fade_in);
        finish();

    }

    /**
     * Stores the installed versionName with a v prefix; if the package lookup fails, the error is
     * only logged.
     */
    public void versionInfo() {

        try {

            PackageInfo pInfo = SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0);
            AppPreferences.setCurVersion("v" + pInfo.versionName);

        } catch (Exception e) {

            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("versionInfo", TAG, e);

        }

    }

}
