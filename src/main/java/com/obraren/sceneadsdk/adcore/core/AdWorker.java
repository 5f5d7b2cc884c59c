package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoaderCreator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheManager;
import unnamed.AdCachePool;
import unnamed.AdStatistics;
import unnamed.StatisticsReporter;
import unnamed.ThreadUtils;

/**
 * 一个广告位的广告：load() 加载，成功后 show(activity) 把广告放进 AdWorkerParams 的容器，destroy() 释放。
 * 所有回调都在主线程交给 IAdListener。
 * <p>
 * load 先看缓存池里有没有这个广告位已加载好的广告；没有就向配置服务要广告位配置，
 * 按配置的瀑布流由各平台的工厂建出 loader，从第一个开始加载，失败的交给下一个，全部失败时通知 onAdFailed。
 */
public class AdWorker {

    protected static final String TAG = "AdWorker";

    /** 配置服务的广告位配置接口 */
    private static final String CONFIG_SERVICE = "scenead_config_service";
    private static final String POSITION_CONFIG_PATH = "/api/adPosition/config/";

    protected Context mContext;
    protected SceneAdRequest mSceneAdRequest;
    protected AdWorkerParams mParams;
    protected IAdListener mAdListener;

    private PositionConfigBean mPositionConfig;
    private final List<AdLoader> mLoaders = new ArrayList<>();
    /** 加载成功、show 时展示的 loader */
    private AdLoader mLoadedLoader;
    private AdInfo mAdInfo;
    private boolean mLoadFin;
    private boolean mIsDestroy;
    /** 一次 load 的统计：会话 id、配置请求和整个广告位请求的耗时 */
    private StatisticsReporter mPositionReporter;
    private long mLoadStartTime;

    public AdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    public AdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener adListener) {
        this.mContext = context;
        this.mSceneAdRequest = sceneAdRequest;
        // Null params become defaults, so mParams is never null afterwards.
        this.mParams = params != null ? params : new AdWorkerParams();
        this.mAdListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public AdWorkerParams getParams() {
        return mParams;
    }

    /**
     * 加载成功的广告信息，加载成功前是 null。
     */
    public AdInfo getAdInfo() {
        return mAdInfo;
    }

    /**
     * 加载成功的 loader，加载成功前是 null。
     */
    public AdLoader getLoadedLoader() {
        return mLoadedLoader;
    }

    /**
     * 加载成功的原生广告素材，没有时是 null
     */
    public NativeAd<?> getNativeAd() {
        return mLoadedLoader != null ? mLoadedLoader.getNativeADData() : null;
    }

    /**
     * 这次加载是否已有结果（成功或全部失败）
     */
    public boolean loadFin() {
        return mLoadFin;
    }

    public void load() {
        // Once destroyed, a worker never loads again; nothing resets mIsDestroy.
        if (mIsDestroy) {
            return;
        }
        final String position = getPosition();
        LogUtils.logi(TAG, "load, position : " + position);
        // This fails before a new reporter exists, so nothing is reported for an empty position.
        if (TextUtils.isEmpty(position)) {
            loadFailed("广告位 id 为空");
            return;
        }
        // The previous result is cleared, so the getters return null until this load ends.
        mLoadFin = false;
        mLoadedLoader = null;
        mAdInfo = null;
        mLoadStartTime = System.currentTimeMillis();
        mPositionReporter = new StatisticsReporter();
        mPositionReporter.setAdPosId(position);
        mPositionReporter.setSessionId(AdStatistics.generateSessionId());
        // The same start time measures both the config request and the whole position request.
        mPositionReporter.setStartRequestTime(mLoadStartTime);

        if (mParams.isUseCache()) {
            // 先取预加载的广告，再取缓存池
            AdLoader cached = AdCacheManager.getInstance().pollCachedAd(position);
            if (cached == null) {
                cached = AdCachePool.getInstance().obtainFromCache(position);
            }
            if (cached != null) {
                LogUtils.logi(TAG, "position " + position + " use cached ad " + cached);
                // The cached loader is re-pointed at this worker and given a new listener, so its
                // events reach this caller and not the one that loaded it.
                cached.setTargetWorker(this);
                cached.setAdListener(new LoaderListener(cached));
                cached.setSceneAdRequest(mSceneAdRequest);
                // A cache hit skips the config request. mLoaders stays empty, so loadSucceed
                // reports no load or unit statistics.
                loadSucceed(cached);
                return;
            }
        }

        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), CONFIG_SERVICE, POSITION_CONFIG_PATH + position);
        NetRequest.requestBuilder(mContext)
                .url(url)
                .method(com.android.volley.Request.Method.GET)
                .success(response -> onPositionConfig(position, response))
                .fail(error -> {
                    // -1 means no HTTP response arrived at all, e.g. on a timeout.
                    reportConfigRequest(error.networkResponse != null ? error.networkResponse.statusCode : -1, String.valueOf(error));
                    loadFailed("广告位 " + position + " 配置请求失败 : " + error);
                })
                .build()
                .request();
    }

    private void onPositionConfig(String position, JSONObject response) {
        // A response that arrives after destroy is dropped without any report.
        if (mIsDestroy) {
            return;
        }
        // This is reported as 200 before parsing, so a body that fails to parse still counts as a
        // successful config request.
        reportConfigRequest(200, "成功");
        PositionConfigBean config = null;
        try {
            config = JSON.parseObject(response.toString(), PositionConfigBean.class);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        // A parse error, a missing list and an empty list all end in the same failure.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            loadFailed("广告位 " + position + " 没有可用的广告配置");
            return;
        }
        mPositionConfig = config;
        // Sources that get no loader are skipped, so the chain can be shorter than the config
        // list.
        buildLoaders(position, config);
        if (mLoaders.isEmpty()) {
            loadFailed("广告位 " + position + " 的广告源都没有可用的 loader");
            return;
        }
        // Only the head starts loading. Each loader hands over to its next loader on failure.
        mLoaders.get(0).load();
    }

    private void reportConfigRequest(int code, String msg) {
        mPositionReporter.setFinishRequestTime(System.currentTimeMillis());
        mPositionReporter.setRequestTake(mPositionReporter.getFinishRequestTime() - mPositionReporter.getStartRequestTime());
        mPositionReporter.setConfigResultCode(code);
        mPositionReporter.setConfigResultMessage(msg);
        AdStatistics.reportAdConfigRequest(mPositionReporter);
    }

    /**
     * 整个广告位请求的上报：加载成功的广告源或全部失败
     */
    private void reportUnitRequest(AdLoader loader) {
        // On success the winning loader's statistics bean is reported; on total failure the
        // position-level one.
        StatisticsReporter reporter = loader != null ? loader.getStatisticsAdBean() : mPositionReporter;
        reporter.setFillCount(loader != null ? 1 : 0);
        // This counts the loaders actually built, not the entries in the config.
        reporter.setUnitRequestNum(mLoaders.size());
        AdStatistics.reportAdUnitRequest(reporter, System.currentTimeMillis() - mLoadStartTime);
    }

    /**
     * 按瀑布流的顺序由各平台工厂建 loader，串成一条链
     */
    private void buildLoaders(String position, PositionConfigBean config) {
        // Loaders from an earlier load are removed from the cache and destroyed before the list is
        // rebuilt.
        destroyLoaders();
        AdLoader previous = null;
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdSource source = new AdSource(item.getAdPlatform());
            // The factory needs the listener, so the listener is created first and is given its
            // loader afterwards.
            LoaderListener listener = new LoaderListener();
            AdLoader loader = AdLoaderCreator.createLoader(mContext, source, item, listener, mParams, position);
            if (loader == null) {
                LogUtils.logw(TAG, "position " + position + " skip source " + item.getAdPlatform() + ", adType " + item.getAdType());
                continue;
            }
            // Until this line mLoader is null, and an onAdLoaded from the listener would be
            // ignored.
            listener.mLoader = loader;
            // All loaders share the position's session id, so their reports can be grouped as one
            // request.
            loader.getStatisticsAdBean().setSessionId(mPositionReporter.getSessionId());
            loader.setTargetWorker(this);
            loader.setSceneAdRequest(mSceneAdRequest);
            loader.setCacheExpireTime(config.getCacheExpireTime());
            if (previous != null) {
                // Links follow config order. For example, configs A, B (no loader) and C chain as
                // A to C.
                previous.setNextLoader(loader);
            }
            previous = loader;
            mLoaders.add(loader);
        }
    }

    /**
     * 广告加载成功：记下 loader 和 ecpm，广告位允许时放进缓存池，在主线程通知 onAdLoaded。
     */
    protected void loadSucceed(AdLoader loader) {
        // Only the first success counts. Later successes, from the chain or from a cached ad, are
        // ignored.
        if (mIsDestroy || mLoadFin) {
            return;
        }
        mLoadFin = true;
        loader.setLoadSucceed(true);
        mLoadedLoader = loader;
        mAdInfo = new AdInfo(loader.getEcpm());
        LogUtils.logi(TAG, "position " + getPosition() + " loaded by " + loader);
        // A cached loader is not in mLoaders, so its load statistics are not sent a second time.
        if (mLoaders.contains(loader)) {
            loader.doAdLoadStatistics();
            reportUnitRequest(loader);
        }
        // The ad is cached when params force it, or when the position config enables it, unless
        // isHasTransferShow() is true.
        if ((mParams.isForceCache() || mPositionConfig != null && mPositionConfig.isEnableCache())
                && !loader.isHasTransferShow()) {
            AdCachePool.getInstance().addToCache(getPosition(), loader);
        }
        // mIsDestroy is checked again inside the task, because destroy() may run before the posted
        // task does.
        ThreadUtils.runOnUiThread(() -> {
            if (mIsDestroy) {
                return;
            }
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    /**
     * 瀑布流最后一个 loader 也失败了
     */
    public void onAllLoaderFailed(AdLoader lastLoader) {
        // Ignored once a result exists, so a late failure cannot follow onAdLoaded.
        if (mLoadFin) {
            return;
        }
        reportUnitRequest(null);
        // lastLoader must not be null here.
        String msg = lastLoader.getLoadFailMsg();
        loadFailed("广告位 " + getPosition() + " 的广告源全部加载失败"
                + (msg != null ? " : " + msg : ""));
    }

    /**
     * 广告加载失败：在主线程通知 onAdFailed。
     */
    protected void loadFailed(String msg) {
        LogUtils.logw(TAG, "load failed : " + msg);
        // The load is marked finished at once, before the listener is told on the main thread.
        mLoadFin = true;
        ThreadUtils.runOnUiThread(() -> {
            if (mIsDestroy) {
                return;
            }
            if (mAdListener != null) {
                mAdListener.onAdFailed(msg);
            }
        });
    }

    public void show(Activity activity) {
        if (mIsDestroy) {
            return;
        }
        // Calling show before a successful load reports onAdShowFailed straight away.
        if (mLoadedLoader == null) {
            LogUtils.logw(TAG, "show failed, no loaded ad, position : " + getPosition());
            if (mAdListener != null) {
                mAdListener.onAdShowFailed();
            }
            return;
        }
        // The ad is taken out of the cache before it is shown, so another worker cannot obtain the
        // same ad.
        AdCachePool.getInstance().removeFromCache(getPosition(), mLoadedLoader);
        mLoadedLoader.show(activity);
    }

    public void destroy() {
        // Set first, so callbacks that are already posted see it and return.
        mIsDestroy = true;
        destroyLoaders();
        mLoadedLoader = null;
        mAdInfo = null;
        // With the listener dropped, no callback reaches the caller after destroy.
        mAdListener = null;
    }

    private void destroyLoaders() {
        for (AdLoader loader : mLoaders) {
            // Loaders also leave the cache pool, so no other worker picks up a destroyed ad.
            AdCachePool.getInstance().removeFromCache(getPosition(), loader);
            loader.destroy();
        }
        mLoaders.clear();
    }

    private String getPosition() {
        return mSceneAdRequest != null ? mSceneAdRequest.getPosition() : null;
    }

    /**
     * 交给每个 loader 的监听：加载成功先交给 AdWorker，其余事件在主线程转给调用方。
     */
    private class LoaderListener implements IAdListenerProxy {

        private AdLoader mLoader;

        LoaderListener() {
        }

        LoaderListener(AdLoader loader) {
            mLoader = loader;
        }

        @Override
        public IAdListener getSourceListener() {
            return mAdListener;
        }

        @Override
        public void onAdLoaded() {
            AdLoader loader = mLoader;
            if (loader != null) {
                // loadSucceed runs through the main thread, so its check and set of mLoadFin
                // happen on one thread.
                ThreadUtils.runOnUiThread(() -> loadSucceed(loader), false);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // loader 的失败走 loadNext，全部失败时由 AdWorker 统一通知
            LogUtils.logw(TAG, "loader " + mLoader + " failed : " + msg);
        }

        @Override
        public void onAdClicked() {
            // Click statistics are recorded before the caller sees the event.
            dispatch(IAdListener::onAdClicked, mLoader::recordClick);
        }

        @Override
        public void onAdShowed() {
            dispatch(IAdListener::onAdShowed, mLoader::recordShow);
        }

        @Override
        public void onAdShowFailed() {
            dispatch(IAdListener::onAdShowFailed);
        }

        @Override
        public void onAdClosed() {
            // mLoader is read only when the task runs. In a chain it has been set by then.
            dispatch(IAdListener::onAdClosed, () -> AdStatistics.reportClose(mLoader.getStatisticsAdBean()));
        }

        @Override
        public void onVideoFinish() {
            dispatch(IAdListener::onVideoFinish);
        }

        @Override
        public void onSkippedVideo() {
            dispatch(IAdListener::onSkippedVideo);
        }

        @Override
        public void onStimulateSuccess() {
            dispatch(IAdListener::onStimulateSuccess);
        }

        @Override
        public void onRewardFinish() {
            dispatch(IAdListener::onRewardFinish, () -> AdStatistics.reportRewarded(mLoader.getStatisticsAdBean()));
        }

        private void dispatch(Event event) {
            dispatch(event, null);
        }

        /**
         * 在主线程先做统计，再把事件转给调用方；只转加载成功的那个 loader 的事件
         */
        private void dispatch(Event event, Runnable statistics) {
            ThreadUtils.runOnUiThread(() -> {
                // Events from losing loaders, or from before a load has succeeded, are dropped
                // along with their statistics.
                if (mIsDestroy || mLoader != mLoadedLoader) {
                    return;
                }
                if (statistics != null) {
                    statistics.run();
                }
                // The listener is read once into a local, so a destroy between the check and the
                // call cannot null it.
                IAdListener listener = mAdListener;
                if (listener != null) {
                    event.on(listener);
                }
            }, false);
        }
    }

    /**
     * Lets each listener method be passed as a method reference, e.g. IAdListener::onAdClicked.
     */
    private interface Event {
        void on(IAdListener listener);
    }
}
