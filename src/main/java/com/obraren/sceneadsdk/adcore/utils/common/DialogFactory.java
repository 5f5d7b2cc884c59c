package com.obraren.sceneadsdk.adcore.utils.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 页面用的加载中 dialog，内容由 setMessage 设置
 */
public class DialogFactory {

    /**
     * Cannot be cancelled by back or an outside touch, so the caller must dismiss it.
     */
    public static AlertDialog createDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .create();
    }
}
