// Stand-in for the cmgame mini-game SDK (not served): the SDK's bundled quit-recommend list is not here, so it is empty.
package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class QuitRecommendDefaults {

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getDefaultQuitGameList() {
        return new ArrayList<>();
    }
}
