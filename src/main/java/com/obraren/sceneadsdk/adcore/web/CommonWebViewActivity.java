package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用网页页面：全屏 WebView，加载 extra "htmlUrl" 的地址，页面内的跳转留在这个 WebView 里。
 */
public class CommonWebViewActivity extends Activity {

    public static final String KEY_HTML_URL = "htmlUrl";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);

        String htmlUrl = getIntent().getStringExtra(KEY_HTML_URL);
        // A missing or empty htmlUrl closes the page without loading anything.
        if (TextUtils.isEmpty(htmlUrl)) {
            finish();
            return;
        }
        mWebView.loadUrl(htmlUrl);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. The activity closes only when there is none left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached before destroy(), and the field is nulled so onBackPressed
            // no longer touches it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
