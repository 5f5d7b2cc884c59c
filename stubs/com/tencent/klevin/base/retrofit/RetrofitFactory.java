// Stand-in for the Klevin SDK's Retrofit factory (not served): a plain Retrofit on the loopback host.
package com.tencent.klevin.base.retrofit;

import retrofit2.Retrofit;

public class RetrofitFactory {

    public static final Retrofit DEFAULT = new Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .build();
}
