// Stand-in for the closed Kuaishou content SDK (not served): the live message list, of a set height.
package com.kwad.sdk.live.slide.detail.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LiveMessageRecyclerView extends RecyclerView {

    public LiveMessageRecyclerView(Context context) {
        super(context);
    }

    public LiveMessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMathHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
