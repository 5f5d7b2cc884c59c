// Stand-in for the closed Kuaishou content SDK (not served): the live message list adapter: one text row per message, "name：text".
package com.kwad.sdk.live.slide.detail.message;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<LiveMessage> messages = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveMessage message = messages.get(position);
        ((TextView) holder.itemView).setText(message.userName + "：" + message.text);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
