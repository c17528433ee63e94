package com.tan.android;

import android.os.Handler;
import android.os.Looper;
import app.api.ApiClient;
import app.api.PreferencesStore;
import app.api.request.MenuService;
import app.fonts.AppFonts;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import backend.BackendServer;
import com.ixravel.base.BaseApplication;
import com.ixravel.database.AppDatabase;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The run hook (tests and the start command): each start of the app is a fresh process with the
 * backend stand-in of stubs/backend on a free port of this machine. The app's base URL points at it
 * before BaseApplication.onCreate, and the CDN hosts (cdn.*.example) are sent to it as well.
 */
public class TestApp extends BaseApplication {

    public static BackendServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start();
        // a new process starts with none of the app's singletons
        AppDatabase.instance = null;
        CustomerStore.instance = null;
        OrderCache.instance = null;
        LanguageManager.instance = null;
        AppFonts.instance = null;
        PreferencesStore.instance = null;
        MenuService.instance = null;
        ApiConfig.baseUrl = server.baseUrl();
        super.onCreate();
        // as Retrofit does on Android, answers are handed to the callbacks on the main thread
        final Handler main = new Handler(Looper.getMainLooper());
        ApiClient.instance.retrofitBuilder.callbackExecutor(main::post);
        final HttpUrl local = HttpUrl.get(server.baseUrl());
        ApiClient.instance.interceptors.add((Interceptor) chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().startsWith("cdn.") && url.host().endsWith(".example")) {
                url = url.newBuilder().scheme("http").host(local.host()).port(local.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
            return chain.proceed(chain.request());
        });
    }
}
