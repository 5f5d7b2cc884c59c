package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * 包着一个 ObservableWebView 的下拉刷新容器；刷新开关和回调由页面设置
 */
public class CommonPullToRefreshWebView extends FrameLayout implements RefreshLayout {

    private final ObservableWebView mWebView;

    private boolean mEnableRefresh = true;

    private OnRefreshListener mOnRefreshListener;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The web view is built once here and fills the container. getRefreshableView() returns
        // this same instance.
        mWebView = new ObservableWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    public WebView getRefreshableView() {
        return mWebView;
    }
}
