package com.elrodex.ielts.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the forum API. Its base address is the app's backend, taken from the same
 * setting as ServerRequest. Callbacks arrive on the main thread, as the screens expect.
 */
public class RestClient {
    private static ApiInterface forum;

    public static synchronized ApiInterface getForum() {
        if (forum == null) {
            forum = new Retrofit.Builder()
                    .baseUrl(ServerRequest.SERVER + "api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return forum;
    }
}
