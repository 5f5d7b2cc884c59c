/*
 * Runs the shopping-cart entry of a live room: a replaying Lottie cart animation and a button that
 * opens the goods panel. The panel lives in a ViewStub that is inflated on the first cart click
 * and found by id on later clicks. Item record start and stop events are forwarded to the panel
 * once it exists, and the latest started item is remembered so a panel opened later starts with
 * it. The animation plays on bind when the fragment is visible to the user, follows
 * onVisibilityChanged after that, and is stopped on unbind.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.DetailBasePresenter;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.report.live.LiveReportHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.EcLiveGoodsPanel;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GoodsPanelEntryPresenter extends DetailBasePresenter
        implements View.OnClickListener, LiveLongConnectionPresenter.ItemStateListener,
        LiveLongConnectionPresenter.ItemChangeListener {
    private ViewStub panelViewStub;
    private EcLiveGoodsPanel goodsPanel;
    private AdTemplate adTemplate;
    private LottieAnimationView shopCarAnimation;
    /**
     * Last item passed to onItemRecordStart. Stop events do not clear it, and it is handed to the
     * panel each time the panel opens.
     */
    private LiveRoomSignalMessage.ItemInfo currentItem;

    private void setupAnimation() {
        // Plays the animation file from assets once per run, with its images folder. The end
        // listener schedules the next run 5 seconds later, which gives a replay cycle without
        // Lottie's own repeat.
        shopCarAnimation.setImageAssetsFolder("images");
        shopCarAnimation.setRepeatCount(0);
        shopCarAnimation.setAnimation("data.json");
        shopCarAnimation.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                KsLogger.log("LiveGoodsPanelPresenter", "cart Animation start >>> " + this.hashCode());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                KsLogger.log("LiveGoodsPanelPresenter", "cart Animation end >>> " + this.hashCode());
                // Replay the cart animation after a pause.
                shopCarAnimation.postOnAnimationDelayed(replayRunnable, 5000L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                KsLogger.log("LiveGoodsPanelPresenter", "cart Animation cancel >>> " + this.hashCode());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Posted by the end listener and removed in stopAnimation, so a stopped animation is not
     * restarted by a replay that is still pending.
     */
    private final Runnable replayRunnable = new Runnable() {
        @Override
        public void run() {
            shopCarAnimation.playAnimation();
        }
    };

    private void stopAnimation() {
        shopCarAnimation.pauseAnimation();
        shopCarAnimation.cancelAnimation();
        shopCarAnimation.setFrame(0);
        // The pending replay is removed after the cancel, so a replay posted while stopping is
        // dropped as well.
        shopCarAnimation.removeCallbacks(replayRunnable);
    }

    @Override
    protected void onBind() {
        super.onBind();
        adTemplate = callerContext.adTemplate;
        // Plays on bind only when the hosting fragment is visible to the user; otherwise
        // onVisibilityChanged starts it later.
        if (callerContext.fragment.getUserVisibleHint()) {
            shopCarAnimation.playAnimation();
        }
        // Logs each ad's mark icon and conversion URL; adInfoList must be non-null here.
        for (AdInfo info : callerContext.adTemplate.adInfoList) {
            KsLogger.log("LiveGoodsPanelPresenter", "adIcon" + info.adBaseInfo.adMarkIcon);
            KsLogger.log("LiveGoodsPanelPresenter", "ad" + info.adBaseInfo.convUrl);
        }
    }

    @Override
    public void onItemRecordStart(LiveRoomSignalMessage.ItemInfo item) {
        currentItem = item;
        // Events that arrive before the panel is inflated only update currentItem.
        if (goodsPanel != null) {
            goodsPanel.onItemRecordStart(item);
        }
    }

    /**
     * Takes the fragment's visibility; hiding stops the animation along with any pending replay.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            shopCarAnimation.playAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    public void onItemRecordStop(LiveRoomSignalMessage.ItemInfo itemId) {
        if (goodsPanel != null) {
            goodsPanel.onItemRecordStop(itemId);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        stopAnimation();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        panelViewStub = (ViewStub)findViewById(R.id.ksad_live_goods_panel_view_stub);
        View bottomOpenShopCar = findViewById(R.id.ksad_live_bottom_open_shop_car);
        bottomOpenShopCar.setOnClickListener(this);

        GradientDrawable gradientDrawableBg = new GradientDrawable();
        gradientDrawableBg.setColor(0x4D000000);
        // Semi-transparent black background, alpha 0x4D of 0xFF (about 30%), with an 18dp corner
        // radius converted to pixels for this display.
        gradientDrawableBg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, bottomOpenShopCar.getResources().getDisplayMetrics()));
        bottomOpenShopCar.setBackground(gradientDrawableBg);
        shopCarAnimation = (LottieAnimationView)findViewById(R.id.ksad_live_shop_car);
        // The animator listener is attached once here rather than on bind, so repeated binds do
        // not stack listeners.
        setupAnimation();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (UiUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (viewId == R.id.ksad_live_bottom_open_shop_car) {
            // The host page's listener, if one is set, is told of the click with the live info
            // converted to a live item before the panel opens.
            if (callerContext.pageParams.liveEcListener != null) {
                callerContext.pageParams.liveEcListener.onGoShoppingBtnClick(LiveModeUtils.toLiveItem(callerContext.adTemplate.mLiveInfo));
            }
            // The stub has a parent only until it is inflated, so the first click inflates it; the
            // lookup by id then finds the inflated panel on every click.
            if (panelViewStub.getParent() != null) {
                goodsPanel = (EcLiveGoodsPanel)panelViewStub.inflate();
            }
            goodsPanel = (EcLiveGoodsPanel)findViewById(R.id.ksad_live_goods_panel);
            LiveReportHelper.reportShopCarClick(adTemplate);
            // The panel gets the remembered current item, which is still null if no record-start
            // event has arrived.
            goodsPanel.show(callerContext.fragment, callerContext.adTemplate, callerContext.pageParams.ecParams, currentItem, callerContext.liveSession);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
