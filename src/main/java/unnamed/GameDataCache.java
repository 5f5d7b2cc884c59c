/*
 * Holds the latest SDK info, classify tabs, ad config and quit recommendations in static fields
 * shared by the whole process. Each setter rejects null input, and most also reject empty lists. A
 * stored value is replaced only when the new one reports that it came from a remote source, so a
 * local copy fills an empty slot but never overwrites one. Getters return the stored value as it
 * is, except the quit list, which falls back to built-in defaults. Game lookup scans the
 * provider's list by id.
 */
package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.GameInfoProvider;
import com.cmcm.cmgame.gamedata.QuitRecommendDefaults;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * 缓存一些获取的数据，提供方便的数据访问
 */

public class GameDataCache {
    private static CmGameSdkInfo sdkInfo;

    private static CmGameClassifyTabsInfo classifyTabs;

    private static CmGameAdConfig adConfig;

    private static CmQuitRecommendInfo quitRecommend;

    public synchronized static void setSdkInfo(CmGameSdkInfo info) {
        if (info == null || info.getGameList() == null || info.getGameList().size() == 0) {
            return;
        }

        // Example: a local copy fills an empty cache, a remote copy then replaces it, and a later
        // local copy is dropped.
        if (sdkInfo == null || info.isFromRemote()) {
            sdkInfo = info;
        }
    }

    public static CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public synchronized static void setClassifyTabs(CmGameClassifyTabsInfo tabs) {
        if (tabs == null || tabs.getTabs() == null || tabs.getTabs().size() == 0) {
            return;
        }

        if (classifyTabs == null || tabs.isFromRemote()) {
            classifyTabs = tabs;
        }
    }

    public static CmGameClassifyTabsInfo getClassifyTabs() {
        return classifyTabs;
    }

    public synchronized static void setAdConfig(CmGameAdConfig adConfigInfo) {
        if (adConfigInfo == null || adConfigInfo.getAdConfig() == null || adConfigInfo.getAdConfig().size() == 0) {
            return;
        }

        if (adConfig == null || adConfigInfo.isFromRemote()) {
            adConfig = adConfigInfo;
        }
    }

    public synchronized static void setQuitRecommend(CmQuitRecommendInfo quitRecommendInfo) {
        if (quitRecommendInfo == null) {
            return;
        }

        if (quitRecommend == null || quitRecommendInfo.isFromRemote()) {
            quitRecommend = quitRecommendInfo;
        }
    }

    /**
     * When the stored info or its list is null or empty, a new info holding the default list is
     * passed through setQuitRecommend. The stored list is then returned.
     */
    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendList() {
        if (null == quitRecommend || null == quitRecommend.getQuitGameList()
                || quitRecommend.getQuitGameList().size() <= 0) {

            List<CmQuitRecommendInfo.QuitRecommendItemBean> quitGameList = QuitRecommendDefaults.getDefaultQuitGameList();

            CmQuitRecommendInfo quit = new CmQuitRecommendInfo();
            quit.setQuitGameList(quitGameList);
            setQuitRecommend(quit);

            return quitRecommend.getQuitGameList();
        } else {
            return quitRecommend.getQuitGameList();
        }
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Linear scan using TextUtils.equals, so a null gameId matches a game whose id is null.
     * Returns null when the provider list is null or nothing matches.
     */
    public static GameInfo getGameInfo(String gameId) {
        if (GameInfoProvider.getGameInfoList() != null) {
            for (GameInfo game : GameInfoProvider.getGameInfoList()) {
                if (TextUtils.equals(gameId, game.getGameId())) {
                    return game;
                }
            }
        }

        return null;
    }
}
