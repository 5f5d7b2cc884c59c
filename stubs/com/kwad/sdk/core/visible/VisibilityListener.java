// Stand-in for the closed Kuaishou content SDK (not served): a page visibility listener (both shapes the SDK uses).
package com.kwad.sdk.core.visible;

public interface VisibilityListener {
    default void onShow() {
    }

    default void onHide() {
    }

    default void onPageVisible() {
    }

    default void onPageInvisible() {
    }
}
