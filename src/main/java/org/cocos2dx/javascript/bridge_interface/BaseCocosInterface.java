/*
 * Holds the bridge page that hosts the Cocos view, plus the Application taken from the page's
 * activity at construction, so subclasses can reach both. destroy drops only the page reference:
 * afterwards getBridgePage and getActivity give null, while getApplication still returns the
 * cached Application.
 */
package org.cocos2dx.javascript.bridge_interface;

import android.app.Activity;
import android.app.Application;

import org.cocos2dx.javascript.bridge.ICocosBridgeView;

public abstract class BaseCocosInterface {
    private ICocosBridgeView mBridgePage;
    private Application mApplication;

    public BaseCocosInterface(ICocosBridgeView bridgePage) {
        this.mBridgePage = bridgePage;
        mApplication = mBridgePage.getActivity().getApplication();
    }

    /**
     * 获取加载cocos页面的activity接口对象
     */
    protected ICocosBridgeView getBridgePage() {
        return mBridgePage;
    }

    /**
     * 获取加载cocos页面的activity
     */
    protected Activity getActivity() {
        if (mBridgePage != null) {
            return mBridgePage.getActivity();
        }
        return null;
    }

    protected Application getApplication() {
        return mApplication;
    }

    /**
     * 销毁
     */
    public void destroy() {
        mBridgePage = null;
    }
}
