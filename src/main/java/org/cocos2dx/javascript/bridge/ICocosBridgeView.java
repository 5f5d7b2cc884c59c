/*
 * Operations a game view offers the bridge; in the code shown, CocosBridgeHandle uses only
 * queueEvent, to run callback script text.
 */
package org.cocos2dx.javascript.bridge;

import android.app.Activity;
import android.view.ViewGroup;

public interface ICocosBridgeView {
    void queueEvent(String jsContent);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    Activity getActivity();

    void runOnUiThread(Runnable jsContent);

    ViewGroup getFeedAdContainer();

    void callLoadSdkAd(String callback);

    void callLoadAdView(String callback);
}
