/*
 * Turns a list of game ids into item views inflated from the horizontal quit-game layout, looking
 * up each id's icon and name in GameDataCache at bind time. setGameIds replaces the whole list and
 * refreshes it, and a tap on an item hands its id to the listener set through
 * setOnGameClickListener.
 */
package com.cmcm.cmgame.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;
import unnamed.ImageLoader;

/**
 * Game recommendations
 */
public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGameClickListener {

        void onGameClick(String gameId);
    }

    private List<String> gameIds = new ArrayList<>();
    private OnGameClickListener clickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new GameItemHolder(itemView);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates GameItemHolder. The listener is
     * captured at bind time, so a newly set listener reaches existing items only when they are
     * rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameItemHolder) holder).bind(gameIds.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        return gameIds.size();
    }

    /**
     * Copies the given ids into the adapter's own list and redraws every item; passing null throws
     * from addAll.
     */
    public void setGameIds(List<String> gameIds) {
        this.gameIds.clear();
        this.gameIds.addAll(gameIds);
        notifyDataSetChanged();
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.clickListener = listener;
    }

    private static class GameItemHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        GameItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.cmgame_sdk_icon_iv);
            name = itemView.findViewById(R.id.cmgame_sdk_name_tv);
        }

        private void bind(final String gameId, final OnGameClickListener listener) {
            GameInfo gameInfo = GameDataCache.getGameInfo(gameId);
            // An id missing from the cache skips the bind, so a recycled holder keeps the icon,
            // name and click handler of its previous item.
            if (gameInfo == null) {
                return;
            }
            ImageLoader.loadImage(icon.getContext(), gameInfo.getIconUrlSquare(), icon);
            name.setText(gameInfo.getName());

            bindClick(gameId, listener);
        }

        private void bindClick(final String gameId, final OnGameClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, a tap only does the analytics tracking.
                    if (listener != null) {
                        listener.onGameClick(gameId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
