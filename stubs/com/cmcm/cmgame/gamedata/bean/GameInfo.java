// Stand-in for the cmgame mini-game SDK (not served): a game's name, id, type tags and square icon.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class GameInfo {

    private String name;

    private String gameId;

    private List<String> typeTagList;

    private String iconUrlSquare;

    public String getName() {
        return name;
    }

    public String getGameId() {
        return gameId;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }
}
