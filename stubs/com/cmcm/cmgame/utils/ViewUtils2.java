// Stand-in for the cmgame mini-game SDK (not served): whether a view is shown on screen.
package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils2 {

    public static boolean isVisible(View view) {
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }
}
