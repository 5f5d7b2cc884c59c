package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Application;
import android.content.Intent;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * Starts a BaoQu mini-game in the mini-game SDK's game page (the SDK's start call is not in the
 * tree): the page gets the game id and the scene path as "start_from".
 */
public class BqGameLauncher {

    /**
     * 打开保趣小游戏 gameId，sceneAdPath 是活动入口
     */
    public static void startGame(Application application, String gameId, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(application, H5GameActivity.class);
        intent.putExtra(H5GameActivity.KEY_GAME_ID, gameId);
        intent.putExtra("start_from", sceneAdPath);
        // Needed because an Application context starts the activity; Android rejects such a start
        // without NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
