// Stand-in for the cmgame mini-game SDK (not served): the SDK's ad config list and whether it came from the server.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameAdConfig {

    private List<Object> adConfig;

    private boolean fromRemote;

    public List<Object> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
