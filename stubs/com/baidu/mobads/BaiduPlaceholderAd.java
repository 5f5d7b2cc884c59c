// Stand-in for the Baidu Mobads SDK (not served): the plain placeholder both stand-in ad forms load.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BaiduPlaceholderAd {

    /**
     * A placement id is served when it is a positive number; anything else has no ad.
     */
    public static boolean hasAd(String placeId) {
        try {
            return Long.parseLong(placeId) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static TextView createView(Context context, String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
