// Stand-in for the Kuaishou ad SDK (not served): the plain placeholder view every stand-in ad form shows.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

class KsPlaceholderAd {

    static final long PLAY_MILLIS = 5000;

    static TextView createView(Context context, long posId) {
        TextView view = new TextView(context);
        view.setText("Kuaishou ad " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
