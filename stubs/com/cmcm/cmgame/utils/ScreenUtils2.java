// Stand-in for the cmgame mini-game SDK (not served): the screen width in pixels.
package com.cmcm.cmgame.utils;

import android.content.Context;

public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
