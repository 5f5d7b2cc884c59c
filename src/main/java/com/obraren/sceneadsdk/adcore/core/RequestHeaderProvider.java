package com.obraren.sceneadsdk.adcore.core;

import org.json.JSONObject;

/**
 * Supplies the app's request header; SceneAdSdk.getRequestHeader() reads it.
 */
public interface RequestHeaderProvider {

    /**
     * May return null. SceneAdSdk.getRequestHeader then uses an empty JSONObject.
     */
    JSONObject getRequestHeader();
}
