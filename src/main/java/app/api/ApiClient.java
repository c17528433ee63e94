/*
 * Holds the shared Retrofit setup for the API. The constructor reads the base URL from
 * SoloConfig.instance, so SoloConfig must be set first. It also prepares a Gson converter, a
 * logging interceptor and an OkHttp builder with five-minute call, read and connect timeouts.
 * createService attaches the logging interceptor and every entry of interceptors to that shared
 * builder, builds a fresh OkHttpClient, rebuilds retrofit with it and returns a proxy for the
 * requested interface. Interceptors added to the list after a service was created only reach
 * services created later.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Initialize Retrofit instance and provide a way to create an implementation of the requested API interface.
 */
public class ApiClient {


    /**
     * Set by SoloConfig.init; every service class reads it in its constructor.
     */
    public static ApiClient instance;
    public Retrofit retrofit;
    public OkHttpClient.Builder httpClientBuilder;
    public Retrofit.Builder retrofitBuilder;
    public HttpLoggingInterceptor loggingInterceptor;
    public List<Interceptor> interceptors;

    public ApiClient() {
        SoloConfig soloConfig = SoloConfig.instance;
        String baseUrl = soloConfig.baseUrl;

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        // This first Retrofit has no custom client; each createService call replaces it.
        retrofit = retrofitBuilder.build();

        loggingInterceptor = new HttpLoggingInterceptor();
        // The logging interceptor is set to NONE level; a debug build may raise it through the public field.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.callTimeout(5L, TimeUnit.MINUTES);
        httpClientBuilder.readTimeout(5L, TimeUnit.MINUTES);
        httpClientBuilder.connectTimeout(5L, TimeUnit.MINUTES);

        interceptors = new ArrayList<>();
    }

    public <S> S createService(Class<S> serviceClass) {
        // The contains checks stop repeated createService calls from stacking the same interceptor
        // on the shared builder; without them each new service would append another copy.
        if (!httpClientBuilder.interceptors().contains(loggingInterceptor))
            httpClientBuilder.addInterceptor(loggingInterceptor);

        for (final Interceptor interceptor : interceptors) {
            if (!httpClientBuilder.interceptors().contains(interceptor)) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }
        // Every call builds a new OkHttpClient from the same builder, so earlier services keep the
        // client they were created with.
        OkHttpClient.Builder httpClient = this.httpClientBuilder;
        retrofitBuilder.client(httpClient.build());
        this.retrofit = retrofitBuilder.build();
        return this.retrofit.create(serviceClass);
    }
}
