/*
 * Declares Retrofit GETs for CMS content: a page by id, all sliders, and the slides of one slider,
 * each returning the raw body.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface CmsHandler {

    /**
     * Any pageId string is accepted and URL-encoded into the path.
     */
    @GET("cms/pages/{pageId}")
    Call<ResponseBody> getAboutUsPage(@Path("pageId") String pageId, @HeaderMap Map<String, String> headers);

    @GET("cms/sliders")
    Call<ResponseBody> getSliders(@HeaderMap Map<String, String> headers);

    @GET("cms/sliders/{sliderId}/slides")
    Call<ResponseBody> getSlider(@Path("sliderId") String sliderId, @HeaderMap Map<String, String> headers);
}
