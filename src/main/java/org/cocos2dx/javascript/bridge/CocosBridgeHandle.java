/*
 * Forwards named calls from a web page (webCall) or from game scripts (call) to a method on a
 * bound object, found by reflection. bindBridge must run first, and recycle clears the binding.
 * Lookup prefers a method taking a JSON object and a CocosCompletionHandler and falls back to one
 * taking only the JSON object. The direct return value comes back as a string, with "" for null or
 * any failure. Results sent later through the handler go to the dsbridge handler in webCall, or
 * are queued on the view as a callback script call in call.
 */
package org.cocos2dx.javascript.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = "CocosBridgeHandle";

    /**
     * Target whose own declared methods are invoked; null before bindBridge and after recycle,
     * when both entry points return "" at once.
     */
    private static Object sCocosBridgeObj;


    /**
     * Read when each callback fires, not when the call starts, so results that arrive after
     * recycle are dropped.
     */
    private static ICocosBridgeView sCocosBridgeView;

    /**
     * Static, so only one binding exists at a time and a second call replaces the first.
     */
    public static void bindBridge(Object obj, ICocosBridgeView view) {
        sCocosBridgeObj = obj;
        sCocosBridgeView = view;
    }

    /**
     * jsonStr must be JSON object text; anything else throws inside the try and the method returns
     * "".
     */
    public static String webCall(final String methodName, String jsonStr, final CompletionHandler handler) {
        if (SceneAdSdk.isDebug()) {
            Log.i(TAG, "webCall methodName : " + methodName + " args : " + jsonStr);
        }
        if (sCocosBridgeObj == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        Class<?> clazz = sCocosBridgeObj.getClass();
        try {
            boolean multiParams = false;
            Method method;
            JSONObject args = new JSONObject(jsonStr);
            try {
                // getDeclaredMethod finds only methods declared on the bound class itself, not
                // inherited ones, and the parameter types must match exactly.
                method = clazz.getDeclaredMethod(methodName, JSONObject.class, CocosCompletionHandler.class);
                multiParams = true;
            } catch (Exception e) {
                method = clazz.getDeclaredMethod(methodName, JSONObject.class);
            }
            // Allows private bridge methods to be invoked.
            method.setAccessible(true);

            Object result;
            // The two-argument method gets a handler even when the caller has none; its answers
            // are then dropped.
            if (multiParams) {
                result = method.invoke(sCocosBridgeObj, args, new CocosCompletionHandler() {
                    @Override
                    public void complete() {
                        complete("", true);
                    }

                    @Override
                    public void complete(String result) {
                        complete(result, true);
                    }

                    @Override
                    public void setProgressData(String progressData) {
                        // Progress updates go through the same path, flagged as not final.
                        complete(progressData, false);
                    }

                    // Final results go to complete, interim ones to setProgressData; a null
                    // handler makes both no-ops.
                    private void complete(String result, boolean complete) {
                        if (SceneAdSdk.isDebug()) {
                            Log.i(TAG, "webCall callback:" + result);
                        }
                        try {
                            if (handler != null) {
                                if (complete) {
                                    handler.complete(result);
                                } else {
                                    handler.setProgressData(result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                result = method.invoke(sCocosBridgeObj, args);
            }
            // A void method or a null return both yield "".
            if (result == null) {
                result = "";
            }
            if (SceneAdSdk.isDebug()) {
                Log.i(TAG, "webCall methodName " + methodName + " : " + result);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * callbackMethodName is the name of a script function; each handler result is passed to it as
     * one encoded string argument.
     */
    public static String call(String methodName, String jsonStr, final String callbackMethodName) {
        if (SceneAdSdk.isDebug()) {
            Log.i(TAG, "cocosCall methodName : " + methodName + " args : " + jsonStr + " callbackMethodName : " + callbackMethodName);
        }
        if (sCocosBridgeObj == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        Class<?> clazz = sCocosBridgeObj.getClass();
        try {
            boolean multiParams = false;
            Method method;
            JSONObject args = new JSONObject(jsonStr);
            try {
                method = clazz.getDeclaredMethod(methodName, JSONObject.class, CocosCompletionHandler.class);
                multiParams = true;
            } catch (Exception e) {
                method = clazz.getDeclaredMethod(methodName, JSONObject.class);
            }
            method.setAccessible(true);

            Object result;
            if (multiParams) {
                result = method.invoke(sCocosBridgeObj, args, new CocosCompletionHandler() {
                    @Override
                    public void complete() {
                        complete("", true);
                    }

                    @Override
                    public void complete(String result) {
                        complete(result, true);
                    }

                    @Override
                    public void setProgressData(String progressData) {
                        complete(progressData, false);
                    }

                    private void complete(String result, boolean complete) {
                        try {
                            // URLEncoder writes spaces as "+", so these are turned into "%20"
                            // afterwards; a literal "+" is already "%2B". Example: "a b+c" becomes
                            // "a%20b%2Bc", queued as onResult('a%20b%2Bc') for callback
                            // "onResult". Encoding keeps quotes in the result from breaking the
                            // single-quoted literal, so the script receives encoded text.
                            result = URLEncoder.encode(result == null ? "" : result, "UTF-8").replaceAll("\\+", "%20");
                            String format = String.format("%s('%s')", callbackMethodName, result);
                            if (sCocosBridgeView != null) {
                                if (SceneAdSdk.isDebug()) {
                                    Log.i(TAG, "cocosCall callback:" + result);
                                }
                                sCocosBridgeView.queueEvent(format);
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                result = method.invoke(sCocosBridgeObj, args);
            }
            if (result == null) {
                result = "";
            }
            if (SceneAdSdk.isDebug()) {
                Log.i(TAG, "cocosCall methodName " + methodName + " : " + result);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Callbacks already handed out stay alive, but those in call find no view and queue nothing.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocosBridgeView = null;
    }
}
