package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * SDK 各处取 Context：SceneAdSdk 初始化时传入的 Application
 */
public class ContextHolder {

    public static Context getContext() {
        // Valid only once SceneAdSdk has been initialised with the Application.
        return SceneAdSdk.getApplication();
    }
}
