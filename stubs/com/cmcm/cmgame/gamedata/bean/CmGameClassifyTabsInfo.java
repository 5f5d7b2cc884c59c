// Stand-in for the cmgame mini-game SDK (not served): the game classify tabs and whether they came from the server.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameClassifyTabsInfo {

    private List<Object> tabs;

    private boolean fromRemote;

    public List<Object> getTabs() {
        return tabs;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
