// Stand-in for UMeng share/auth (not served): no platform app is reached; answers come from what a caller set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Whether a platform app counts as installed, and how the next auth or share ends, are set
 * beforehand with the static setters (defaults: not installed, cancelled, as no WeChat app is
 * here). Listeners get onStart at once and the end on the main thread.
 */
public class UMShareAPI {
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static volatile boolean installed = false;
    private static volatile Map<String, String> resultData;
    private static volatile Throwable resultError;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public static void setInstalled(boolean value) {
        installed = value;
    }

    /** The next answers are onComplete (auth) / onResult (share), with this data for auth. */
    public static void setAuthComplete(Map<String, String> data) {
        resultData = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
        resultError = null;
    }

    public static void setAuthError(Throwable error) {
        resultData = null;
        resultError = error;
    }

    public static void setAuthCancel() {
        resultData = null;
        resultError = null;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener, resultData, resultError);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_DELETE, listener, Collections.<String, String>emptyMap(), null);
    }

    /**
     * Empty here, unlike UMeng, which passes the result on to end a pending auth or share; here
     * only answer() ends one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                       final Map<String, String> data, final Throwable error) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else if (error != null) {
                    listener.onError(platform, action, error);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

    static void answer(final SHARE_MEDIA platform, final UMShareListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = resultData;
        final Throwable error = resultError;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onResult(platform);
                } else if (error != null) {
                    listener.onError(platform, error);
                } else {
                    listener.onCancel(platform);
                }
            }
        });
    }
}
