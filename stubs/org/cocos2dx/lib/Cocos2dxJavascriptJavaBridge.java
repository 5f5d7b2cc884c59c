// Stand-in for the Cocos2d-x engine (not served): there is no JS runtime; it records and logs each script.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    private static final List<String> sEvaluatedStrings = new ArrayList<>();

    /**
     * Any thread works here; Cocos2d-x expects the GL thread.
     */
    public static void evalString(String value) {
        synchronized (sEvaluatedStrings) {
            sEvaluatedStrings.add(value);
        }
        Log.i(TAG, "evalString " + value);
    }

    /**
     * Every script given to evalString so far, oldest first.
     */
    public static List<String> getEvaluatedStrings() {
        synchronized (sEvaluatedStrings) {
            return new ArrayList<>(sEvaluatedStrings);
        }
    }
}
