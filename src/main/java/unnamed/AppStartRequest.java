/*
 * Sends an app-start POST to the commerce_sdk_service API and reports the outcome to the caller's
 * Volley listeners. The JSON body carries the URL-encoded web and HTTP user agents. When isLock is
 * set, it also carries an encoded device identifier. getUrl and getFunName together build the
 * endpoint that requestAppStart posts to.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class AppStartRequest extends BaseNetController {
    public AppStartRequest(Context context) {
        super(context);
    }

    public void requestAppStart(final boolean isLock,final Response.Listener<JSONObject> response, Response.ErrorListener errorListener){
        String url = getUrl("/api/common/appStart");

        try{
            JSONObject postParams = new JSONObject();
            String uaWeb   = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaWeb)) {
                // Null or empty user agents are left out of the body rather than sent as blank
                // fields.
                postParams.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                postParams.put("uaHttp", URLEncoder.encode(uaHttp));
            }
            if(isLock) {
                // Only for lock requests: if a MAC address is available, the encoded IMEI is sent;
                // otherwise signatureM is an empty string.
                postParams.put("signatureM", !TextUtils.isEmpty(Machine.getMac(mContext)) ? EncodeUtils.getInstance().encode(Machine.getIMEI(mContext)) : "");
            }

            // Any exception while building the body or request is only printed, so neither
            // listener is called in that case.
            requestBuilder()
                    .url(url)
                    .json(postParams)
                    .success(response)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl(String apiName){
        // The URL joins the base host, the service name from getFunName and the given API path.
        return NetUrlUtils.buildUrl(NetUrlUtils.getBaseHost(), getFunName(), apiName);
    }

    @Override
    protected String getFunName() {
        return "commerce_sdk_service";
    }
}
