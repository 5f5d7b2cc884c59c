/*
 * Sends a click-tracking URL as an HTTP request after filling in its device macros. reportClick
 * skips null or empty input, replaceMacros substitutes the OS, Android ID, IMEI and OAID values,
 * and uploadClick hands the result to ZhikeHttpClient, where the outcome is only logged.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.zhike.bean.BaseResult;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class ClickReporter {
    public static void reportClick(String referrals) {
        if (TextUtils.isEmpty(referrals)) {
            LogUtils.logi(null, "上报点击链接为空，无需上报");
            return;
        }
        String url = replaceMacros(referrals);
        uploadClick(url);
        // This is logged as soon as the request is queued, before any response arrives.
        LogUtils.logi(null, "上报点击:" + url);
    }

    /**
     * 替换宏定义字段
     */
    private static String replaceMacros(String referrals) {
        Application application = SceneAdSdk.getApplication();
        StringBuilder builder = new StringBuilder(referrals);
        replaceMacro(builder, "__OS__", "0");
        replaceMacro(builder, "__ANDROIDID__", Machine.getAndroidId(application));
        String imei = Machine.getIMEI(application);
        // A null IMEI or OAID becomes an empty string, so the macro is replaced with nothing
        // rather than left in the URL.
        replaceMacro(builder, "__IMEI__", imei == null ? "" : imei);
        String oaid = SceneAdSdk.getMdidInfo().getOaid();
        replaceMacro(builder, "__OAID__", oaid == null ? "" : oaid);
        return builder.toString();
    }

    /**
     * Replaces only the first occurrence of the key; for example "a=__OS__&b=__OS__" becomes
     * "a=0&b=__OS__".
     */
    private static void replaceMacro(StringBuilder builder, String ifaceKey, String ifaceValue) {
        int index = builder.indexOf(ifaceKey);
        if (index >= 0) {
            builder.replace(index, index + ifaceKey.length(), ifaceValue);
        }
    }

    private static void uploadClick(final String url) {
        ZhikeHttpClient.fetchUrl(url, new ZhikeHttpCallback() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast holds because ZhikeHttpClient builds the BaseResult from the
                // okhttp3.Response. This callback fires for any HTTP status, not only 2xx.
                okhttp3.Response response = (okhttp3.Response) baseResult.getData();
                LogUtils.logi("xmscenesdk", "上报成功:" + url + "\n"+response);

            }

            @Override
            public void onFailure(String errorMessage) {
                LogUtils.logi(null, "上报失败:" + errorMessage);
            }
        });
    }

}
