package com.obraren.sceneadsdk.adcore.plugin.data;

/**
 * One entry of the ad plugin list: where to download the plugin, its md5 and its plugin type.
 */
public class PluginListBean {
    private String url;
    private String md5;
    /**
     * There are no setters or constructor arguments, so every field stays null or 0 unless a
     * reflection-based parser fills it.
     */
    private int plugin;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public int getPlugin() {
        return plugin;
    }
}
