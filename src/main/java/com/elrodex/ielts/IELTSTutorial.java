package com.elrodex.ielts;

import android.app.Application;
import android.util.Log;

import com.elrodex.ielts.Database.DBHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.branch.referral.Branch;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The application object. It initialises the libraries the screens use without initialising them
 * (ViewPump, Firebase, Branch) and holds the shared database helper. Analytics events and screen
 * views are written to the log.
 */
public class IELTSTutorial extends Application {
    private static final String TAG = IELTSTutorial.class.getSimpleName();
    private static IELTSTutorial mInstance;
    private DBHelper dbHelper;

    public static synchronized IELTSTutorial getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().build()))
                .build());

        try {
            // There is no google-services.json processing in this build, so the options are
            // given here.
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                        .setApplicationId(getString(R.string.firebase_application_id))
                        .setApiKey(getString(R.string.firebase_api_key))
                        .setProjectId(getString(R.string.firebase_project_id))
                        .setGcmSenderId(getString(R.string.firebase_sender_id))
                        .build());
            }
        } catch (Exception e) {
            Log.e(TAG, "Firebase", e);
        }

        Branch.getAutoInstance(this);
    }

    public synchronized DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(this);
        }
        return dbHelper;
    }

    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
