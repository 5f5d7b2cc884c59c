// Stand-in for DSBridge-Android 2.x (JitPack only, not served): a WebView whose page calls the methods of one Java object.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * The page calls window._dsbridge.call(method, argStr), argStr being {"data": {...}, "_dscbstub":
 * "cbName"}. The method taking (JSONObject, CompletionHandler) is preferred over (JSONObject); its
 * later answers run cbName(value) in the page.
 */
public class DWebView extends WebView {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Object mJavascriptInterface;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callJavaMethod(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void setJavascriptInterface(Object object) {
        mJavascriptInterface = object;
    }

    private String callJavaMethod(String methodName, String argStr) {
        Object target = mJavascriptInterface;
        if (target == null) {
            return "";
        }
        try {
            JSONObject arg = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            JSONObject data = arg.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            final String callback = arg.optString("_dscbstub", null);
            Object result;
            try {
                // No @JavascriptInterface annotation is needed here, unlike DSBridge, which
                // refuses unannotated methods from API 17 on.
                Method method = target.getClass().getMethod(methodName, JSONObject.class, CompletionHandler.class);
                result = method.invoke(target, data, new CompletionHandler() {
                    @Override
                    public void complete() {
                        complete("");
                    }

                    @Override
                    public void complete(String retValue) {
                        callPage(callback, retValue);
                    }

                    @Override
                    public void setProgressData(String value) {
                        callPage(callback, value);
                    }
                });
            } catch (NoSuchMethodException e) {
                Method method = target.getClass().getMethod(methodName, JSONObject.class);
                result = method.invoke(target, data);
            }
            return result == null ? "" : result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void callPage(String callback, String value) {
        if (callback == null) {
            return;
        }
        String script = callback + "(" + JSONObject.quote(value == null ? "" : value) + ")";
        mMainHandler.post(() -> evaluateJavascript(script, null));
    }
}
