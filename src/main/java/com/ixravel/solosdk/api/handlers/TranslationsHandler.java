/*
 * Declares a single Retrofit GET that fetches translations, taking only request headers.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface TranslationsHandler {
    @GET("translations")
    Call<ResponseBody> getTranslations(@HeaderMap Map<String, String> headers);
}
