package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 页面里用的 web view，带 JS 桥（setJavascriptInterface）
 */
public class ObservableWebView extends DWebView {

    /**
     * Only passes through to DWebView, which supplies the JS bridge.
     */
    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
