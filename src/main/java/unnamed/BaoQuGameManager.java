/*
 * Talks to a set of game and red-packet server endpoints and keeps a few local flags. Each request
 * method builds a URL from NetUrlConfig's base host and sends it through NetRequest; of these,
 * only doubleRedPacket sets a JSON body. The reply goes to a matching handler that parses it into
 * BaoQuGameResponse. Each non-null parse replaces mGameResponse, so that field holds the state
 * from whichever endpoint answered last, and loadGameIndex serves it before refreshing. The last
 * group of methods keeps the last played game id, the last open time and a guide flag in a private
 * SharedPreferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlConfig;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.net.NetCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保趣游戏管理器
 */
public class BaoQuGameManager {

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the synchronized block.
     */
    private static volatile BaoQuGameManager sInstance;
    /**
     * Written by the response handlers and read by getGameResponse and loadGameIndex; volatile
     * makes each read see the latest reference.
     */
    private volatile BaoQuGameResponse mGameResponse;
    /**
     * Application context taken once at construction, and used for every request and every
     * preference access.
     */
    private Context mContext;
    /**
     * Stays 0 until setMultiplier is called. volatile makes a value set on one thread visible to
     * readers on other threads.
     */
    private volatile float mMultiplier;



    private BaoQuGameManager() {
        mContext = SceneAdSdk.getApplication();
    }

    public static BaoQuGameManager getInstance() {
        if (sInstance == null) {
            synchronized (BaoQuGameManager.class) {
                if (sInstance == null) {
                    sInstance = new BaoQuGameManager();
                }
            }
        }
        return sInstance;
    }
    
    public float getMultiplier() {
        return mMultiplier;
    }

    public void setMultiplier(float multiplier) {
        this.mMultiplier = multiplier;
    }

    public BaoQuGameResponse getGameResponse() {
        return mGameResponse;
    }

    /**
     * 获取游戏信息
     */
    public void fetchGameIndex(final NetCallback<BaoQuGameResponse> interfaces) {

        // Index endpoint; a successful reply replaces the shared game state.
        String url = NetUrlConfig.getBaseHost() + "scenead_activity_service/api/ad/baoqu/game/index";
        NetRequest.requestBuilder(mContext)
                .url(url)
                .method(1)
                .success(response -> onIndexResponse(interfaces, response))
                .fail(error -> onIndexError(interfaces, error))
                .build()
                .request();
    }

    /**
     * Every response handler below follows this shape. A null parse result fails the callback with
     * an empty message and leaves mGameResponse unchanged. Otherwise the state is stored before
     * the callback runs, so calling getGameResponse inside the callback already returns it.
     */
    private void onIndexResponse(NetCallback<BaoQuGameResponse> interfaces, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            NetCallbackHelper.notifyFail(interfaces, "");
        } else {
            this.mGameResponse = gameResponse;
            NetCallbackHelper.notifySuccess(interfaces, gameResponse);
        }
    }

    /**
     * Every error handler passes on the error's message, which may be null, and leaves the cached
     * state untouched.
     */
    private static void onIndexError(NetCallback<BaoQuGameResponse> interfaces, VolleyError error) {
        NetCallbackHelper.notifyFail(interfaces, error.getMessage());
    }

    /**
     *加载游戏信息,有缓存则先返回缓存
     */
    public void loadGameIndex(final NetCallback<BaoQuGameResponse> interfaces) {
        // The cached state goes out first and the fetch still follows, so one call can fire the
        // callback twice: success with the old data, then success or failure from the network.
        if (mGameResponse != null && interfaces != null) {
            NetCallbackHelper.notifySuccess(interfaces, mGameResponse);
        }
        fetchGameIndex(interfaces);
    }

    /**
     * 添加红包
     */
    public void addRedPacket(final NetCallback<BaoQuGameResponse> interfaces) {
        String url = NetUrlConfig.getBaseHost() + "scenead_activity_service/api/ad/baoqu/game/redpacket/add";

        NetRequest.requestBuilder(mContext)
                .url(url)
                .method(1)
                .success(response -> onAddRedPacketResponse(interfaces, response))
                .fail(error -> onAddRedPacketError(interfaces, error))
                .build()
                .request();
    }

    /**
     * A red-packet reply replaces the whole snapshot, including one that came from the index
     * endpoint.
     */
    private void onAddRedPacketResponse(NetCallback<BaoQuGameResponse> interfaces, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            NetCallbackHelper.notifyFail(interfaces, "");
        } else {
            this.mGameResponse = gameResponse;
            NetCallbackHelper.notifySuccess(interfaces, gameResponse);
        }
    }

    private static void onAddRedPacketError(NetCallback<BaoQuGameResponse> interfaces, VolleyError error) {
        NetCallbackHelper.notifyFail(interfaces, error.getMessage());
    }

    /**
     * 打开红包
     */
    public void openRedPacket(final NetCallback<BaoQuGameResponse> interfaces) {
        String url = NetUrlConfig.getBaseHost() + "scenead_activity_service/api/ad/baoqu/game/redpacket/open";
        NetRequest.requestBuilder(mContext)
                .url(url)
                .method(1)
                .success(response -> onOpenRedPacketResponse(interfaces, response))
                .fail(error -> onOpenRedPacketError(interfaces, error))
                .build()
                .request();
    }

    /**
     * Same flow as onIndexResponse: the parsed reply becomes the new shared state before the
     * callback is notified.
     */
    private void onOpenRedPacketResponse(NetCallback<BaoQuGameResponse> interfaces, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            NetCallbackHelper.notifyFail(interfaces, "");
        } else {
            this.mGameResponse = gameResponse;
            NetCallbackHelper.notifySuccess(interfaces, gameResponse);
        }
    }

    private static void onOpenRedPacketError(NetCallback<BaoQuGameResponse> interfaces, VolleyError error) {
        NetCallbackHelper.notifyFail(interfaces, error.getMessage());
    }

    /**
     *  红包翻倍
     */
    public void doubleRedPacket(String redPacketBusinessId, String redPacketId, final NetCallback<BaoQuGameResponse> interfaces) {
        String url = NetUrlConfig.getBaseHost() + "scenead_activity_service/api/ad/baoqu/game/redpacket/double";

        // A null id is left out of the body, because Android's JSONObject.put removes the mapping
        // for a null value. JSONException is ignored, so the request is sent with whatever fields
        // were put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("redPacketBusinessId", redPacketBusinessId);
            jsonObject.put("redPacketId", redPacketId);
        } catch (JSONException ignored) {}

        NetRequest.requestBuilder(mContext)
                .json(jsonObject)
                .url(url)
                .method(1)
                .success(response -> onDoubleRedPacketResponse(interfaces, response))
                .fail(error -> onDoubleRedPacketError(interfaces, error))
                .build()
                .request();
    }

    /**
     * The doubled result overwrites mGameResponse like every other successful reply.
     */
    private void onDoubleRedPacketResponse(NetCallback<BaoQuGameResponse> interfaces, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            NetCallbackHelper.notifyFail(interfaces, "");
        } else {
            this.mGameResponse = gameResponse;
            NetCallbackHelper.notifySuccess(interfaces, gameResponse);
        }
    }

    private static void onDoubleRedPacketError(NetCallback<BaoQuGameResponse> interfaces, VolleyError error) {
        NetCallbackHelper.notifyFail(interfaces, error.getMessage());
    }


    /**
     * 打开所有红包
     */
    public void openAllRedPackets(final NetCallback<BaoQuGameResponse> interfaces) {
        String url = NetUrlConfig.getBaseHost() + "scenead_activity_service/api/ad/baoqu/game/redpacket/openAll";
        NetRequest.requestBuilder(mContext)
                .url(url)
                .method(1)
                .success(response -> onOpenAllResponse(interfaces, response))
                .fail(error -> onOpenAllError(interfaces, error))
                .build()
                .request();
    }

    /**
     * Same flow as onIndexResponse: the open-all reply replaces the shared state only when the
     * parse is non-null.
     */
    private void onOpenAllResponse(NetCallback<BaoQuGameResponse> interfaces, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            NetCallbackHelper.notifyFail(interfaces, "");
        } else {
            this.mGameResponse = gameResponse;
            NetCallbackHelper.notifySuccess(interfaces, gameResponse);
        }
    }

    private static void onOpenAllError(NetCallback<BaoQuGameResponse> interfaces, VolleyError error) {
        NetCallbackHelper.notifyFail(interfaces, error.getMessage());
    }

    /**
     * 打开额外红包
     */
    public void openExtraRedPacket(final NetCallback<BaoQuGameResponse> interfaces) {
        String url = NetUrlConfig.getBaseHost() + "scenead_activity_service/api/ad/baoqu/game/redpacket/openExtra";
        NetRequest.requestBuilder(mContext)
                .url(url)
                .method(1)
                .success(response -> onOpenExtraResponse(interfaces, response))
                .fail(error -> onOpenExtraError(interfaces, error))
                .build()
                .request();
    }

    /**
     * Same flow as onIndexResponse: a null parse fails with an empty message and keeps the
     * previous state.
     */
    private void onOpenExtraResponse(NetCallback<BaoQuGameResponse> interfaces, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            NetCallbackHelper.notifyFail(interfaces, "");
        } else {
            this.mGameResponse = gameResponse;
            NetCallbackHelper.notifySuccess(interfaces, gameResponse);
        }
    }

    private static void onOpenExtraError(NetCallback<BaoQuGameResponse> interfaces, VolleyError error) {
        NetCallbackHelper.notifyFail(interfaces, error.getMessage());
    }

    /**
     * 保存上次播放的游戏id
     */
    public void saveLastPlayId(String id) {
        // Preferences are looked up on each call rather than held. apply updates memory at once
        // and writes to disk in the background, so a following getLastPlayId already sees the new
        // id.
        SharedPreferences preferences = mContext.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        preferences.edit().putString("last_bq_play_id", id).apply();
    }

    /**
     * 获取上次播放的游戏id
     */
    public String getLastPlayId() {
        SharedPreferences preferences = mContext.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        // Returns null until a play id has been saved.
        return preferences.getString("last_bq_play_id", null);
    }

    public void saveLastOpenTime() {
        SharedPreferences preferences = mContext.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        // Stores wall-clock milliseconds, so any elapsed-time check against this value has to use
        // System.currentTimeMillis as well.
        preferences.edit().putLong("last_open_bggame_time", System.currentTimeMillis()).apply();
    }

    public long getLastOpenTime() {
        SharedPreferences preferences = mContext.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        // 0 means no open has been recorded yet.
        return preferences.getLong("last_open_bggame_time", 0);
    }

    /**
     * 标记已显示额外的奖励引导
     */
    public void markExtraRewardGuideShown() {
        SharedPreferences preferences = mContext.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        // One-way flag: nothing in this class clears it.
        preferences.edit().putBoolean("had_show_bq_extra_reward_guide", true).apply();
    }

    /**
     * 判断是否已显示额外的奖励引导
     */
    public boolean hasShownExtraRewardGuide() {
        SharedPreferences preferences = mContext.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        // Returns false until markExtraRewardGuideShown has stored true.
        return preferences.getBoolean("had_show_bq_extra_reward_guide", false);
    }
}
