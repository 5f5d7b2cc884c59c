// Stand-in for the closed Kuaishou content SDK (not served): the live message list layout.
package com.kwad.sdk.live.slide.detail.message;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LiveMessageLayoutManager extends LinearLayoutManager {

    public LiveMessageLayoutManager(Context context) {
        super(context);
    }
}
