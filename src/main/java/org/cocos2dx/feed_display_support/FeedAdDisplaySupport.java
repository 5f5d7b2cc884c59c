/*
 * Loads native feed ads by position and renders each into an inflated layout with an image, title,
 * ad tag and close button, reporting progress to the Cocos side as JSON strings. loadAdView
 * creates or reuses one BannerAdWorker per position and installs a listener. On success the
 * listener attaches the container to the ads group, fills it, parks it hidden off screen and then
 * reports its measured size. showAdView moves a loaded container to pixel coordinates and shows
 * it, and hideAdView sets it to GONE. destroy stops late loads from touching views and drops the
 * container group and the cached workers.
 */
package org.cocos2dx.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;

import org.cocos2dx.R;
import org.cocos2dx.event.CocosEvent;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoader2;
import unnamed.ThreadUtils;

/**
 * banner的逻辑帮助类
 */
public class FeedAdDisplaySupport {
    private static final String TAG = "FeedAdDisplaySupport";

    private Activity mContext;
    private ViewGroup mAdsContainer;

    private boolean isDestory;

    /**
     * Cache holding one worker per position, shared with showAdView and hideAdView.
     */
    private HashMap<String, BannerAdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Set to false at the start of each load and to true on success; showAdView ignores any
     * position not marked true.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    public FeedAdDisplaySupport(ViewGroup adsGroup, Activity activity) {
        this.mAdsContainer = adsGroup;
        mContext = activity;
    }

    public void loadAdView(JSONObject jsonObject, IFeedAdCallBack back) throws JSONException {
        // Without a request or an activity no worker can be built, so nothing is loaded and no
        // callback fires.
        if (jsonObject == null || mContext == null) {
            return;
        }

        final String postions = jsonObject.optString("position");
        // Width is used as pixels with no conversion, and a value of 0 or less means fill the
        // parent.
        final int width = jsonObject.optInt("width");

        JSONObject tempJsonObject = new JSONObject();
        tempJsonObject.put("position", postions);

        BannerAdWorker bannerAdWorker = mAdWorkersForNative.get(postions);

        // This flag is stored on every load, and a worker is cached only inside a load, so a
        // cached worker always has a flag entry; showAdView relies on that when it unboxes the
        // flag.
        mAdLoadedForNative.put(postions, false);

        if (bannerAdWorker == null) {
            FrameLayout bannerContainer = new FrameLayout(mContext);
            // Only a positive width presets the bounds; otherwise they stay at 0 until layout.
            if (width > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);
            bannerAdWorker = new BannerAdWorker(mContext, new SceneAdRequest(postions), params);
            mAdWorkersForNative.put(postions, bannerAdWorker);
        }

        bannerAdWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                if (isDestory) {
                    return;
                }

                BannerAdWorker worker = mAdWorkersForNative.get(postions);
                mAdLoadedForNative.put(postions, true);

                try {
                    tempJsonObject.put("status", FeedAdLoadStatus.LOAD_SUCCESS);
                    // ecpm is added only when the worker exposes ad info; otherwise the
                    // LOAD_SUCCESS reply holds just position and status.
                    if (worker != null && worker.getAdInfo() != null) {
                        tempJsonObject.put("ecpm", worker.getAdInfo().getEcpm());
                    }
                } catch (JSONException e) {
                }

                // The success reply goes out before any view checks, so the caller hears
                // LOAD_SUCCESS even when nothing below can be rendered.
                if (back != null) {
                    back.call(tempJsonObject.toString());
                }

                if (worker == null) {
                    return;
                }

                AdWorkerParams params = worker.getParams();

                ViewGroup group = mAdsContainer;
                if (group == null) {
                    return;
                }

                if (params == null) {
                    return;
                }

                ViewGroup bannerAdContainer = params.getBannerContainer();
                if (bannerAdContainer == null) {
                    return;
                }

                // The container is attached once, and later loads reuse the one already in the
                // group.
                if (bannerAdContainer.getParent() == null) {
                    group.addView(bannerAdContainer, width, -2);
                }
                // Clearing first keeps repeated loads from stacking one inflated layout on top of
                // another.
                bannerAdContainer.removeAllViews();

                ViewGroup.LayoutParams params2 = bannerAdContainer.getLayoutParams();
                // Needed because addView above may have received 0 or a negative width. For
                // example, a width of 0 becomes MATCH_PARENT here, while 300 stays 300 pixels.
                params2.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                bannerAdContainer.setLayoutParams(params2);

                LayoutInflater.from(mContext).inflate(R.layout.layout_ad_view, bannerAdContainer);

                ImageView imageView = bannerAdContainer.findViewById(R.id.iv_ad_image);
                TextView title = bannerAdContainer.findViewById(R.id.tv_ad_title);
                ImageView adTag = bannerAdContainer.findViewById(R.id.iv_ad_tag);
                ImageView closeImageView = bannerAdContainer.findViewById(R.id.iv_ad_close);
                // Closing only hides the container, so the worker and its cache entry stay; the
                // click is also passed to Sensors Data tracking.
                closeImageView.setOnClickListener(v -> {
                    if (bannerAdContainer != null) {
                        bannerAdContainer.setVisibility(View.GONE);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                if (worker != null && worker.getNativeAd() != null) {
                    // Fields are filled only when the native ad has at least one image. The first
                    // image is shown, the description becomes the title, and the ad tag is set
                    // only for a resource id above 0.
                    if (worker.getNativeAd() != null && worker.getNativeAd().getImageUrlList() != null && worker.getNativeAd().getImageUrlList().size() > 0) {
                        String titleContent = worker.getNativeAd().getDescription();
                        String adImageUrl = worker.getNativeAd().getImageUrlList().get(0);
                        int adTagResId = worker.getNativeAd().getAdTag();

                        ImageLoader2.INSTANCE.loadImageWithAlternateOptions(mContext, adImageUrl, imageView, 0);
                        title.setText(TextUtils.isEmpty(titleContent) ? "" : titleContent);
                        if (adTagResId > 0) {
                            adTag.setImageResource(adTagResId);
                        }

                        worker.getNativeAd().registerView(bannerAdContainer, bannerAdContainer);
                    }
                }

                //默认广告布局都屏蔽
                bannerAdContainer.setVisibility(View.INVISIBLE);
                // Besides being INVISIBLE, the container is pushed off screen to the right by the
                // screen width plus 100 pixels until it is shown.
                bannerAdContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                // Runs after layout, so getHeight returns the measured height. Unlike the banner
                // helper, the width sent is the requested value and the height is in pixels, not
                // dp.
                bannerAdContainer.post(() -> {
                    try {
                        tempJsonObject.put("status", FeedAdLoadStatus.CONFIRM_HEIGHT);
                        tempJsonObject.put("width", width);
                        tempJsonObject.put("height", bannerAdContainer.getHeight());
                        if (back != null) {
                            back.call(tempJsonObject.toString());
                        }
                    } catch (JSONException e) {
                    }
                });
            }

            @Override
            public void onAdFailed(String reason) {
                // A failure that arrives after destroy is not reported.
                if (isDestory) {
                    return;
                }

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
                LogUtils.logi(TAG, "onAdClicked");
                // The click is also broadcast as a CocosEvent, so other EventBus subscribers can
                // react to it.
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
                // Close, like show and click, is reported without checking the destroy flag; only
                // load results check it.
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

        bannerAdWorker.load();
    }

    /**
     * 展示广告布局，要求这个广告需要从cocos侧调用了loadAd成功后才能调用
     */
    public void showAdView(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        int x = jsonObject.optInt("x");
        int y = jsonObject.optInt("y");

        String position = jsonObject.optString("position");
        BannerAdWorker adWorker = mAdWorkersForNative.get(position);
        Boolean isAdLoaded = mAdLoadedForNative.get(position);
        // A missing worker or an unfinished load makes the call do nothing, so showing works only
        // after LOAD_SUCCESS for that position.
        if (adWorker == null || !isAdLoaded) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                AdWorkerParams params = adWorker.getParams();
                if (params == null) {
                    return;
                }

                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    // x and y are pixels used as absolute coordinates. A duration of 0 applies
                    // them at once, and the absolute x replaces the off-screen translation set
                    // after loading.
                    bannerContainer.animate().setDuration(0).x(x).y(y).start();
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        }, false);
    }

    /**
     * 隐藏广告布局，
     */
    public void hideAdView(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                if (mAdWorkersForNative == null) {
                    return;
                }

                // The request is read when the runnable runs on the UI thread, so the JSON object
                // must not change before then.
                String position = jsonObject.optString("position");
                BannerAdWorker adWorker = mAdWorkersForNative.get(position);
                if (adWorker == null) {
                    return;
                }

                ViewGroup bannerContainer = adWorker.getParams().getBannerContainer();
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    /**
     * Nulling the group after emptying it means a late onAdLoaded stops at the group check; the
     * load flags are not cleared.
     */
    public void destroy() {
        isDestory = true;
        if (mAdsContainer != null) {
            mAdsContainer.removeAllViews();
        }
        mAdsContainer = null;

        if (mAdWorkersForNative != null) {
            mAdWorkersForNative.clear();
        }
    }
}
