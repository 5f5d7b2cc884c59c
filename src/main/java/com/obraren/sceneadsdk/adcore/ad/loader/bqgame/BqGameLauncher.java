package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Application;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Stand-in: the BaoQu mini-game SDK that starts a game (its H5GameActivity) is not in the tree,
 * so nothing here can start a game; the request is only logged.
 */
public class BqGameLauncher {

    private static final String TAG = "BqGameLauncher";

    /**
     * 打开保趣小游戏 gameId，sceneAdPath 是活动入口
     */
    public static void startGame(Application application, String gameId, SceneAdPath sceneAdPath) {
        LogUtils.logw(TAG, "startGame, no game sdk, gameId : " + gameId
                + (sceneAdPath != null ? ", activityEntrance : " + sceneAdPath.getActivityEntrance()
                + ", activityId : " + sceneAdPath.getActivityId() : ""));
    }
}
