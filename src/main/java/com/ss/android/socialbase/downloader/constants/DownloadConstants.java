package com.ss.android.socialbase.downloader.constants;

import org.json.JSONObject;

/**
 * Shared values of the downloader: the default settings JSON and the device manufacturer.
 */
public class DownloadConstants {

    public static final JSONObject defaultJson = new JSONObject();

    /**
     * Both fields start empty, and nothing in this class sets them.
     */
    public static String manufacturer = "";

    public static String manufacturerUpper = "";
}
