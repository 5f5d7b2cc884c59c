/*
 * Exposes a JavaScript-callable entry point that forwards named method calls from a WebView page
 * to CocosBridgeHandle.webCall. The page passes a JSON object holding a method name and optional
 * arguments. An async overload receives a dsbridge CompletionHandler, and a sync overload passes
 * null for it.
 */
package org.cocos2dx.javascript.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.cocos2dx.javascript.bridge.CocosBridgeHandle;
import org.cocos2dx.javascript.bridge.ICocosBridgeView;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * JS接口
 */
public class CocosWebInterface {

    private static final String TAG = "CocosWebInterface";
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<ICocosBridgeView> containerReference;
    protected Context mContext;

    public CocosWebInterface(Context context, WebView webView, ICocosBridgeView cocosGameView) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(cocosGameView);
    }

    @JavascriptInterface
    public String call(JSONObject jsonObject, CompletionHandler fromAsyn) throws JSONException {
        // getString throws JSONException when "methodName" is missing, so that call fails. A
        // missing "args" becomes the empty object string "{}".
        String methodName = jsonObject.getString("methodName");
        String args = jsonObject.optString("args", "{}");
        return CocosBridgeHandle.webCall(methodName, args, fromAsyn);
    }

    @JavascriptInterface
    public String call(JSONObject jsonObject) throws JSONException {
        // Sync calls reuse the async path with a null handler.
        return call(jsonObject, null);
    }

    /**
     * Drops both weak references; mContext is kept.
     */
    public void destory() {
        webViewReference = null;
        containerReference = null;
    }

}
