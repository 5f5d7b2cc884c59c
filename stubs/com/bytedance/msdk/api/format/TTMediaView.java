// Stand-in for the CSJ mediation (GroMore) SDK (not served): the frame a native video plays in; the stand-in plays nothing.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {

    public TTMediaView(Context context) {
        super(context);
    }
}
