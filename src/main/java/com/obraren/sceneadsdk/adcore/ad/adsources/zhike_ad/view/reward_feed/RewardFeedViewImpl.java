/*
 * Fills the reward feed layout with ad material and reflects the countdown. A positive value shows
 * an "Ns" label and hides the close button, while zero shows the close button, whose click closes
 * the page through the host. The top button shakes continuously from the moment the views are
 * found.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import unnamed.AdDisplayOptions;

public class RewardFeedViewImpl extends RewardFeedViewBase implements View.OnClickListener {
    private TextView countdownText;

    private ImageView bannerImage;

    private TextView topTitle;

    private TextView topSubTitle;

    private TextView topButton;

    private TextView bottomTitle;

    private TextView bottomSubTitle;

    private ImageView bottomIcon;

    private View closeButton;


    RewardFeedViewImpl(RewardFeedHost rewardFeedHost) {
        super(rewardFeedHost);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scenesdk_zhike_reward_feed_container_1;
    }

    /**
     * Called from the base constructor; closeButton and topButton are dereferenced here, so the
     * layout must contain both ids.
     */
    @Override
    protected void initViews() {
        countdownText = findView(R.id.countdown_tv);
        bannerImage = findView(R.id.banner);
        topTitle = findView(R.id.top_title);
        topSubTitle = findView(R.id.top_subtitle);
        topButton = findView(R.id.top_btn);
        bottomTitle = findView(R.id.bottom_title);
        bottomSubTitle = findView(R.id.bottom_sub_title);
        bottomIcon = findView(R.id.bottom_icon);
        closeButton = findView(R.id.close_btn);
        closeButton.setOnClickListener(this);

        //给按钮添加抖动效果
        RotateAnimation shakeAnimation = new RotateAnimation(-5f, 5f
                ,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //摇晃的时间
        shakeAnimation.setDuration(300);
        //循环模式，这里用反转
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        //循环次数，-1代表一直
        shakeAnimation.setRepeatCount(-1);
        topButton.setAnimation(shakeAnimation);
        shakeAnimation.start();
    }

    @Override
    public void bindData(MaterialDto materialDto) {
        // A null material leaves the layout's default content untouched.
        if (materialDto == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(materialDto.getImage(), bannerImage, AdDisplayOptions.defaultOptions());
        // Label and detail are each shown twice, once in the top block and once in the bottom
        // block.
        topTitle.setText(materialDto.getLabel());
        topSubTitle.setText(materialDto.getDetail());
        topButton.setText(materialDto.getButton());
        bottomSubTitle.setText(materialDto.getDetail());
        bottomTitle.setText(materialDto.getLabel());
        // Without an icon URL the bottom icon keeps whatever the layout set.
        if (!TextUtils.isEmpty(materialDto.getIcons())) {
            ImageLoader.getInstance().displayImage(materialDto.getIcons(), bottomIcon, AdDisplayOptions.defaultOptions());
        }
    }

    @Override
    public void updateCountdown(int countdownSecond) {
        // Example: 7 shows "7s" with close hidden; 0 or a negative value hides the label and shows
        // close, matching the presenter's clamp at 0.
        if (countdownSecond > 0) {
            ViewUtils.show(countdownText);
            ViewUtils.hide(closeButton);
            countdownText.setText(String.format("%ds", countdownSecond));
        } else {
            ViewUtils.hide(countdownText);
            ViewUtils.show(closeButton);
        }
    }

    @Override
    public void onClick(View v) {
        if (closeButton == v) {
            // host is null after detach, so a late click on close does nothing except tracking.
            if (host != null) {
                host.closePage();
            }
        }
        // Every click, close or not, is reported to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
