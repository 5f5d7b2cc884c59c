package unnamed;

import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 智客上报请求带上系统 HTTP 的 User-Agent，而不是 OkHttp 自己的
 */
public class ZhikeRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String userAgent = Machine.getUserAgentHttp();
        // A null or empty system user agent leaves the request's own header, so OkHttp's default
        // stays.
        if (userAgent != null && !userAgent.isEmpty()) {
            // header replaces any existing User-Agent rather than adding a second one.
            builder.header("User-Agent", userAgent);
        }
        return chain.proceed(builder.build());
    }
}
