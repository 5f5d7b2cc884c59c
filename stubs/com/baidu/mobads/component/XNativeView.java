// Stand-in for the Baidu Mobads SDK (not served): the SDK-rendered native view; shows the placeholder titled with the ad's title.
package com.baidu.mobads.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.BaiduPlaceholderAd;

public class XNativeView extends FrameLayout {

    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
    }

    /**
     * The progress setters do nothing here, unlike the Baidu video view.
     */
    public void setShowProgress(boolean showProgress) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightInDp) {
    }

    public void setNativeItem(NativeResponse nativeItem) {
        this.nativeItem = nativeItem;
    }

    public void render() {
        removeAllViews();
        if (nativeItem == null) {
            return;
        }
        addView(BaiduPlaceholderAd.createView(getContext(), nativeItem.getTitle()),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
