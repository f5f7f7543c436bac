package com.gb.meltetia.framework.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Services interfaces on one Retrofit: Gson for the bodies, RxJava2 Observables, and
 * the OkHttp client with Interceptor's header, dynamic-host, query-parameter and logging
 * interceptors. The server is the "meltetia.server" setting (a system property, e.g.
 * "http://127.0.0.1:8080/"), else the app's backend.
 */
public class RetrofitManager {

    public static final String SERVER_SETTING = "meltetia.server";
    private static final String DEFAULT_BASE_URL = "https://api.service.example/";

    private static volatile RetrofitManager sInstance;

    private final OkHttpClient mClient;
    private Retrofit mRetrofit;
    private String mBaseUrl;

    private RetrofitManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(Interceptor.buildHeaderInterceptor())
                .addInterceptor(Interceptor.buildDynamicHostInterceptor())
                .addInterceptor(Interceptor.buildQueryParameterInterceptor())
                .addInterceptor(Interceptor.buildHttpLoggingInterceptor())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The Retrofit is built again when the setting has changed since the last call, so a run or
     * test that starts a server on another port is followed.
     */
    public synchronized <T> T buildServices(Class<T> services) {
        String baseUrl = System.getProperty(SERVER_SETTING, DEFAULT_BASE_URL);
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mBaseUrl = baseUrl;
        }
        return mRetrofit.create(services);
    }
}
