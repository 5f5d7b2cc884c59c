package com.cmcm.cmgame.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ClickReporter;
import com.cmcm.cmgame.report.ExposureReporter;
import com.cmcm.cmgame.utils.ViewUtils2;

import unnamed.CallbackRegistry;

/**
 * Game card View type
 *
 */
public abstract class GameCardHolder extends RecyclerView.ViewHolder {

    protected GameInfo gameInfo;

    // true until the exposure of this card has been reported
    private boolean exposed = true;

    // the game whose exposure was last reported by this holder
    private GameInfo reportedGameInfo;

    public GameCardHolder(View itemView) {
        super(itemView);

        // Each holder registers its own callback and nothing here removes it, so the registry
        // keeps a reference to the holder.
        CallbackRegistry.getInstance().addCallback(new CallbackRegistry.Callback2() {
            @Override
            public void onCallback() {
                reportExposure();
            }
        });
    }

    public void reportExposure() {
        // Nothing is reported before a game is bound, or once this holder has already reported the
        // bound game.
        if (gameInfo == null || (!exposed && gameInfo == reportedGameInfo)) {
            return;
        }
        // If the card is off screen, the flag stays set so a later callback can still report it.
        if (ViewUtils2.isVisible(itemView)) {
            new ExposureReporter().report(gameInfo.getName(),
                    getListPosition(),
                    getCardType(),
                    ExposureReporter.formatTypeTags(gameInfo.getTypeTagList()),
                    getSourceName(),
                    getRowIndex(),
                    getColumnIndex(),
                    getSourceId(),
                    getModuleId());

            // Recommended cards also send a click-style report under "hp_list" when they are
            // exposed.
            if (isRecommend()) {
                ClickReporter.getInstance().report(gameInfo.getGameId(),
                        gameInfo.getTypeTagList(),
                        "hp_list",
                        getSourceName(),
                        getPageName(),
                        getListPosition(),
                        getCardType());
            }

            exposed = false;
            reportedGameInfo = gameInfo;
        }
    }

    /**
     * Card View Type
     */
    public abstract int getCardType();

    /**
     * List Number
     */
    public abstract int getListPosition();

    /**
     * Whether the recommendation report is also sent on exposure
     */
    public abstract boolean isRecommend();

    /**
     * Row index of this card
     */
    public abstract int getRowIndex();

    /**
     * Column index of this card within its row
     */
    public abstract int getColumnIndex();

    /**
     * Get resource ID
     */
    public abstract int getSourceId();

    /**
     * resource name
     */
    public abstract String getSourceName();

    /**
     * module id
     */
    public abstract int getModuleId();

    /**
     * name of page
     */
    public abstract String getPageName();

}
