package com.elrodex.ielts.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the forum API. Its base address is the app's backend, taken from the same
 * setting as ServerRequest.
 */
public class RestClient {
    private static ApiInterface forum;

    public static synchronized ApiInterface getForum() {
        if (forum == null) {
            forum = new Retrofit.Builder()
                    .baseUrl(ServerRequest.SERVER + "api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return forum;
    }
}
