/*
 * Fills the abstract splash holder with the default splash layout. initViews looks up the banner
 * image, countdown text and skip button once the base constructor has inflated the layout, and the
 * getters hand these views to SplashView.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class DefaultSplashViewHolder extends SplashViewHolder{
    private ImageView bannerImage;
    private TextView  countdownText;
    private View      skipView;

    DefaultSplashViewHolder(Context  context){
        super(context);
    }

    @Override
    protected void initViews() {
        bannerImage   = findView(R.id.banner);
        countdownText = findView(R.id.countdown_tv);
        skipView      = findView(R.id.skip_btn);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.scenesdk_zhike_ad_splsh_layout_1;
    }

    @Override
    public View getSkipView() {
        return skipView;
    }

    @Override
    public ImageView getBannerView() {
        return bannerImage;
    }

    @Override
    public void setCountdown(int currentSeconds) {
        // Shows whole seconds with an "s" suffix, so 3 becomes "3s". A layout without the
        // countdown view simply skips the update.
        if( countdownText != null)
            countdownText.setText(String.format("%ds", currentSeconds));
    }
}
