/*
 * Defines a game page as a bridge view that also provides its GL surface view, GL-thread
 * execution, screen-on control and resources.
 */
package org.cocos2dx.lib;

import android.content.res.Resources;

import org.cocos2dx.javascript.bridge.ICocosBridgeView;

public interface IGamePage extends ICocosBridgeView {
    Cocos2dxGLSurfaceView getGLSurfaceView();
    void runOnGLThread(Runnable r);
    void setKeepScreenOn(boolean value);
    Resources getResources();
}
