package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import t.c0;

import v.z;

/**
 * Initialize Retrofit instance and provide a way to create an implementation of the requested API interface.
 */
public class ApiClient {


    /**
     * Shared instance; it is set by SoloConfig.init.
     */
    public static ApiClient instance;
    public z retrofit;
    public c0.a httpClientBuilder;
    public z.b retrofitBuilder;
    public t.p0.a loggingInterceptor;
    public List<t.z> interceptors;

    /**
     * Reads SoloConfig.instance, so SoloConfig.init must set it before this constructor runs.
     */
    public ApiClient() {
        SoloConfig soloConfig = SoloConfig.instance;
        String baseUrl = soloConfig.baseUrl;

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        retrofitBuilder = new z.b();
        retrofitBuilder.b(baseUrl);
        retrofitBuilder.d.add(v.e0.a.a.c(gson));

        retrofit = retrofitBuilder.c();

        loggingInterceptor = new t.p0.a();
        // The logging interceptor is set to BODY level.
        loggingInterceptor.b_3 = t.p0.a.a_2.BODY;

        httpClientBuilder = new c0.a();
        // Three client timeouts, each set to 5 minutes.
        httpClientBuilder.x = t.o0.c_2.b("timeout", 5L, TimeUnit.MINUTES);
        httpClientBuilder.z = t.o0.c_2.b("timeout", 5L, TimeUnit.MINUTES);
        httpClientBuilder.y = t.o0.c_2.b("timeout", 5L, TimeUnit.MINUTES);

        interceptors = new ArrayList<>();
    }

    /**
     * Each call adds the logging interceptor and the listed interceptors, skipping any already on
     * the builder, then rebuilds the client and retrofit instance.
     */
    public <S> S createService(Class<S> serviceClass) {
        if (!httpClientBuilder.c.contains(loggingInterceptor))
            httpClientBuilder.a(loggingInterceptor);

        for (final t.z interceptor : interceptors) {
            if (!httpClientBuilder.c.contains(interceptor)) {
                httpClientBuilder.a(interceptor);
            }
        }
        c0.a httpClient = this.httpClientBuilder;
        retrofitBuilder.d(new c0(httpClient));
        this.retrofit = retrofitBuilder.c();
        return this.retrofit.b(serviceClass);
    }
}
