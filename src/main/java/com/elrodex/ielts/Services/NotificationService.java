/*
 * Fetches the local notification list from the server whenever the service receives a start
 * command, caches the raw list in AppPreferences, and schedules one randomly chosen entry.
 * onStartCommand launches the inner AsyncTask, and its doInBackground issues a GET through
 * ServerRequest. The success callback parses the data array, stores it and picks an entry. It
 * copies that entry into the service's fields and hands the title, message, interval and days to
 * LocalReceiver. Request errors are only logged, so a failed request leaves the cached list
 * untouched and schedules nothing.
 */
package com.elrodex.ielts.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Utility.AppPreferences;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends Service {

    /**
     * Filled from the entry picked in the latest successful response and overwritten on each
     * fetch; they are read only inside that same callback.
     */
    private int days = 0;
    private int hours; private String title; private String msg; private String image;
    private static final int ID_SERVICE = 101;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // commands handled in onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start command launches a new fetch, so repeated starts issue repeated requests.
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and starts another fetch.
        new CallNotificationService().execute();
        return START_STICKY;
    }

    @SuppressLint("StaticFieldLeak")
    public class CallNotificationService extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {

                ServerRequest.GET_REQUEST(ServerRequest.GET_LOCAL_NOTIFICATION,
                        new ServerRequest.ApiResponse() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("error",String.valueOf(error));
                            }

                            @Override
                            public void onSuccessResponse(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    // Store the JSONArray as a string in shared preferences
                                    AppPreferences.setLocalNotificationData(jsonArray.toString());

                                    // The cache is written before this check, so an empty array
                                    // still replaces the previously stored list, though nothing
                                    // new is scheduled.
                                    if (jsonArray.length() == 0) {
                                        return;
                                    }

                                    // Randomly select a notification from the array
                                    Random random = new Random();
                                    // nextInt(length) yields 0 to length-1, so with 5 entries any
                                    // index from 0 to 4 is equally likely and each start may
                                    // schedule a different entry.
                                    int randomIndex = random.nextInt(jsonArray.length());
                                    JSONObject selectedNotification = jsonArray.getJSONObject(randomIndex);

                                    // A missing key or a wrong type throws JSONException, which
                                    // the catch below prints; the list is already cached by then
                                    // but no alarm is set. The image value is kept only in its
                                    // field and is not passed on.
                                    days = selectedNotification.getInt("days");
                                    hours = selectedNotification.getInt("interval");
                                    title = selectedNotification.getString("title");
                                    msg = selectedNotification.getString("message");
                                    image = selectedNotification.getString("image");

                                    // cancelNotify is called before SetAlarmR with the same
                                    // application context; hours comes from the interval key and
                                    // days from the days key.
                                    LocalReceiver en_re = new LocalReceiver();
                                    en_re.cancelNotify(getApplicationContext());
                                    en_re.SetAlarmR(getApplicationContext(), title, msg, hours, days);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager){
        String channelId = "1221";
        String channelName = "My Foreground Service";
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        // The channel is built with high importance and then lowered to IMPORTANCE_NONE before it
        // is registered, so it is registered at none; this needs API 26, as the annotation states.
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }
}
