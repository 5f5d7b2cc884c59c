// Stand-in for the Cocos2d-x engine (not served): a plain dark view where the game would render.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * A FrameLayout here, unlike Cocos2d-x, whose view is a GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends FrameLayout {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1a, 0x1a, 0x1a));
    }
}
