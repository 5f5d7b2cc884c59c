package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/**
 * 原生广告的素材：平台的原生广告对象 T 包一层，给渲染统一的标题、描述、图片、按钮文字。
 * 渲染好后调 registerView 把可点击的 view 交给平台，平台的曝光和点击经 notifyAdShow / notifyAdClick 交给监听。
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    protected List<String> mImageUrlList;
    /**
     * Set on the first notifyAdShow and never cleared, so one instance reports at most one show.
     */
    private boolean mHasNotifyShow;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    /**
     * 整个广告 view 可点击
     */
    public void registerView(ViewGroup viewContainer, View adView) {
        // Wraps the single view in a one-element list, so both overloads reach the list form of
        // doRegister.
        doRegister(viewContainer, Collections.singletonList(adView));
    }

    /**
     * 只有给出的 view 可点击
     */
    public void registerView(ViewGroup viewContainer, List<View> clickableViews) {
        doRegister(viewContainer, clickableViews);
    }

    protected abstract void doRegister(ViewGroup viewContainer, View adView);

    protected abstract void doRegister(ViewGroup viewContainer, List<View> clickableViews);

    /**
     * Does nothing by default; subclasses override it when the platform needs to unbind.
     */
    public void unRegisterView() {

    }

    /**
     * 平台的广告标识图，没有时是 0
     */
    public int getAdTag() {
        return 0;
    }

    /**
     * 平台的广告标识图地址，没有时是 null
     */
    public String getAdTagUrl() {
        return null;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    /**
     * 是否下载类广告
     */
    public abstract boolean isIsApp();

    /**
     * 广告主或品牌名
     */
    public abstract String getSource();

    /**
     * 平台自己渲染好的 view（视频等），没有时是 null
     */
    public View getAdvancedView() {
        return null;
    }

    public abstract String getSourceType();

    /**
     * Clicks are not deduplicated: every call reaches the listener.
     */
    public void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    /**
     * 曝光只通知一次
     */
    public void notifyAdShow() {
        if (mHasNotifyShow) {
            return;
        }
        // The flag is set before the listener runs, so a null listener or a re-entrant call still
        // uses up the one show.
        mHasNotifyShow = true;
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    /**
     * 样式渲染后，广告容器上用这个 key 挂着渲染它的样式对象
     */
    protected int getRenderTagKey() {
        return R.id.sceneadsdk_native_render_tag;
    }

    /**
     * 样式里装广告标识的那一层，没有广告标识时是 null
     */
    protected ViewGroup getAdTagVG(View adView) {
        // Returns the direct parent of R.id.ad_tag; null when that view is absent or its parent is
        // not a ViewGroup.
        if (adView == null) {
            return null;
        }
        View adTag = adView.findViewById(R.id.ad_tag);
        if (adTag != null && adTag.getParent() instanceof ViewGroup) {
            return (ViewGroup) adTag.getParent();
        }
        return null;
    }
}
