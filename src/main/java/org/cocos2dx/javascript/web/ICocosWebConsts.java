/*
 * Holds the JavaScript URL strings used to call functions on the game page.
 */
package org.cocos2dx.javascript.web;

public interface ICocosWebConsts {
    interface JS {
        /** 刷新 */
        String METHOD_REFRESH = "javascript:refresh()";
        /** 页面暂停 */
        String METHOD_ON_PAUSE = "javascript:onGamePause()";
        /** 页面开始 */
        String METHOD_ON_RESUME = "javascript:onGameResume()";
        /** 页面返回 */
        String METHOD_ON_BACKPRESSED = "javascript:onBackPressed()";

        /**
         * Both of these listener strings lack the parentheses, so the caller must append the
         * argument list.
         */
        String METHOD_AD_VIEW_LISTENER = "javascript:adViewListener";

        String METHOD_SDK_AD_LISTENER = "javascript:sdkAdListener";
    }
}
