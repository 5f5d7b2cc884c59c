// Stand-in for the cmgame mini-game SDK (not served): the games recommended when leaving a game, and whether they came from the server.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmQuitRecommendInfo {

    private List<QuitRecommendItemBean> quitGameList;

    private boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public static class QuitRecommendItemBean {
    }
}
