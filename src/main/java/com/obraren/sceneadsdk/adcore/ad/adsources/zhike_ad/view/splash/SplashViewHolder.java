/*
 * Base for splash layouts. The constructor inflates getLayoutId() without a parent and then calls
 * initViews(), so subclasses look up their views through findView and expose them through the
 * abstract getters.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 *
 *  自定义的视图加载器
 *
 */
public abstract class SplashViewHolder {

    private final View rootView;

    public SplashViewHolder(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(getLayoutId(), null, false);

        // Runs before subclass field initializers, so a subclass view field with an initializer
        // would overwrite what initViews set.
        initViews();
    }

    protected <T extends View> T findView(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public View getRootView(){
        return rootView;
    }

    protected abstract void initViews();

    public abstract View getSkipView();

    public abstract ImageView getBannerView();

    protected abstract int getLayoutId();

    public abstract void setCountdown(int  currentSeconds);
}
