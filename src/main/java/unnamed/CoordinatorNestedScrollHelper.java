/*
 * Links a CoordinatorLayout's app bars to scroll callbacks. When the parent is a
 * CoordinatorLayout, it turns off nested scrolling on the host's content view and listens to each
 * AppBarLayout that is a direct child of that parent. Any throwable raised during this setup is
 * swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorNestedScrollHelper {
    public static void setupAppBarListener(View parentView, final ScrollContentHost contentHost, final OffsetCallback callback) {
        try {
            if (parentView instanceof CoordinatorLayout) {
                contentHost.getContentView().setEnableNestedScroll(false);
                addAppBarOffsetListeners((ViewGroup) parentView, callback);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void addAppBarOffsetListeners(ViewGroup root, final OffsetCallback callback) {
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            final View child = root.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        // The first flag means fully expanded and the second means fully
                        // collapsed. With a total scroll range of 200, offset 0 gives (true,
                        // false), -200 gives (false, true) and -50 gives (false, false).
                        callback.onScrollPositionChanged(offset >= 0, offset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }
}
