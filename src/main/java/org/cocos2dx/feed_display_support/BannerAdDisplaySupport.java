/*
 * Loads, places, shows and hides banner ads for the Cocos side, keyed by an ad position string
 * taken from JSON requests. loadAdView creates or reuses one BannerAdWorker per position and
 * installs a listener that reports each status change to the caller as a JSON string. On success
 * it attaches the worker's container to the root view and leaves it hidden. showAdView then moves
 * that container to coordinates given in dp and makes it visible, while hideAdView sets it to
 * GONE. destroy sets a flag so late load results are ignored, then empties the root view and the
 * worker cache.
 */
package org.cocos2dx.feed_display_support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.tornetra.base.qmui.DisplayHelper;

import java.util.HashMap;

import org.cocos2dx.event.CocosEvent;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OptionalValue;
import unnamed.ThreadUtils;

/**
 * banner的逻辑帮助类
 */
public class BannerAdDisplaySupport  {

    final String TAG = getClass().getSimpleName();

    final ViewGroup mRootView;

    final Activity mCurrentActivity;

    /**
     * One worker per position, reused across loads so that a position keeps the same container
     * view.
     */
    final HashMap<String, BannerAdWorker> mAdWorkersForNative = new HashMap<>(10);

    /**
     * Per-position load flag, false from the start of each load until onAdLoaded sets it to true.
     */
    final HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>(10);

    /**
     * Set by destroy and checked by onAdLoaded and hideAdView, so work that arrives after teardown
     * is dropped.
     */
    boolean isDestory;

    public BannerAdDisplaySupport(ViewGroup rootView, Activity activity) {
        mRootView = rootView;
        mCurrentActivity = activity;
    }

    public void loadAdView(JSONObject jsonObject, IFeedAdCallBack back) {
        OptionalValue.ofNullable(jsonObject)
                .ifPresent(value -> {

                    // A finishing or destroyed activity cannot host new views, so the request is
                    // dropped without any callback.
                    if (mCurrentActivity.isFinishing()) {
                        return;
                    }
                    if (mCurrentActivity.isDestroyed()) {
                        return;
                    }

                    String position = jsonObject.optString("position");
                    int width = jsonObject.optInt("width");
                    int height = jsonObject.optInt("height");

                    // Payload sent back to the caller, shared by every listener callback of this
                    // load; keys added later, such as width and height from the size check, stay
                    // in every message after that.
                    JSONObject tempJsonObject = new JSONObject();
                    try {
                        tempJsonObject.put("position", position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    BannerAdWorker worker = mAdWorkersForNative.get(position);
                    // Reset before loading, so the position counts as not loaded until the new
                    // load succeeds, even when a worker already exists.
                    mAdLoadedForNative.put(position, false);

                    if (worker == null) {
                        // The left and right bounds are preset to span 0 to the screen width in
                        // pixels before the container has been laid out.
                        FrameLayout bannerContainer = new FrameLayout(mCurrentActivity);
                        bannerContainer.setLeft(0);
                        bannerContainer.setRight(DisplayHelper.getScreenSize(mCurrentActivity)[0]);

                        AdWorkerParams param = new AdWorkerParams();
                        param.setBannerContainer(bannerContainer);
                        worker = new BannerAdWorker(mCurrentActivity, new SceneAdRequest(position), param);
                        mAdWorkersForNative.put(position, worker);
                    }

                    // Each load replaces the worker's listener, so only the latest request's
                    // callback and payload receive events for that position.
                    worker.setAdListener(new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            // After destroy the root view has been emptied, so a late result must
                            // not add views back or report to the caller.
                            if (isDestory) {
                                return;
                            }
                            mAdLoadedForNative.put(position, true);

                            try {
                                tempJsonObject.put("status", FeedAdLoadStatus.LOAD_SUCCESS);
                            } catch (JSONException e) {
                            }

                            LogUtils.logi(TAG, "onAdLoaded");
                            if (back != null) {
                                back.call(tempJsonObject.toString());
                            }

                            // The worker is looked up again here, so nothing is shown if the cache
                            // no longer holds it.
                            OptionalValue.ofNullable(mAdWorkersForNative.get(position))
                                    .ifPresent(worker -> {
                                        OptionalValue.ofNullable(worker.getParams().getBannerContainer())
                                                .ifPresent(bannerContainer -> {
                                                    // A view can have only one parent, so the container
                                                    // is added at full width and wrap-content height
                                                    // only when it is not yet attached.
                                                    if (bannerContainer.getParent() == null) {
                                                        mRootView.addView(bannerContainer, -1, -2);
                                                    }

                                                    //默认广告布局都屏蔽
                                                    bannerContainer.setVisibility(View.INVISIBLE);
                                                    // Posting defers the size check until the container
                                                    // has been laid out, since getWidth and getHeight
                                                    // read earlier would still be 0. The reply carries
                                                    // CONFIRM_HEIGHT and the size converted to dp, which
                                                    // is the unit showAdView expects for coordinates.
                                                    bannerContainer.post(() -> {
                                                        try {
                                                            tempJsonObject.put("status", FeedAdLoadStatus.CONFIRM_HEIGHT);
                                                            tempJsonObject.put("width", DisplayHelper.pxToDp(mCurrentActivity, bannerContainer.getWidth()));
                                                            int h = bannerContainer.getHeight();
                                                            tempJsonObject.put("height", DisplayHelper.pxToDp(mCurrentActivity, bannerContainer.getHeight()));
                                                            LogUtils.logi(TAG, "Banner宽高确认了, 广告位： " + position + ", 宽：" + width + ", 高：" + h);
                                                            if (back != null) {
                                                                back.call(tempJsonObject.toString());
                                                            }
                                                        } catch (JSONException e) {
                                                        }
                                                    });

                                                    // After show the container stays INVISIBLE until
                                                    // showAdView makes it visible.
                                                    worker.show(mCurrentActivity);
                                                });
                                    });
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            // A failed load leaves the position's load flag false and reports
                            // LOAD_FAIL; the cached worker is kept for the next attempt.
                            try {
                                tempJsonObject.put("status", FeedAdLoadStatus.LOAD_FAIL);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (back != null) {
                                back.call(tempJsonObject.toString());
                            }
                            LogUtils.logi(TAG, "onAdFailed " + reason);
                        }

                        @Override
                        public void onAdClicked() {
                            // Besides the per-request callback, a click is also broadcast as a
                            // CocosEvent on the default EventBus.
                            LogUtils.logi(TAG, "onAdClicked");
                            EventBus.getDefault().post(new CocosEvent(CocosEvent.WHAT_AD_CLICK));

                            try {
                                tempJsonObject.put("status", FeedAdLoadStatus.ON_CLICK);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (back != null) {
                                back.call(tempJsonObject.toString());
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            try {
                                tempJsonObject.put("status", FeedAdLoadStatus.ON_SHOW);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (back != null) {
                                back.call(tempJsonObject.toString());
                            }
                            LogUtils.logi(TAG, "onAdShowed");
                        }

                        @Override
                        public void onAdClosed() {
                            try {
                                tempJsonObject.put("status", FeedAdLoadStatus.ON_CLOSE);
                            } catch (JSONException e) {
                            }

                            if (back != null) {
                                back.call(tempJsonObject.toString());
                            }
                            LogUtils.logi(TAG, "onAdClosed");
                        }
                    });

                    worker.load();
                });
    }

    /**
     * 展示广告布局，要求这个广告需要从cocos侧调用了loadAd成功后才能调用
     */
    public void showAdView(JSONObject jsonObject) {
        // Coordinates arrive in dp and are converted to pixels below. The worker lookup runs on
        // the calling thread, while the view changes are handed to the UI thread.
        OptionalValue.ofNullable(jsonObject).ifPresent(obj -> {
            int x = obj.optInt("x");
            int y = obj.optInt("y");

            String position = jsonObject.optString("position");
            BannerAdWorker worker = mAdWorkersForNative.get(position);
            if (worker == null) {
                return;
            }

            ThreadUtils.runOnUiThread(() -> {
                ViewGroup bannerContainer = worker.getParams().getBannerContainer();
                OptionalValue.ofNullable(bannerContainer).ifPresent(adViewContainer -> {
                    // A positive y places the container at (x, y) directly, and a duration of 0
                    // makes the move immediate.
                    if (y > 0) {
                        if (bannerContainer != null) {
                            adViewContainer.animate().setDuration(0).x(DisplayHelper.dpToPx(mCurrentActivity, x)).y(DisplayHelper.dpToPx(mCurrentActivity, y)).start();
                            adViewContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (bannerContainer != null) {
                        // With y of 0 or less the banner is pinned near the bottom, with its top
                        // 45 dp above the screen height. For example, if dpToPx returns 135 for 45
                        // and the screen is 1920 pixels tall, the top lands at 1785.
                        int bottomHeight = DisplayHelper.dpToPx(mCurrentActivity, 45);
                        adViewContainer.animate().setDuration(0).x(DisplayHelper.dpToPx(mCurrentActivity, x)).y(DisplayHelper.getScreenSize(mCurrentActivity)[1] - bottomHeight).start();
                        adViewContainer.setVisibility(View.VISIBLE);
                    }
                });


            }, false);
        });
    }

    /**
     * 隐藏广告布局，
     */
    public void hideAdView(JSONObject jsonObject) {
        // Checks the destroy flag and looks up the worker on the UI thread, then sets the
        // container to GONE, which also takes it out of layout; a later showAdView makes it
        // VISIBLE again.
        ThreadUtils.runOnUiThread(() -> {
            if (isDestory) {
                return;
            }

            String position = jsonObject.optString("position");
            BannerAdWorker worker = mAdWorkersForNative.get(position);
            if (worker == null) {
                return;
            }

            ViewGroup adContainer = worker.getParams().getBannerContainer();
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }, false);
    }


    /**
     * Removes every child of the root view, including any not added by this class, and drops the
     * cached workers; the load flags keep their entries.
     */
    public void destroy() {
        isDestory = true;
        if (mRootView != null) {
            mRootView.removeAllViews();
        }
        mAdWorkersForNative.clear();
    }
}
