/*
 * Fills the live page's top bar with the author's icon and name, and keeps a like count updated
 * from feed pushes. onBind reads the ad template, loads the icon and name, and subscribes
 * likeMessageListener when the player controller exposes an audience player. onUnbind removes that
 * subscription from the same service it was added to. initViews moves the top bar below the status
 * bar in immersive mode. Clicking the author container notifies the content listener and, when
 * live e-commerce is enabled, reports the click and opens the goods page.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.report.event.PlaybackReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.ec.goods.EcGoodsNavigator;
import com.kwad.sdk.live.mode.LiveInfo;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.kwai.LiveKwaiPresenterFactory;
import com.kwad.sdk.utils.ClickUtils;
import com.kwad.sdk.utils.ImmersiveUtils;
import com.kwad.sdk.utils.StringHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.velbeno.livestream.longconnection.ConnectionSender;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudiencePlayer;
import unnamed.LiveConnectionService;

public class LiveAuthorPresenter extends BaseDetailPresenter implements View.OnClickListener {
    private View topBar;
    private ImageView authorIcon;
    private TextView authorName;
    private View authorContainer;
    private TextView likeCountView;

    private LiveInfo liveInfo;
    private AdTemplate adTemplate;
    /**
     * Kept so onUnbind removes the listener from the same service it was added to. It stays null
     * when there is no controller or audience player.
     */
    private LiveConnectionService messageHandler;
    private LiveKwaiPresenterFactory detailCallback;
    /**
     * Every non-null feed push replaces the shown count with push.likeCount.
     */
    private ConnectionSender likeMessageListener = new ConnectionSender.PushListenerAdapter() {
        @Override
        public void onFeedPush(LiveStreamMessages.SCFeedPush push) {
            if (push != null) {
                LiveAuthorPresenter.this.showLikeCount(push.likeCount);
            }
        }
    };

    /**
     * Formats the count with StringHelper.formatCount and appends the Chinese label "本场点赞",
     * meaning likes in this session.
     */
    private void showLikeCount(long likeCount) {
        this.likeCountView.setText(String.format("%s 本场点赞", StringHelper.formatCount(likeCount)));
    }

    /**
     * Does nothing without an activity. In immersive mode, the status bar height is added to
     * whatever top margin the layout already gives the bar.
     */
    private void adjustTopBarMargin() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // leave room for the status bar when the page draws behind it
        if (ImmersiveUtils.isImmersiveMode(activity)) {
            ((ViewGroup.MarginLayoutParams) this.topBar.getLayoutParams()).topMargin += ClickUtils.getStatusBarHeight((Context) activity);
        }
    }

    private void loadAuthorIcon() {
        String iconUrl = LiveModeUtils.getAuthorIconUrl(this.adTemplate);
        KSImageLoader.loadCircleIconWithoutStroke(this.authorIcon, iconUrl, getContext().getResources().getDrawable(R.drawable.ksad_live_default_icon));
    }

    private void showAuthorName() {
        this.authorName.setText(LiveModeUtils.getAuthorName(this.adTemplate));
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = callerContext.adTemplate;
        this.liveInfo = AdInfoHelper.getLiveInfo(this.adTemplate);
        this.detailCallback = callerContext.playerController;
        loadAuthorIcon();
        showAuthorName();
        this.authorContainer.setOnClickListener(this);
        if (this.detailCallback != null) {
            AudiencePlayer audiencePlayer = this.detailCallback.getAudiencePlayer();
            if (audiencePlayer != null) {
                // The state returned by getState serves as the push source whose feed pushes carry
                // the like count.
                LiveConnectionService state = audiencePlayer.getState();
                this.messageHandler = state;
                state.addPushListener(this.likeMessageListener);
            }
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (this.messageHandler != null) {
            this.messageHandler.removePushListener(this.likeMessageListener);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.topBar = findViewById(R.id.ksad_live_top_bar);
        // Runs right after the top bar is found, before the other views are looked up.
        adjustTopBarMargin();
        this.authorContainer = findViewById(R.id.ksad_author_container);
        this.authorIcon = (ImageView) findViewById(R.id.ksad_author_icon);
        this.authorName = (TextView) findViewById(R.id.ksad_author_name);
        this.likeCountView = (TextView) findViewById(R.id.ksad_live_like_count);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Only the author container is given this listener, so the check matters only if other
        // views are wired to it.
        if (view == this.authorContainer) {
            if (this.callerContext.pageParams.contentListener != null) {
                this.callerContext.pageParams.contentListener.onAvatarClick(AdInfoHelper.getContentItem(this.callerContext.adTemplate));
            }

            if (SdkConfig.isLiveEcEnabled()) {
                Map<String, Object> hashMap = new HashMap<>();
                // The value 1 goes both into the report and to EcGoodsNavigator.open. The audience
                // click uses 2.
                hashMap.put("element_type", 1);
                PlaybackReporter.reportElementClick(this.adTemplate, hashMap);
                EcGoodsNavigator.open(getContext(), this.callerContext.pageParams.scene.getBackUrl(), 1,
                        this.callerContext.pageParams.scene.getPromoteId(), LiveModeUtils.getAuthorId(this.adTemplate), LiveModeUtils.getLiveId(this.callerContext.adTemplate), LiveModeUtils.getLiveExtra(this.callerContext.adTemplate));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
