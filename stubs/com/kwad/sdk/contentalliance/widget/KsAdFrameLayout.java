// Stand-in for the closed Kuaishou content SDK (not served): the SDK's frame layout.
package com.kwad.sdk.contentalliance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KsAdFrameLayout extends FrameLayout {

    public KsAdFrameLayout(Context context) {
        super(context);
    }

    public KsAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
