package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.ThreadUtils2;

/**
 * 一个广告位的广告：load() 加载，成功后 show(activity) 把广告放进 AdWorkerParams 的容器，destroy() 释放。
 * 所有回调都在主线程交给 IAdListener。
 */
public class AdWorker {

    protected static final String TAG = "AdWorker";

    protected Context mContext;
    protected SceneAdRequest mSceneAdRequest;
    protected AdWorkerParams mParams;
    protected IAdListener mAdListener;

    /** 加载成功的广告 view，show 时放进容器 */
    private View mAdView;
    private AdInfo mAdInfo;
    private boolean mIsDestroy;

    public AdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    public AdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener adListener) {
        this.mContext = context;
        this.mSceneAdRequest = sceneAdRequest;
        this.mParams = params;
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

    public void load() {
        if (mIsDestroy) {
            return;
        }
        String position = mSceneAdRequest != null ? mSceneAdRequest.getPosition() : null;
        LogUtils.logi(TAG, "load, position : " + position);
        // 广告位配置（配置服务、AdConfigStore 缓存）和各广告源的 loader 还没有接上，拿不到配置就以失败结束
        loadFailed("广告位 " + position + " 没有可用的广告配置");
    }

    /**
     * 广告加载成功：记下广告 view 和 ecpm，在主线程通知 onAdLoaded。
     */
    protected void loadSucceed(View adView, double ecpm) {
        ThreadUtils2.runOnUiThread(() -> {
            if (mIsDestroy) {
                return;
            }
            mAdView = adView;
            mAdInfo = new AdInfo(ecpm);
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    /**
     * 广告加载失败：在主线程通知 onAdFailed。
     */
    protected void loadFailed(String msg) {
        LogUtils.logw(TAG, "load failed : " + msg);
        ThreadUtils2.runOnUiThread(() -> {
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
        ViewGroup container = getAdContainer();
        if (mAdView == null || container == null) {
            LogUtils.logw(TAG, "show failed, ad loaded : " + (mAdView != null) + ", container : " + container);
            if (mAdListener != null) {
                mAdListener.onAdShowFailed();
            }
            return;
        }
        removeFromParent(mAdView);
        container.removeAllViews();
        container.addView(mAdView);
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    public void destroy() {
        mIsDestroy = true;
        if (mAdView != null) {
            removeFromParent(mAdView);
            mAdView = null;
        }
        mAdInfo = null;
        mAdListener = null;
    }

    /**
     * 广告展示的容器
     */
    protected ViewGroup getAdContainer() {
        return mParams != null ? mParams.getBannerContainer() : null;
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
