/*
 * Parses the intent's "BuyNowQuote" string as JSON and posts it through ServerRequest's policy
 * request. Success and error both end in stopSelf(startId). A missing or malformed extra makes the
 * JSONObject constructor throw, and the catch block logs this through AppUtil and stops the
 * service too.
 */
package com.elrodex.ielts.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Utility.AppUtil;

import org.json.JSONObject;

/**
 * Records a "buy now" enquiry on the policy backend: posts the "BuyNowQuote" JSON extra, then
 * stops.
 */
public class BuyQuoteService extends Service {

    private static final String TAG = BuyQuoteService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        try {
            // The extra is parsed before anything is sent, so text that is not JSON is never
            // posted.
            JSONObject body = new JSONObject(intent.getStringExtra("BuyNowQuote"));
            ServerRequest.POST_POLICY_REQUEST(ServerRequest.BUY_NOW_QUOTE, body, new ServerRequest.ApiResponse() {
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
        // Not sticky, so if the process is killed, a pending quote is dropped and the service is
        // not run again.
        return START_NOT_STICKY;
    }
}
