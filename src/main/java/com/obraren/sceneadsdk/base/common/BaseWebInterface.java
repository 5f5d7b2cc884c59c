package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 注入网页的 JS 接口的基类：持有所在的 Context、WebView（弱引用）和页面的事件监听
 */
public class BaseWebInterface {

    protected Context mContext;

    protected WeakReference<WebView> webViewReference;

    protected WebEventListener webEventListener;

    public BaseWebInterface(Context context, WebView webView, WebEventListener webEventListener) {
        this.mContext = context;
        // The reference is weak, so this object does not keep the WebView alive.
        this.webViewReference = new WeakReference<>(webView);
        this.webEventListener = webEventListener;
    }

    /**
     * 页面销毁时调用，放开 WebView 和监听
     */
    public void destroy() {
        // After destroy() the context, WebView and listener are all cleared, so subclasses must
        // null-check them before use.
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webEventListener = null;
        mContext = null;
    }
}
