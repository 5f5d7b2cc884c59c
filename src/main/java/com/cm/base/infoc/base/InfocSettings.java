package com.cm.base.infoc.base;

import android.content.ContentValues;

/**
 * Holds what ReporterConfig.init was given: the channel, the public fields and the record limit.
 */
public final class InfocSettings {
    /**
     * The volatile is what lets the double-checked locking in getInstance hand out a fully built
     * object.
     */
    private static volatile InfocSettings instance;

    public String channelName; // 渠道名称
    public ContentValues contentValues; // 公共字段
    public int recordLimit;
    /**
     * Until something writes them, the fields hold Java defaults: null, 0 and false.
     */
    public boolean enabled;

    private InfocSettings() {
    }

    public static InfocSettings getInstance() {
        if (instance == null) {
            synchronized (InfocSettings.class) {
                if (instance == null) {
                    instance = new InfocSettings();
                }
            }
        }
        return instance;
    }
}
