/*
 * Runs once per start. It builds the request object from the stored user and token, converts it to
 * a JSONObject through Gson, and posts it. Success, error and exception all end in
 * stopSelf(startId), which stops the service only if no later start has arrived.
 */
package com.elrodex.ielts.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.Request.GetFCMPostObj;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Sends the stored user's FCM token with the "Status" extra to the server, then stops. Status "0"
 * is a logout: the stored user is cleared once its details are read, so the logout does not wait
 * for the request.
 */
public class AddFCMTokentoServer extends Service {

    private static final String TAG = AddFCMTokentoServer.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        try {
            // Any value other than "0" is sent as it is and leaves the stored user in place.
            String status = intent.getStringExtra("Status");
            UserData user = AppPreferences.getUser();

            GetFCMPostObj postObj = new GetFCMPostObj();
            postObj.setUseremailid(user.getEmailAddress());
            postObj.setMobileno(user.getPhoneNumber());
            postObj.setFCM_Token(AppPreferences.getFCMToken());
            postObj.setStatus(status);
            JSONObject body = new JSONObject(new Gson().toJson(postObj));

            if ("0".equals(status)) {
                // Cleared only after the body is built, because the body is read from this user; a
                // later failed request does not bring it back.
                AppPreferences.clearUser();
            }

            ServerRequest.POST_JSON_REQUEST(ServerRequest.SEND_FCM_TOKEN, body, new ServerRequest.ApiResponse() {
                @Override
                public void onSuccessResponse(String response) {
                    stopSelf(startId);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    AppUtil.getAppUtilInstance().setException("onErrorResponse", TAG, error);
                    stopSelf(startId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onStartCommand", TAG, e);
            stopSelf(startId);
        }
        // Not sticky, so if the process is killed the service is not restarted to resend.
        return START_NOT_STICKY;
    }
}
