/*
 * Wraps one shared OkHttpClient, built once in the static initializer, to issue asynchronous GET
 * requests. fetchUrl queues the call. Failures are posted to the main thread through mainHandler,
 * while responses reach the callback directly on OkHttp's worker thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.zhike.bean.BaseResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ZhikeHttpClient {

    /**
     * Read only in initClient, so changing it afterwards does not affect the client already built.
     */
    private static int timeoutSeconds = 10;
    private static OkHttpClient httpClient;
    private static Handler mainHandler;

    static {
        initClient();
    }

    private static void initClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the 10-second connect timeout is set here; the read and write timeouts keep
        // OkHttp's defaults. Interceptors run in the order they are added, so passThrough runs
        // before ZhikeRequestInterceptor.
        httpClient = builder
                .addInterceptor(chain -> passThrough(chain))
                .addInterceptor(new ZhikeRequestInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();

    }

    /**
     * Rebuilds the request without changes and forwards it down the chain.
     */
    private static Response passThrough(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder().build();
        return chain.proceed(request);
    }

    public static void fetchUrl(String url, ZhikeHttpCallback httpCallback) {
        // Request.Builder.url throws IllegalArgumentException for a string that is not a valid
        // HTTP or HTTPS URL.
        final Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpCallback != null) {
                    mainHandler.post(() -> notifyFailure(httpCallback, e));
                }
            }

            private void notifyFailure(ZhikeHttpCallback baseCallback, IOException e) {
                baseCallback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (httpCallback != null) {
                    BaseResult baseResponse = new BaseResult(response);
                    httpCallback.onSuccess(baseResponse);
                }
            }
        });
    }

}
