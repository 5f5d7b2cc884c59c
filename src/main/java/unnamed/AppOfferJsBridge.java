/*
 * Connects a web page to AppOfferManager. The page sends its app list through filterApps and named
 * commands through handleAppAction. Results go back through notifyWeb, which calls the page's
 * onNotifyWebMessage with the given arguments. Download and install commands first ask for a
 * storage permission through PermissionRequestActivity and reach the manager only when it is
 * granted. A denial is reported to the page as denied_init or denied_again. destroy releases the
 * manager and sets the field to null.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.JsUtils;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.BaseWebInterface;
import com.obraren.sceneadsdk.base.common.WebEventListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class AppOfferJsBridge extends BaseWebInterface implements JsCallback {

    /**
     * Created in the constructor with this bridge as its callback, so manager events come back
     * through notifyWeb.
     */
    private AppOfferManager offerManager;

    public AppOfferJsBridge(Context context, WebView webView, WebEventListener webEventListener) {
        super(context, webView, webEventListener);
        offerManager = new AppOfferManager(context, this);
    }

    /**
     * Returns silently once the web view has been collected. The manager passes a state string
     * first, followed by the package name or extra data, and these arguments go to JsUtils.buildJs
     * unchanged.
     */
    @Override
    public void notifyWeb(Object... object) {
        LogUtils.logd("www", object.length == 0 ? "xxx" : (String) object[0]);
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }
        JsUtils.callJs(webView, JsUtils.buildJs("javascript:onNotifyWebMessage()", object));
    }

    /**
     * Releases the manager first, which unregisters its package receiver and drops its callback,
     * before the base class tears down.
     */
    @Override
    public void destroy() {
        if (offerManager != null) {
            offerManager.release();
            offerManager = null;
        }
        super.destroy();
    }

    /**
     * Expects {"app":[{...}, ...]} and skips entries that are not objects. down_prd_id is stored
     * as the app name and source_activity as the version; the manager later reports these two
     * values as the product id and activity id. For example,
     * {"packName":"p","down_prd_id":"7","source_activity":"s"} gives name "7" and version "s".
     */
    public void filterApps(JSONObject object) {
        LogUtils.logd("www", "filterApp");
        if (object == null) {
            return;
        }
        JSONArray appArray = object.optJSONArray("app");
        if (appArray == null) {
            return;
        }
        List<AppInfo2> appInfos = new ArrayList<>(appArray.length());
        for (int i = 0; i < appArray.length(); i++) {
            JSONObject appObject = appArray.optJSONObject(i);
            if (appObject == null) {
                continue;
            }
            AppInfo2 appInfo = new AppInfo2();
            appInfo.setPackName(appObject.optString("packName"));
            appInfo.setAppName(appObject.optString("down_prd_id"));
            appInfo.setAppVersion(appObject.optString("source_activity"));
            appInfos.add(appInfo);
        }
        offerManager.setApps(appInfos);
    }

    public void handleAppAction(JSONObject object) {
        LogUtils.logd("www", "appAction");
        if (object == null) {
            return;
        }
        // optString yields an empty string for a missing key, and an empty action falls through to
        // default.
        String action = object.optString("action");
        if (action == null) {
            return;
        }
        switch (action) {
            // Opens this app's system settings page so the user can grant permissions there.
            case "action_request_permissions" : {
                offerManager.openAppSettings();
            } break;
            // Both url and packName must be non-empty; otherwise the command is ignored and the
            // page hears nothing.
            case "action_download_start" : {
                String downloadUrl = object.optString("url");
                String packageName = object.optString("packName");
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl)) {
                    PermissionRequestActivity.requestPermission(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (granted, granted_never_ask) -> onDownloadPermissionResult(downloadUrl, packageName, granted, granted_never_ask));
                }
            } break;
            // Only pauses the stored task.
            case "action_download_stop" : {
                String packageName = object.optString("packName");
                if (!TextUtils.isEmpty(packageName)) {
                    offerManager.cancelDownload(packageName);
                }
            } break;
            // Read permission is needed before the saved APK is handed to the installer.
            case "action_install_app" : {
                String packageName = object.optString("packName");
                if (!TextUtils.isEmpty(packageName)) {
                    PermissionRequestActivity.requestPermission(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, (granted, granted_never_ask) -> onInstallPermissionResult(packageName, granted, granted_never_ask));
                }
            } break;
            case "action_open_app" : {
                String packageName = object.optString("packName");
                if (!TextUtils.isEmpty(packageName)) {
                    offerManager.checkAppState(packageName);
                }
            } break;
            default:
                break;
        }
    }

    /**
     * When granted, the download starts. When denied, the page gets denied_again if the user chose
     * never to be asked again, and denied_init otherwise.
     */
    private void onDownloadPermissionResult(String downloadUrl, String packageName, Boolean granted, Boolean granted_never_ask) {
        if (granted) {
            offerManager.startDownload(downloadUrl, packageName);
        } else {
            notifyWeb(granted_never_ask ? "denied_again" : "denied_init");
        }
    }

    /**
     * When granted, installing the saved APK is attempted. Denial is reported the same way as for
     * downloads.
     */
    private void onInstallPermissionResult(String packageName, Boolean granted, Boolean granted_never_ask) {
        if (granted) {
            offerManager.checkDownloadStatus(packageName);
        } else {
            notifyWeb(granted_never_ask ? "denied_again" : "denied_init");
        }
    }
}
