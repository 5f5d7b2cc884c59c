// Stand-in for the cmgame mini-game SDK (not served): an empty recommend view that keeps the game ids and the start listener it is given.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

public class GameGridView extends FrameLayout {

    private List<String> gameIds;

    private GameStartListener gameStartListener;

    public GameGridView(Context context) {
        super(context);
    }

    public void setShowData(List<String> gameIds) {
        this.gameIds = gameIds;
    }

    public void setGameStartListener(GameStartListener gameStartListener) {
        this.gameStartListener = gameStartListener;
    }
}
