/*
 * Holds process-wide SDK settings as static fields. Endpoints, plugin version and log tag are
 * constants, while app identity, network and debug values are mutable and start empty, zero or
 * false.
 */
package com.tencent.klevin.base.config;

public class Configs {
    public static final String URL_STR = "https://api.adservice.example/";
    public static final String URL_STR_TEST = "https://test.api.adservice.example/";
    public static final String plugin_version = "1.3.1.9";
    public static final String TGPA_ID = "YOUR_TGPA_ID";
    public static int NETWORK_TYPE = 0;

    public static String APP_BUNDLE = "";
    public static String APP_VERSION = "";
    public static String APP_ID = "";
    public static String GAME_ID = "";

    public static int CLIENT_TYPE = 0;
    /**
     * Kept apart from IS_DEBUG, and nothing here keeps the boolean and the string in step.
     */
    public static boolean Debug = false;
    public static String IS_DEBUG = "";
    public static final String LOG_TAG = "KLEINSDK";
    public static String OAID = "";
}
