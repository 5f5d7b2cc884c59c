// Stand-in for the Klevin SDK's report service interface (not served): a GET of a tracking URL.
package com.tencent.klevin.base.proxy;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ReportRequestInterface {

    @GET
    Call<ResponseBody> reportUrlSync(@Url String url);
}
