package org.cocos2dx.javascript.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Settings, script calls, posts and release of the game's web pages.
 */
public class WebViewUtils {

    /**
     * Turns on script, storage and mixed content; debug also lets the page be inspected.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setFullFunctionForWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // File access applies to every page this WebView loads, not only local ones.
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With this setting an https page also loads http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This switch is process-wide, so it applies to every WebView in the app, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * A link that is not http(s) (tel:, market:, another app's scheme) is given to the app that
     * handles it; returns true when the page must not load it.
     */
    public static boolean handleUrlIntent(Activity activity, String url) {
        // Empty, http and https links return false so that the WebView loads them itself.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // For intent: links the component and selector are cleared and BROWSABLE is added.
            // Only an activity that accepts browser links can then be started.
            if (url.startsWith("intent:")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            e.printStackTrace();
        }
        // This returns true even when no app took the link or it failed to parse, so the page
        // never tries to load such a link.
        return true;
    }

    /**
     * Runs the script in the page on the main thread; a null web view is ignored.
     */
    public static void evaluateJavascript(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        // WebView must be called on the main thread. From any other thread the script is posted
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.post(() -> webView.evaluateJavascript(js, null));
        }
    }

    /**
     * Loads url with a POST whose body is data as JSON text.
     */
    public static void postUrlData(WebView webView, String url, JSONObject data) {
        if (webView == null) {
            return;
        }
        // A null data posts {}. getBytes() uses the platform charset, which is UTF-8 on Android.
        webView.postUrl(url, (data == null ? "{}" : data.toString()).getBytes());
    }

    /**
     * After this returns the WebView must not be used again.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // The view is taken out of its parent before being stopped and destroyed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
