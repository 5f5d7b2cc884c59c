/*
 * Stores and reads single string, boolean, int and long values in one private SharedPreferences
 * file named by SPTAG. The save methods without "InMain" wrap the put and commit in a Runnable
 * handed to ThreadPoolUtil, while the "InMain" variants write on the caller's thread. The getters
 * read on the caller's thread and fall back to a default when the key is absent. Every method
 * reopens the file by name on each call rather than holding a reference to it.
 */
package com.tencent.klevin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * Name of the preferences file that every method opens; it is public and not final, so
     * reassigning it makes all later reads and writes use a different file.
     */
    public static String SPTAG = "Klevin_file";

    /**
     * Hands the write to ThreadPoolUtil and returns at once; if the pool runs it later, an
     * SPGetString right after this call can still return the old value.
     */
    public static void SPSaveString(final Context context, final String key, final String value) {
        ThreadPoolUtil.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(key, value);
                    // commit writes to disk synchronously and returns whether it succeeded; that
                    // result is not used here.
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same write as SPSaveString, but done on the calling thread, so the value is stored when this
     * returns; commit blocks that thread for the disk write.
     */
    public static void SPSaveStringInMain(Context context, String key, String value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SPSaveBool(final Context context, final String key, final boolean value) {
        ThreadPoolUtil.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(key, value);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void SPSaveInt(final Context context, final String key, final int value) {
        ThreadPoolUtil.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(key, value);
                editor.commit();
            }
        });
    }

    /**
     * Writes the int on the caller's thread, so SPGetInt sees it as soon as this returns.
     */
    public static void SPSaveIntInMain(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void SPSaveLong(final Context context, final String key, final long value) {
        ThreadPoolUtil.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong(key, value);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static String SPGetString(Context context, String key) {
        // An absent key yields the empty string, so through this overload a stored "" cannot be
        // told apart from a missing key.
        return SPGetString(context, key, "");
    }

    public static String SPGetString(Context context, String key, String def) {
        SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        // If the key was stored with another type, getString throws ClassCastException, and this
        // method does not catch it.
        return preferences.getString(key, def);
    }

    public static boolean SPGetBool(Context context, String key) {
        return SPGetBool(context, key, false);
    }

    public static boolean SPGetBool(Context context, String key, boolean def) {
        SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }

    public static int SPGetInt(Context context, String key) {
        // The default is 0, so a missing key and a stored 0 look the same to callers.
        return SPGetInt(context, key, 0);
    }

    public static int SPGetInt(Context context, String key, int def) {
        SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        return preferences.getInt(key, def);
    }

    public static long SPGetLong(Context context, String key) {
        return SPGetLong(context, key, 0);
    }

    public static long SPGetLong(Context context, String key, long def) {
        SharedPreferences preferences = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        return preferences.getLong(key, def);
    }

}
