/*
 * Receiver for JPush wake results; onWake ignores the wake type it is given.
 */
package com.tornetra.animal_elimination.jpush;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 极光拉活
 */

public class JPushKeepLiveReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int wakeType) {
    }
}
