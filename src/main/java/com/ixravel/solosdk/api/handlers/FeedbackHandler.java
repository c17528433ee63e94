package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import t.MultipartBody;
import t.RequestBody;
import t.ResponseBody;

import v.Call;
import v.f0.HeaderMap;
import v.f0.Multipart;
import v.f0.POST;
import v.f0.Part;

/**
 * Each text field is its own multipart part. A null RequestBody leaves that part out of the
 * request.
 */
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
