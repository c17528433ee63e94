/*
 * Sends feedback as a multipart POST to feedback, either with text fields only or with one extra
 * image part. Each text field is a RequestBody named by its @Part annotation, so the phone
 * parameter travels under the name telephone. The caller parses and closes the raw response.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedbackHandler {

    @Multipart
    @POST("feedback")
    Call<ResponseBody> postWithoutImage(@HeaderMap Map<String,String> headers,
                                        @Part("name") RequestBody name,
                                        @Part("email") RequestBody email,
                                        @Part("telephone") RequestBody phone,
                                        @Part("subject") RequestBody subject,
                                        @Part("body") RequestBody body
    );

    /**
     * The image is an unnamed MultipartBody.Part, so its name, filename and content type come from
     * the headers it was built with, not from this annotation.
     */
    @Multipart
    @POST("feedback")
    Call<ResponseBody> postWithImage(@HeaderMap Map<String,String> headers,
                                     @Part("name") RequestBody name,
                                     @Part("email") RequestBody email,
                                     @Part("telephone") RequestBody phone,
                                     @Part("subject") RequestBody subject,
                                     @Part("body") RequestBody body,
                                     @Part MultipartBody.Part image
    );

}
