package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时给用户的提示（AdWorkerParams 的 videoTips），播放开始时显示，播完时收起。
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;

    private final Context mContext;
    private Toast mTipToast;

    private VideoAdFloatController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        return sIns;
    }

    /**
     * 没有提示文字时不显示
     */
    public void showTip(String tip) {
        // Hidden first, so an empty tip still clears the previous one and at most one tip toast is
        // held.
        hideTip();
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        mTipToast = Toast.makeText(mContext, tip, Toast.LENGTH_LONG);
        mTipToast.show();
    }

    public void hideTip() {
        if (mTipToast != null) {
            mTipToast.cancel();
            mTipToast = null;
        }
    }
}
