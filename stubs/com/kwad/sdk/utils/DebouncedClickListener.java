// Stand-in for the closed Kuaishou content SDK (not served): a click listener that drops fast repeats.
package com.kwad.sdk.utils;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            onDebouncedClick(v);
        }
    }

    protected abstract void onDebouncedClick(View v);
}
