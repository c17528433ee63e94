package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import t.ResponseBody;

import v.Call;
import v.f0.GET;
import v.f0.HeaderMap;

public interface TranslationsHandler {
    @GET("translations")
    Call<ResponseBody> getTranslations(@HeaderMap Map<String, String> headers);
}
