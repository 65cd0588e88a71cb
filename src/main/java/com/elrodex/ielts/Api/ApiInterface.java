/*
 * Declares the Retrofit contract for one multipart HTTP POST that submits a question with its text
 * fields and one attached file. Retrofit builds the implementation at runtime. Each call to the
 * method returns a Call that sends nothing until it is executed or enqueued, and
 * CommonJsonObjectResponse gives the shape the reply body is read into.
 */
package com.elrodex.ielts.Api;

import com.elrodex.ielts.Api.Response.CommonJsonObjectResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Posts to the relative path askquestion, resolved against the base URL of the Retrofit
     * instance that created this interface. Every request carries the fixed header device_type
     * with value 1. The Authorization header is sent exactly as given, so any scheme prefix must
     * already be in accessToken. Each RequestBody becomes a form part named by its annotation,
     * spelled as written. Topic_FileUrl is the only file part; as a MultipartBody.Part it carries
     * its own name and filename, which is why its annotation has none.
     */
    @Multipart
    @Headers(value = "device_type:1")
    @POST("askquestion")
    Call<CommonJsonObjectResponse> sendASkQuestionDetail(@Header("Authorization") String accessToken,
                                                         @Part("Topic_CatId") RequestBody Topic_CatId,
                                                         @Part("Topic_Tital") RequestBody Topic_Tital,
                                                         @Part("User_Email") RequestBody User_Email,
                                                         @Part("User_IP") RequestBody User_IP,
                                                         @Part("Topic_From") RequestBody Topic_From,
                                                         @Part("Topic_Type") RequestBody Topic_Type,
                                                         @Part("userfullname") RequestBody userfullname,
                                                         @Part("Topic_Catname") RequestBody Topic_Catname,
                                                         @Part("User_mobile") RequestBody User_mobile,
                                                         @Part("Topic_Description") RequestBody Topic_Description,
                                                         @Part("Topic_TAG") RequestBody Topic_TAG,
                                                         @Part("Topic_IsAnonymous") RequestBody Topic_IsAnonymous,
                                                         @Part("Topic_ContentType") RequestBody Topic_ContentType,
                                                         @Part("Topic_TextStyle") RequestBody Topic_TextStyle,
                                                         @Part("Topic_BGColor") RequestBody Topic_BGColor,
                                                         @Part("Topic_TextColor") RequestBody Topic_TextColor,
                                                         @Part("FCM_Token") RequestBody FCM_Token,
                                                         @Part MultipartBody.Part Topic_FileUrl);


}
