/*
 * Loads and shows ads per position string, keeping one ad worker and one "loaded" flag for each
 * position in two maps. Every lifecycle event of a worker is reported to the handler given to the
 * first load for that position, as a JSON string holding the position and a numeric status. showAd
 * acts only after onAdLoaded has set the flag, so loadAdSdk must come first. After a load failure,
 * a show or a failed show, the worker is dropped, so the next load for that position builds a new
 * one. destroy stops shows that have not yet run on the UI thread.
 */
package org.cocos2dx.feed_display_support;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;

import org.cocos2dx.event.CocosEvent;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils;

/**
 * 按广告位管理视频广告的加载与展示
 */
public class VideoAdSupport {
    private static final String TAG = "VideoAdSupport";
    /**
     * Workers keyed by position; an entry exists from the first load until the worker fails to
     * load, is shown or fails to show.
     */
    HashMap<String, BannerAdWorker> mAdWorkers = new HashMap<>();
    /**
     * True only between onAdLoaded and the next reload, show or failure for that position; showAd
     * checks it before showing.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private Activity mContext;
    /**
     * Set by destroy and read inside the posted UI task, so a show queued before destroy is still
     * skipped.
     */
    private boolean isDestory;

    public VideoAdSupport(Activity context) {
        this.mContext = context;
    }

    /**
     * Reuses the worker already stored for the position, so the callbacks, the handler and the
     * result object all stay the ones captured on the first call; a handler passed on a later call
     * for the same position is not used. Statuses reported: 1 loaded (with ecpm when ad info
     * exists), 2 load failed, 3 clicked, 4 shown, 5 show failed, 6 closed, 7 video finished, 8
     * stimulate success, 9 reward finished.
     */
    public void loadAdSdk(JSONObject param, IFeedAdCallBack handler) throws JSONException {
        if (param == null || mAdWorkers == null) {
            return;
        }
        String position = param.optString("position");
        // One object is shared by all callbacks of this worker, so each event overwrites "status"
        // and a reported "ecpm" stays in later events, e.g. {"position":"p","status":6,"ecpm":...}
        // on close.
        JSONObject result = new JSONObject();
        result.put("position", position);
        BannerAdWorker adWorker = mAdWorkers.get(position);
        // Cleared before each load so a show requested while a reload is in progress is ignored
        // until onAdLoaded fires again.
        mAdLoaded.put(position, false);
        if (adWorker == null) {

            adWorker = new BannerAdWorker(mContext, new SceneAdRequest(position), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    mAdLoaded.put(position, true);
                    LogUtils.logi(TAG, "onAdLoaded");
                    try {
                        result.put("status", 1);
                        // Read from the map rather than captured, so if the worker has already
                        // been removed the ecpm field is simply left out.
                        BannerAdWorker adWorker = mAdWorkers.get(position);
                        if (adWorker != null && adWorker.getAdInfo() != null) {
                            result.put("ecpm", adWorker.getAdInfo().getEcpm());// 上报ecpm
                        }
                        handler.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtils.logi(TAG, "onAdFailed " + s);
                    try {
                        result.put("status", 2);
                        handler.call(result.toString());
                        mAdLoaded.put(position, false);
                        // Removing the worker here makes the next loadAdSdk for this position
                        // create a new worker instead of reloading the failed one.
                        mAdWorkers.remove(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logi(TAG, "onAdClicked");
                    // Besides the handler report, a click also posts an event with code 10 on the
                    // default EventBus.
                    EventBus.getDefault().post(new CocosEvent(10));
                    try {
                        result.put("status", 3);
                        handler.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logi(TAG, "onAdShowed");
                    try {
                        result.put("status", 4);
                        handler.call(result.toString());
                        mAdLoaded.put(position, false);
                        mAdWorkers.remove(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logi(TAG, "onAdShowFailed");
                    try {
                        result.put("status", 5);
                        handler.call(result.toString());
                        mAdLoaded.put(position, false);
                        mAdWorkers.remove(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(TAG, "onAdClosed");
                    try {
                        result.put("status", 6);
                        handler.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logi(TAG, "onVideoFinish");
                    try {
                        result.put("status", 7);
                        handler.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Skipping a video sends nothing to the handler.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logi(TAG, "onStimulateSuccess");
                    try {
                        result.put("status", 8);
                        handler.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logi(TAG, "onRewardFinish");
                    try {
                        result.put("status", 9);
                        handler.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            mAdWorkers.put(position, adWorker);
        }
        adWorker.load();
    }


    /**
     * Does nothing when no worker exists for the position or it has not finished loading; the show
     * itself runs on the UI thread.
     */
    public void showAd(JSONObject param) throws JSONException {
        if (mAdWorkers == null) {
            return;
        }
        String position = param.optString("position");
        BannerAdWorker adWorker = mAdWorkers.get(position);
        if (adWorker != null) {
            if (mAdLoaded.get(position)) {
                ThreadUtils.runOnUiThread(() -> {
                    if (isDestory) {
                        return;
                    }
                    adWorker.show(mContext);
                }, false);
            }
        }
    }

    /**
     * Only sets the flag; workers and flags stay in the maps, and loadAdSdk is not blocked by it.
     */
    public void destroy() {
        isDestory = true;
    }
}
