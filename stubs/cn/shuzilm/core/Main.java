// Stand-in for the Shumeng device-id SDK (not served): it reaches no service and answers no id.
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    /**
     * The device's query id; always null here.
     */
    public static String getQueryID(Context context, String channel, String message) {
        return null;
    }
}
