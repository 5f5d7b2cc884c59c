/*
 * Lazily builds one process-wide ApiService. The first getInstance call creates an OkHttpClient
 * with a connect timeout, builds Retrofit on it, and every later call returns the same
 * RetrofitClient, whose getApi always hands out the same service proxy.
 */
package com.tornetra.animal_elimination.http;

import com.tornetra.animal_elimination.common.UrlConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import unnamed.ApiService;

/**
 * @name RetrofitClient
 */

public class RetrofitClient {

    private static RetrofitClient instance;
    private ApiService api;

    private static final String TAG = "RetrofitClient";

    private static final int TIMEOUT_SECONDS = 10;
    private OkHttpClient client;

    public static RetrofitClient getInstance() {
        // The outer check skips the lock once the client exists, and the inner check keeps a
        // second thread that also saw null from building another client.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null)
                    instance = new RetrofitClient();
            }
        }
        return instance;
    }

    private RetrofitClient() {
        // 初始化okhttp
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // 配置rerofit
        api = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlConfig.INSTANCE.getBaseUrl())
                .build()
                .create(ApiService.class);
    }

    public ApiService getApi() {
        return api;
    }
}
