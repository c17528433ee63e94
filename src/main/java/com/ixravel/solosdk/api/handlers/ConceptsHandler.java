/*
 * Declares Retrofit GETs for a concept, its settings, its financials, and the applications list,
 * all returning raw bodies with caller-supplied headers.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface ConceptsHandler {

    @GET("concepts/{conceptId}")
    Call<ResponseBody> getConcept(@Path("conceptId") String conceptId, @HeaderMap Map<String, String> headers);

    @GET("concepts/{conceptId}/settings")
    Call<ResponseBody> getConceptSettings(@Path("conceptId") String conceptId, @HeaderMap Map<String, String> headers);

    @GET("concepts/{conceptKey}/financials")
    Call<ResponseBody> getFinancials(@Path("conceptKey") String conceptKey, @HeaderMap Map<String, String> headers);

    /**
     * Unlike ApplicationsHandler.getApplication, this requests applications without
     * include=concept.
     */
    @GET("applications")
    Call<ResponseBody> getApplicationSettings(@HeaderMap Map<String, String> headers);
}
