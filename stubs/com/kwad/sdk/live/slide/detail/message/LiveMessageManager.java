// Stand-in for the closed Kuaishou content SDK (not served): the live message list's feeder: adds messages while resumed.
package com.kwad.sdk.live.slide.detail.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LiveMessageManager {
    private final RecyclerView list;
    private final LiveMessageAdapter adapter;
    private final View tip;
    private boolean paused;

    public LiveMessageManager(RecyclerView list, LiveMessageAdapter adapter, View tip) {
        this.list = list;
        this.adapter = adapter;
        this.tip = tip;
    }

    public void addMessage(LiveMessage message) {
        if (paused) {
            return;
        }
        adapter.messages.add(message);
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        list.scrollToPosition(adapter.messages.size() - 1);
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void reset(boolean clear) {
        if (clear) {
            adapter.messages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void release() {
        paused = true;
        adapter.messages.clear();
    }
}
