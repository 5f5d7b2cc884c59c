/*
 * Shows up to three viewer avatars and a watcher count for a live stream, and refreshes them by
 * polling the server while the page is visible. onBind resets the views and registers a page
 * lifecycle listener and a live state listener. When the page becomes visible, requestAudienceList
 * sends a request. Its success or error callback posts to the shared handler, which updates the
 * views and uses scheduleRefresh to queue the next poll. The requesting flag blocks new requests
 * while one is pending, and the sequenceId from each response goes into the next request.
 * cancelPolling, run on live reset or unbind, cancels the request, clears queued callbacks, drops
 * the handler and zeroes that state.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListener;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListenerAdapter;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.core.report.event.PlaybackReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.ec.goods.EcGoodsNavigator;
import com.kwad.sdk.live.audience.LiveAudienceRequest;
import com.kwad.sdk.live.mode.LiveAudienceListResultData;
import com.kwad.sdk.live.mode.LiveInfo;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.kwai.LiveKwaiPresenterFactory;
import com.kwad.sdk.utils.ClickUtils;
import com.kwad.sdk.utils.StringHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LiveStateListener;
import unnamed.RaceConfig;

public class LiveAudiencePresenter extends BaseDetailPresenter implements View.OnClickListener {
    private ImageView firstAudienceIcon;
    private ImageView secondAudienceIcon;
    private ImageView thirdAudienceIcon;
    private TextView audienceCountView;
    private LiveInfo liveInfo;

    private LiveKwaiPresenterFactory liveDetailCallback;

    /**
     * Copied from each successful response and sent with the next LiveAudienceRequest.
     * cancelPolling sets it back to 0, so a restarted poll begins without a prior sequence.
     */
    public int sequenceId;
    /**
     * Set before a request is issued and cleared only inside its posted callback. A visibility
     * event or a scheduled refresh that arrives in between does nothing.
     */
    private boolean requesting;
    /**
     * Written only by the page lifecycle listener. Because requestAudienceList checks it and
     * reschedules only from a response, polling stops on its own once the page is hidden: the next
     * scheduled run issues no request and queues nothing more.
     */
    private boolean pageVisible;

    private RequestManager<NetworkRequest, LiveAudienceListResultData> audienceListRequest;

    /**
     * Starts on the constructing thread's looper. cancelPolling sets it to null, and the callbacks
     * and scheduleRefresh recreate it on the main looper when needed.
     */
    private Handler handler = new Handler();

    /**
     * Returns the first non-null, non-empty URL in the user's headurls, or "" for a null user or
     * when no entry has a URL. Callers pass "" to loadAvatar unchanged.
     */
    private String getFirstHeadUrl(LiveAudienceListResultData.CurrentWatchingUser currentWatchingUser) {
        if (currentWatchingUser != null) {
            for (LiveAudienceListResultData.CurrentWatchingUser.HeadUrl headUrl : currentWatchingUser.headurls) {
                if (headUrl != null && !StringHelper.isEmpty(headUrl.url)) {
                    return headUrl.url;
                }
            }
        }
        return "";
    }

    /**
     * The delayed run goes through requestAudienceList's usual checks, so it is skipped while a
     * request is pending or the page is hidden.
     */
    private void scheduleRefresh(long delayMillis) {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveAudiencePresenter.this.requestAudienceList();
            }
        }, delayMillis);
    }

    /**
     * Loads the URL as a circular icon with a 1dp opaque white border and ksad_live_default_icon
     * as the placeholder. The view is made visible even when the URL is empty.
     */
    private void loadAvatar(ImageView imageView, String str) {
        KSImageLoader.loadCircleIconWithBorder(imageView, str, getContext().getResources().getDrawable(R.drawable.ksad_live_default_icon), Color.argb(255, 255, 255, 255), ClickUtils.dip2px(imageView.getContext(), 1.0f));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Null data leaves the views unchanged, and an empty or null list falls back to
     * resetAudienceView. With three or more users, only the first three are shown and the count
     * text comes from the server's displayWatchingCount.
     */
    private void updateAudienceList(LiveAudienceListResultData liveAudienceListResultData) {
        if (liveAudienceListResultData != null) {
            List<LiveAudienceListResultData.CurrentWatchingUser> list = liveAudienceListResultData.currentWatchingUsers;
            if (list != null && !list.isEmpty()) {
                // One user: the first icon is hidden, the user goes in the second slot, the third
                // slot gets an empty URL, and the count is formatCount(2). Two users fill the
                // first two slots and use formatCount(3). Each count is one higher than the number
                // of users listed.
                if (list.size() == 1) {
                    this.firstAudienceIcon.setVisibility(View.GONE);
                    loadAvatar(this.secondAudienceIcon, getFirstHeadUrl(list.get(0)));
                    loadAvatar(this.thirdAudienceIcon, "");
                    this.audienceCountView.setText(StringHelper.formatCount(2));
                } else if (list.size() == 2) {
                    loadAvatar(this.firstAudienceIcon, getFirstHeadUrl(list.get(0)));
                    loadAvatar(this.secondAudienceIcon, getFirstHeadUrl(list.get(1)));
                    loadAvatar(this.thirdAudienceIcon, "");
                    this.audienceCountView.setText(StringHelper.formatCount(3));
                } else {
                    loadAvatar(this.firstAudienceIcon, getFirstHeadUrl(list.get(0)));
                    loadAvatar(this.secondAudienceIcon, getFirstHeadUrl(list.get(1)));
                    loadAvatar(this.thirdAudienceIcon, getFirstHeadUrl(list.get(2)));
                    this.audienceCountView.setText(liveAudienceListResultData.displayWatchingCount);
                }
            } else {
                resetAudienceView();
            }
        }
    }

    /**
     * Used on bind before any data arrives, and for an empty user list. It hides two slots, shows
     * the third with an empty URL and sets the count to formatCount(1).
     */
    private void resetAudienceView() {
        this.firstAudienceIcon.setVisibility(View.GONE);
        this.secondAudienceIcon.setVisibility(View.GONE);
        loadAvatar(this.thirdAudienceIcon, "");
        this.audienceCountView.setText(StringHelper.formatCount(1));
    }

    /**
     * Cancels the request first, then removes every queued callback, so a pending retry or refresh
     * cannot start a new poll. Clearing requesting lets the next visibility event begin again.
     */
    private void cancelPolling() {
        RequestManager<NetworkRequest, LiveAudienceListResultData> request = this.audienceListRequest;
        if (request != null) {
            request.cancel();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Any callback or scheduleRefresh that runs after this point builds a new main-looper
        // handler instead of reusing this one.
        this.handler = null;
        this.requesting = false;
        this.sequenceId = 0;
    }

    /**
     * Builds a RequestManager whose stream id is fixed here. Monitoring is off, and the response
     * body is parsed as JSON into LiveAudienceListResultData.
     */
    private void requestAudienceList() {
        if (!this.requesting && this.pageVisible) {
            this.requesting = true;
            final String streamId = LiveModeUtils.getStreamId(this.liveInfo);
            this.audienceListRequest = new RequestManager() {
                @Override
                protected NetworkRequest createRequest() {
                    // Reads sequenceId when the request object is created, not when
                    // requestAudienceList was called.
                    return new LiveAudienceRequest(streamId, LiveAudiencePresenter.this.sequenceId);
                }

                @Override
                protected boolean enableMonitor() {
                    return false;
                }

                @Override
                protected BaseResultData parseData(String str) throws JSONException {
                    return parseResult(str);
                }

                protected LiveAudienceListResultData parseResult(String str) throws JSONException {
                    LiveAudienceListResultData liveAudienceListResultData = new LiveAudienceListResultData();
                    liveAudienceListResultData.parseJson(new JSONObject(str));
                    return liveAudienceListResultData;
                }
            };
            // Both callbacks hop onto the handler before touching views or flags, so those changes
            // happen on the handler's looper.
            this.audienceListRequest.request(new RequestListener<NetworkRequest, LiveAudienceListResultData>() {
                @Override
                public void onError(NetworkRequest request, int errorCode, String errorMsg) {
                    super.onError(request, errorCode, errorMsg);
                    KsLogger.log("LiveTopListAudiencePresenter", "tryGetAudienceList onError: " + errorCode + "errorMsg :" + errorMsg);
                    if (LiveAudiencePresenter.this.handler == null) {
                        LiveAudiencePresenter.this.handler = new Handler(Looper.getMainLooper());
                    }
                    // On error, the next attempt is queued for 6000 ms (6 seconds) later, and
                    // requesting is then cleared.
                    LiveAudiencePresenter.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LiveAudiencePresenter.this.scheduleRefresh(6000);
                            LiveAudiencePresenter.this.requesting = false;
                        }
                    });
                }

                @Override
                public void onSuccess(NetworkRequest request, final LiveAudienceListResultData liveAudienceListResultData) {
                    if (LiveAudiencePresenter.this.handler == null) {
                        LiveAudiencePresenter.this.handler = new Handler(Looper.getMainLooper());
                    }
                    LiveAudiencePresenter.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a pendingDuration of 5 queues the next poll 5000 ms later.
                            // A negative value is clamped to 0, which posts the poll with no
                            // delay.
                            LiveAudiencePresenter.this.sequenceId = liveAudienceListResultData.sequenceId;
                            LiveAudiencePresenter.this.updateAudienceList(liveAudienceListResultData);
                            // the server tells how many seconds to wait before the next poll
                            LiveAudiencePresenter.this.scheduleRefresh(Math.max(liveAudienceListResultData.pendingDuration, 0) * 1000);
                            // Cleared after the next poll is queued on the same handler. Even a
                            // zero-delay run executes only after this runnable returns, so it sees
                            // requesting as false.
                            LiveAudiencePresenter.this.requesting = false;
                        }
                    });
                }
            });
        }
    }

    /**
     * onReset stops all polling, and onUpdate ignores its arguments.
     */
    private LiveStateListener pageCallback = new LiveStateListener() {
        @Override
        public void onReset() {
            LiveAudiencePresenter.this.cancelPolling();
        }

        @Override
        public void onUpdate(RaceConfig raceConfig, boolean enabled) {

        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        this.liveInfo = AdInfoHelper.getLiveInfo(callerContext.adTemplate);
        // The views get their empty state at bind time, but no request is made until the page
        // lifecycle listener reports that the page is visible.
        resetAudienceView();
        callerContext.pageListeners.add(this.pageLifecycleListener);
        // playerController may be null, in which case no live state listener is registered and
        // onUnbind skips the removal.
        this.liveDetailCallback = callerContext.playerController;
        LiveKwaiPresenterFactory liveKwaiPresenterFactory = this.liveDetailCallback;
        if (liveKwaiPresenterFactory != null) {
            liveKwaiPresenterFactory.addLiveStateListener(this.pageCallback);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Polling is stopped before the listeners are removed, which clears the handler's queued
        // work for this presenter.
        cancelPolling();
        callerContext.pageListeners.remove(this.pageLifecycleListener);
        LiveKwaiPresenterFactory liveKwaiPresenterFactory = this.liveDetailCallback;
        if (liveKwaiPresenterFactory != null) {
            liveKwaiPresenterFactory.removeLiveStateListener(this.pageCallback);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.firstAudienceIcon = (ImageView) findViewById(R.id.ksad_live_first_audience_icon);
        this.secondAudienceIcon = (ImageView) findViewById(R.id.ksad_live_second_audience_icon);
        this.thirdAudienceIcon = (ImageView) findViewById(R.id.ksad_live_third_audience_icon);
        this.audienceCountView = (TextView) findViewById(R.id.ksad_live_audience_count);
        // All four views share one click handler, so any avatar or the count opens the same goods
        // page.
        this.firstAudienceIcon.setOnClickListener(this);
        this.secondAudienceIcon.setOnClickListener(this);
        this.thirdAudienceIcon.setOnClickListener(this);
        this.audienceCountView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A repeated quick click is still tracked for analytics but performs no action.
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (SdkConfig.isLiveEcEnabled()) {
            Map<String, Object> hashMap = new HashMap<>();
            // The value 2 goes both into the report and to EcGoodsNavigator.open. The author click
            // in LiveAuthorPresenter uses 1.
            hashMap.put("element_type", 2);
            PlaybackReporter.reportElementClick(this.callerContext.adTemplate, hashMap);
            EcGoodsNavigator.open(getContext(), this.callerContext.pageParams.scene.getBackUrl(), 2,
                    this.callerContext.pageParams.scene.getPromoteId(), LiveModeUtils.getAuthorId(this.callerContext.adTemplate), LiveModeUtils.getLiveId(this.callerContext.adTemplate), LiveModeUtils.getLiveExtra(this.callerContext.adTemplate));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Becoming visible sets the flag and starts a request. Becoming invisible only clears the
     * flag, leaving any queued poll to find it false and stop.
     */
    private PageLifecycleListener pageLifecycleListener = new PageLifecycleListenerAdapter() {
        @Override
        public void onPageVisible() {
            super.onPageVisible();
            LiveAudiencePresenter.this.pageVisible = true;
            LiveAudiencePresenter.this.requestAudienceList();
        }

        @Override
        public void onPageInvisible() {
            super.onPageInvisible();
            LiveAudiencePresenter.this.pageVisible = false;
        }
    };
}
