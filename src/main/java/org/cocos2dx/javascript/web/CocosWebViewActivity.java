/*
 * Shows a web page in a WebView, taking the URL, layout choices, optional ad headers, POST data
 * and an injected script from Intent extras, and exposes a JavaScript bridge so page scripts and
 * native code can call each other. onCreate reads the extras, applies window flags before
 * setContentView, builds the main-thread handler and two runnables, wires the views and WebView
 * clients, and then loads the page. The WebView callbacks share load state through hasError,
 * timeout and three per-load flags. A 30-second timer shows the error view unless progress reaches
 * 100 first. Analytics events record each load's start, response and finish.
 */
package org.cocos2dx.javascript.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.view.CommonActionBar;
import com.obraren.sceneadsdk.adcore.ad.view.CommonErrorView;
import com.obraren.sceneadsdk.adcore.ad.view.CommonPageLoading;
import com.obraren.sceneadsdk.adcore.ad.view.CommonPullToRefreshWebView;
import com.obraren.sceneadsdk.adcore.ad.view.IconImageView;
import com.obraren.sceneadsdk.adcore.ad.view.ObservableWebView;
import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.AndroidBug5497Workaround;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.StatusBarUtils;
import com.obraren.sceneadsdk.base.net.AdHeaderBuilder;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.R;
import org.cocos2dx.javascript.bridge.CocosBridgeHandle;
import org.cocos2dx.javascript.bridge.ICocosBridgeView;
import org.cocos2dx.javascript.bridge_interface.CocosInterfaceImpl;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.OnRefreshListener;
import unnamed.PendingCallbackHolder;
import unnamed.CloseListener;
import unnamed.RefreshLayout;

/**
 *    本Activity应用于自定义webview的广告
 */
public class CocosWebViewActivity extends BaseActivity implements ICocosBridgeView {

    /**
     * Read once per instance. It gates progress and timeout logging and is passed to the WebView
     * setup helper.
     */
    private final boolean DEBUG = SceneAdSdk.isDebug();
    private final String TAG = CocosWebViewActivity.class.getSimpleName();

    /**
     * Milliseconds (30 s) that loadUrl waits before timeoutRunnable replaces the page with the
     * error view.
     */
    private final long LOAD_TIME_OUT = 30000;
    /**
     * Both runnables are created in onCreate before loadUrl runs, because loadUrl posts
     * timeoutRunnable. Both are removed from the handler in onDestroy.
     */
    private Runnable timeoutRunnable;
    private Runnable mProgressRunnable;

    public static final int REQUEST_CODE_PICK_IMAGE = 10000;
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 10001;

    private CommonActionBar actionBar;
    private IconImageView menuImage;
    private CommonErrorView noDataView;
    private ImageView outterWebBackBt;
    private ImageView outterWebCloseBt;
    private View outterWebTitle;
    private TextView outterWebTextView;

    private ProgressBar mProgressBar;
    private FrameLayout mFlAdContainer;
    private boolean isShowProgressBar;

    protected boolean isFullScreen;
    protected boolean controlPageBack;
    protected boolean callbackWhenResumAndPause;
    protected String shareAction;
    protected String injectJS;

    protected String title;
    protected String url;
    protected boolean usePost;
    //是否显示自定义titlebar
    protected boolean showTitle;
    //是否显示带关闭和返回的webview title
    protected boolean showToolbar;
    protected String backLaunchParams;

    /**
     * Set by the main-frame error callbacks, by the offline check in onProgressChanged, or by the
     * timeout. At 100% progress it decides between the error view and the content.
     */
    private boolean hasError = false;
    private boolean loadSuccess = false;
    /**
     * Set only by timeoutRunnable and cleared by the next 100% progress report, which then skips
     * completion handling.
     */
    private boolean timeout = false;

    /**
     * When true, loadUrl adds the ad header and the SDK request header to both the JSON body and
     * the HTTP headers.
     */
    protected boolean withHead = true;//是否带ADHeader
    private CommonPageLoading pageLoading;
    private View.OnClickListener backButtonOnClickListener;
    private View.OnClickListener closeButtonOnClickListener;
    private CommonPullToRefreshWebView pullToRefreshWebView;
    private ObservableWebView contentWebView;
    private CocosWebInterface webAppInterface;
    private CloseListener mActivityEventListener;
    private Handler handler;

    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private String mCurImageName;

    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    protected boolean takeOverBackPressed;
    protected String postData;

    /**
     * Start time of the current load; load_time in the analytics events is measured from it.
     */
    private long mStartLoadTime;
    /**
     * Per-load guards. Each analytics event and the completion handling run at most once until
     * loadUrl or shouldOverrideUrlLoading resets them.
     */
    private boolean mHadUploadResponse = false;
    private boolean mHadUploadFinishEvent = false;
    private boolean mHadHandleFinishRender = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read first, because requestWindowFeature is only valid before
        // setContentView and isFullScreen comes from the Intent.
        initIntentConfig();
        if (isFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtils.setStatusBarStyle(this, false);
        setContentView(R.layout.activity_xcocos_web_debug_common_webview);

        mAndroidBug5497Workaround = new AndroidBug5497Workaround(this);
        // Bound to the main looper, so the posted runnables change views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        initTimeoutRunable();
        initProgressRunnable();
        // initView must run before loadUrl. loadUrl only loads when contentWebView and
        // webAppInterface exist; otherwise it only tracks the load event.
        initView();

        loadUrl();
        // The close listener is taken once here; finish invokes it.
        mActivityEventListener = PendingCallbackHolder.getInstance().takeCloseListener();

        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(this), this);
    }

    /**
     * Missing extras fall back to defaults: withHead, callbackWhenResumAndPause and showTitle are
     * true, the other booleans are false, and the strings are null.
     */
    private void initIntentConfig() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("htmlUrl");
        withHead = intent.getBooleanExtra("withHead", true);
        usePost = intent.getBooleanExtra("usePost", false);
        showToolbar = intent.getBooleanExtra("showToolbar", false);
        backLaunchParams = intent.getStringExtra("backLaunchParams");
        takeOverBackPressed = intent.getBooleanExtra("takeOverBackPressed", false);
        callbackWhenResumAndPause = intent.getBooleanExtra("callbackWhenResumAndPause", true);
        isFullScreen = intent.getBooleanExtra("isFullScreen", false);
        showTitle = intent.getBooleanExtra("showTitle", true);
        postData = intent.getStringExtra("postData");
        controlPageBack = intent.getBooleanExtra("controlPageBack", false);
        shareAction = intent.getStringExtra("shareAction");
        injectJS = intent.getStringExtra("injectJS");
        isShowProgressBar = intent.getBooleanExtra("showProgressBar", false);
    }

    private void initView() {
        // 初始化状态栏
        initFadeStatus();

        mFlAdContainer = findViewById(R.id.fl_ad_container);

        actionBar = findViewById(R.id.actionbar);
        actionBar.setTitle(title);
        initButtonOnClickListener();

        outterWebTitle = findViewById(R.id.webview_guide_bar);
        outterWebTextView = findViewById(R.id.outter_webview_title);
        outterWebTextView.setText(title);

        outterWebBackBt = findViewById(R.id.outter_webview_back_bt);
        outterWebBackBt.setOnClickListener(backButtonOnClickListener);
        outterWebCloseBt = findViewById(R.id.outter_webview_close_bt);
        outterWebCloseBt.setOnClickListener(closeButtonOnClickListener);

        menuImage = findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A non-empty title forces the custom action bar on, overriding a false showTitle extra.
        if (!TextUtils.isEmpty(title)) {
            showTitle = true;
        }

        // Full screen hides both bars and the fake status bar. Otherwise the action bar shows only
        // when showTitle is set and the toolbar is off, so at most one bar is visible. For
        // example, showTitle=true and showToolbar=true shows the toolbar and hides the action bar.
        if (isFullScreen) {
            hideTitle();
            hideToolbar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showTitle && !showToolbar) { //自定义CommonActionBar
                showTitle();
            } else { //没有自定义CommonActionBar或者有默认Title
                hideTitle();
            }
            if (showToolbar) {
                showToolbar();
            } else {
                hideToolbar();
            }
        }

        noDataView = findViewById(R.id.no_data_view);
        // The retry button runs a full loadUrl, which resets the per-load flags and restarts the
        // timeout.
        noDataView.setRefrshBtClickListner(v -> {
            // 加载网页
            loadUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        pageLoading = findViewById(R.id.page_loading);

        pullToRefreshWebView = findViewById(R.id.webView);
        // Refresh is disabled here, so the listener below fires only if refresh is enabled later.
        pullToRefreshWebView.setEnableRefresh(false);
        pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reFreshData();
            }
        });

        contentWebView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();

        contentWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // The interface must exist before loadUrl, which returns without loading while
        // webAppInterface is null.
        initWebViewInterface();

        WebViewUtils.setFullFunctionForWebView(getApplicationContext(), contentWebView, DEBUG);
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogUtils.logi(TAG, "onProgressChanged : " + newProgress);
                }
                refreshProgess(newProgress);

                // Completion is handled once per load, on the first progress report of 100 or
                // more.
                if (!mHadHandleFinishRender && newProgress >= 100) {
                    // If the timeout fired first, this report only clears the flag and leaves the
                    // error view up. mHadHandleFinishRender stays false, so a later 100% report
                    // can still render the page.
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    mHadHandleFinishRender = true;
                    // On success the bar layout is applied again, because loadUrl showed the
                    // action bar even where it should stay hidden. The content and the close
                    // button are then updated.
                    if (!hasError) {
                        loadSuccess = true;
                        hideNoDataView();
                        if (isFullScreen) {
                            hideTitle();
                            hideToolbar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (showTitle && !showToolbar) { //自定义CommonActionBar
                                showTitle();
                            } else { //没有自定义CommonActionBar或者有默认Title
                                hideTitle();
                            }
                            if (showToolbar) {
                                showToolbar();
                            } else {
                                hideToolbar();
                            }
                        }
                        showContentView();
                        checkShowCloseBt();
                    } else {
                        showNoDataView();
                        hideContentView();
                        // Clearing the error here lets the next load start clean after the error
                        // view is shown.
                        hasError = false;
                    }

                    // The page has settled one way or the other, so the pending timeout is
                    // cancelled.
                    if (handler != null) {
                        if (timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }
                    // Reports the response once per load. For example, a start at 1000 ms and a
                    // report at 3500 ms give a load_time of 2500.
                    if (!mHadUploadResponse) {
                        mHadUploadResponse = true;
                        Map<String, Object> values = new HashMap<>();
                        values.put("load_time", System.currentTimeMillis() - mStartLoadTime);
                        values.put("url_path", view.getUrl());
                        StatisticsTracker.getInstance(getApplicationContext()
                        ).track("webview_load_url_response", values);
                    }
                } else {
                    // 检查当前网络是否可用
                    if (!Machine.isNetworkOK(getApplicationContext())) {
                        // Progress below 100 while offline marks the load as failed, so the 100%
                        // report shows the error view.
                        hasError = true;
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title_html) {
                super.onReceivedTitle(view, title_html);
                // A title from the Intent wins; the page's own title is used only when none was
                // given.
                if (!TextUtils.isEmpty(title)) {
                    return;
                }
                outterWebTextView.setText(title_html != null ? title_html : "");
                actionBar.setTitle(title_html == null ? "" : title_html);
            }
        };
        contentWebView.setWebChromeClient(webChromeClient);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlHtml) {
                // The helper may handle the URL itself. Otherwise the URL loads in place with the
                // current page as Referer, the per-load flags and start time are reset, and true
                // is returned because the load was started manually. The timeout timer is not
                // restarted here.
                if (WebViewUtils.handleUrlIntent(CocosWebViewActivity.this, urlHtml)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", webView.getUrl());
                webView.loadUrl(urlHtml, headers);
                SensorsDataAutoTrackHelper.loadUrl2(webView, urlHtml, headers);
                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mHadHandleFinishRender = false;
                mStartLoadTime = System.currentTimeMillis();
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Error state is cleared at every page start, including redirects, so only errors
                // from the current page count.
                hasError = false;
                loadSuccess = false;
                mHadHandleFinishRender = false;
                LogUtils.logi(TAG, "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtils.logi(TAG, "onReceivedError=");
                // Newer platforms deliver errors through the request-based overload below, so this
                // legacy callback marks an error only below API 23. The finish event is still
                // reported once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    hasError = true;
                }
                uploadFinishEvent(view, false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.logi(TAG, "onReceivedError=");
                // Only main-frame failures switch to the error view. Subresource failures still
                // send the once-per-load finish event with is_success false.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
                // Whichever comes first, an error or onPageFinished, decides is_success, because
                // uploadFinishEvent reports only once per load.
                uploadFinishEvent(view, false);
            }

            @Override
            public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 加载js文件
                if (!TextUtils.isEmpty(injectJS)) {
                    String funStr = "window.phead=" + SceneAdSdk.getRequestHeader().toString().replace("\"", "'")
                            + ";" + "var newscript = document.createElement(\"script\");";
                    funStr += "newscript.src=\"" + injectJS + "\";";
                    funStr += "newscript.id=\"xmiles\";";
                    funStr += "document.getElementsByTagName('head')[0].appendChild(newscript);";

                    funStr = "javascript:" + funStr;
                    String jsStr = funStr;
                    view.loadUrl(jsStr);
                    SensorsDataAutoTrackHelper.loadUrl2(view, jsStr);
                }

                // Reports success only if no error was reported earlier in the same load.
                uploadFinishEvent(view, true);
                LogUtils.logi(TAG, "onPageFinished");
            }
        });

        mProgressBar = findViewById(R.id.common_webview_progressBar);
    }

    /**
     * Sends webview_load_url_finish at most once per load, with the time elapsed since
     * mStartLoadTime and the current page URL.
     */
    private void uploadFinishEvent(WebView view, boolean isSuccess) {
        if (!mHadUploadFinishEvent) {
            mHadUploadFinishEvent = true;
            Map<String, Object> values = new HashMap<>();
            values.put("load_time", System.currentTimeMillis() - mStartLoadTime);
            values.put("url_path", view.getUrl());
            values.put("is_success", isSuccess);
            StatisticsTracker.getInstance(getApplicationContext()).track("webview_load_url_finish", values);
        }

    }

    /**
     * At 100 or more the bar is hidden 300 ms later through mProgressRunnable. Below 100 any
     * pending hide is cancelled and the bar is shown again, so a new load that interrupts a
     * pending hide keeps the bar visible.
     */
    private void refreshProgess(int progess) {
        mProgressBar.setProgress(progess);
        if (progess >= 100) {
            if (handler != null) {
                if (mProgressRunnable != null) {
                    handler.postDelayed(mProgressRunnable, 300);
                }
            }
        } else {
            if (handler != null) {
                if (timeoutRunnable != null) {
                    handler.removeCallbacks(mProgressRunnable);
                }
            }
            ViewUtils.show(mProgressBar);
        }
    }

    private void initFadeStatus() {
        View fakeStatusBar = findViewById(R.id.common_webview_fade_status);
        StatusBarUtils.setFakeStatusBarHeight(getApplicationContext(), fakeStatusBar);
    }

    /**
     * After an error the page is reloaded fully; otherwise the page's own refresh() function is
     * called.
     */
    private void reFreshData() {
        if (contentWebView != null) {
            if (hasError) {
                loadUrl();
            } else {
                WebViewUtils.evaluateJavascript(contentWebView, "javascript:refresh()");
            }
        }
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        // The activity is passed both as the context and as the bridge view that the interface
        // calls back into.
        webAppInterface = new CocosWebInterface(this, contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    private void initTimeoutRunable() {
        // Sets timeout and hasError so that the next 100% report is skipped, then swaps in the
        // error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    LogUtils.logi(TAG, "timeoutRunnable 超时");
                }
                timeout = true;
                hasError = true;
                hideContentView();
                showNoDataView();
            }
        };
    }

    private void initProgressRunnable() {
        mProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(mProgressBar);
            }
        };
    }

    /**
     * The close button appears only when there is history; with no history the back button already
     * closes the activity.
     */
    private void checkShowCloseBt() {
        if (contentWebView == null) {
            return;
        }
        if (contentWebView.canGoBack()) {
            outterWebCloseBt.setVisibility(View.VISIBLE);
        } else {
            outterWebCloseBt.setVisibility(View.GONE);
        }
    }

    private void loadUrl() {
        // The per-load flags and start time are reset first, even when the WebView is not ready.
        mStartLoadTime = System.currentTimeMillis();
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;
        mHadHandleFinishRender = false;
        if (contentWebView != null && webAppInterface != null) {
            loadSuccess = false;
            hasError = false;
            // Hides the error view, shows the action bar unless full screen, and keeps the content
            // hidden until progress reaches 100.
            hideNoDataView();
            if (!isFullScreen) {
                showTitle();
            }
            hideContentView();
            if (handler != null) {
                if (timeoutRunnable != null) {
                    // Removing before posting keeps a single timer pending when a retry happens
                    // during a load.
                    handler.removeCallbacks(timeoutRunnable);
                    handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                }
            }

            try {
                JSONObject data = new JSONObject();
                Map<String, String> httpHeaders = new HashMap<>();

                // adHead and phead go into the JSON body used for POST and, as strings, into the
                // headers used for GET.
                if (withHead) {
                    data.put("adHead", AdHeaderBuilder.build(getApplicationContext()));
                    httpHeaders.put("adHead", AdHeaderBuilder.build(getApplicationContext()).toString());

                    data.put("phead", SceneAdSdk.getRequestHeader());
                    httpHeaders.put("phead", SceneAdSdk.getRequestHeader().toString());
                }

                // postData keys are merged after the header keys, so a matching key overwrites
                // them; for example postData {"phead":1} replaces phead. Invalid JSON throws into
                // the catch below, nothing is loaded, and the already posted timeout later shows
                // the error view.
                if (postData != null && !TextUtils.isEmpty(postData)) {
                    JSONObject customData = new JSONObject(postData);
                    Iterator<String> keys = customData.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        data.put(next, customData.get(next));
                    }
                }

                if (usePost) {
                    WebViewUtils.postUrlData(contentWebView, url, data);
                } else {
                    String params = data.toString();
                    // With withHead false and no postData the body is "{}", so a plain load is
                    // used. Otherwise the header map is sent, which is empty when only postData
                    // was given.
                    if (TextUtils.isEmpty(params) || params.equals("{}")) {
                        contentWebView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
                    } else {
                        contentWebView.loadUrl(url, httpHeaders);
                        SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, httpHeaders);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The load event is tracked whenever a URL is set, even when the WebView was not ready to
        // load.
        if (url != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("url_path", url);
            StatisticsTracker.getInstance(getApplicationContext()).track("webview_load_url", values);
        }
    }

    private void initButtonOnClickListener() {
        // Back goes to the previous history entry and updates the close button; on the first page
        // it closes the activity.
        backButtonOnClickListener = v -> {
            if (contentWebView == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (contentWebView.canGoBack()) {
                contentWebView.goBack();
                checkShowCloseBt();
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        closeButtonOnClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
    }

    private void showContentView() {
        ViewUtils.show(contentWebView);
    }

    private void hideContentView() {
        ViewUtils.hide(contentWebView);
    }

    private void showNoDataView() {
        ViewUtils.show(noDataView);
    }

    private void hideNoDataView() {
        ViewUtils.hide(noDataView);
    }

    private void showTitle() {
        ViewUtils.show(actionBar);
    }

    private void hideTitle() {
        ViewUtils.hide(actionBar);
    }

    private void showToolbar() {
        ViewUtils.show(outterWebTitle);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        //不做任何处理
    }

    @Override
    public void finish() {
        // The close listener is notified after the activity starts finishing.
        super.finish();
        if (mActivityEventListener != null) {
            mActivityEventListener.onClose();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void queueEvent(String jsStr) {
        if (contentWebView != null) {
            WebViewUtils.evaluateJavascript(contentWebView, jsStr);
        }
    }

    @Override
    public void callLoadAdView(String params) {
        if (contentWebView != null) {
            WebViewUtils.evaluateJavascript(contentWebView, "javascript:adViewListener(" + params + ")");
        }
    }

    @Override
    public void callLoadSdkAd(String adData) {
        // Same pattern as callLoadAdView, calling the page's sdkAdListener with adData as the
        // argument.
        if (contentWebView != null) {
            WebViewUtils.evaluateJavascript(contentWebView, "javascript:sdkAdListener(" + adData + ")");
        }
    }

    @Override
    public ViewGroup getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Lets the bridge turn the lifecycle notifications in onResume and onPause on or off.
        this.callbackWhenResumAndPause = enable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the page it is visible again or paused, when lifecycle notifications are enabled.
        if (callbackWhenResumAndPause) {
            WebViewUtils.evaluateJavascript(contentWebView, "javascript:onGameResume()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewUtils.evaluateJavascript(contentWebView, "javascript:onGamePause()");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The WebView is destroyed when the window detaches and the field is nulled, so the null
        // check in onDestroy then skips it.
        super.onDetachedFromWindow();
        if (contentWebView != null) {
            WebViewUtils.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    // 从相机获取图片
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            mCurImageName = "/" + System.currentTimeMillis() +
                    ".jpg";
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), mCurImageName)));
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMERA);
        }
    }

    public void hideToolbar() {
        ViewUtils.hide(outterWebTitle);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView, the JavaScript interface, view listeners, pending callbacks and
        // the layout workaround in order, and drops the close listener.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (contentWebView != null) {
            WebViewUtils.destroyWebView(contentWebView);
            contentWebView = null;
        }
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }

        if (noDataView != null) {
            noDataView.setRefrshBtClickListner(null);
            noDataView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(mProgressRunnable);
            // removeCallbacksAndMessages(null) also clears any other posts, such as a pending
            // progress hide. Nulling the handler makes the handler-guarded code in the progress
            // callbacks and loadUrl post nothing afterwards.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        timeoutRunnable = null;

        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.release();
            mAndroidBug5497Workaround = null;
        }

        if (mActivityEventListener != null) {
            mActivityEventListener = null;
        }
    }
}
