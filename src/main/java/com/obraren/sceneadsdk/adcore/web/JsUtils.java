package com.obraren.sceneadsdk.adcore.web;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 调用网页里的 JS 方法
 */
public class JsUtils {

    /**
     * 把参数填进 JS 方法调用的括号里，例如 buildJs("javascript:fun()", "a", 1) 得到 javascript:fun("a","1")。
     * 参数都按字符串转义；null 写成 null。
     */
    public static String buildJs(String function, Object... params) {
        // Everything from the last '(' is dropped, so any arguments already written in function
        // are replaced.
        int index = function.lastIndexOf('(');
        String name = index >= 0 ? function.substring(0, index) : function;
        StringBuilder builder = new StringBuilder(name).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                Object param = params[i];
                // Every param goes through String.valueOf and JSONObject.quote, so numbers and
                // booleans reach JS as strings; 1 becomes "1".
                builder.append(param == null ? "null" : JSONObject.quote(String.valueOf(param)));
            }
        }
        return builder.append(')').toString();
    }

    /**
     * 在主线程执行 JS
     */
    public static void callJs(WebView webView, String js) {
        if (webView == null || js == null) {
            return;
        }
        // evaluateJavascript is called directly on the main thread. From other threads the call is
        // posted through the WebView.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.post(() -> webView.evaluateJavascript(js, null));
        }
    }
}
