/*
 * Handles clicks on a goods list row. A tap on the playback entry pauses the live detail player,
 * points the shared template's video URL at the item's playback URL and starts the playback
 * activity. A tap on the row or its button opens the item's detail page in the e-commerce web view
 * and records a jump-out. Each path sends its own report, built from the bound item and its
 * position.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.kwad.sdk.R;
import com.kwad.sdk.core.report.live.LiveReportHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.ec.web.EcWebLauncher;
import com.kwad.sdk.live.ec.EcLivePlaybackHelper;
import com.kwad.sdk.live.ec.kwai.GoodsItemBasePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.kwai.LiveDetailPresenter;
import com.kwad.sdk.utils.JumpUtils;
import com.kwad.sdk.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class GoodsItemPresenter extends GoodsItemBasePresenter implements View.OnClickListener {
    private Button itemButton;
    private ViewGroup playbackContainer;
    private final String sourceTag;
    private final String pageTag;
    private final String roomId;
    private AdTemplate adTemplate;
    private LiveDetailPresenter detailPresenter;

    /**
     * origin is kept by reference, so the playback click writes its video URL into the caller's
     * own template object.
     */
    public GoodsItemPresenter(String sourceTag, String pageTag, String roomId, AdTemplate origin, LiveDetailPresenter detailPresenter) {
        this.sourceTag = sourceTag;
        this.pageTag = pageTag;
        this.roomId = roomId;
        this.adTemplate = origin;
        this.detailPresenter = detailPresenter;
    }

    private void reportGoodsBuy() {
        Map<String, Object> data = new HashMap<>();
        data.put("item_id", ((LiveGoodsInfo)itemContext.data).itemId);
        data.put("item_name", ((LiveGoodsInfo)itemContext.data).itemTitle);
        data.put("price", ((LiveGoodsInfo)itemContext.data).price);
        data.put("item_num", itemContext.position);
        LiveReportHelper.reportGoodsBuy(data);
    }

    private void reportPlaybackEnter() {
        Map<String, Object> data = new HashMap<>();
        data.put("item_id", ((LiveGoodsInfo)itemContext.data).itemId);
        data.put("item_name", ((LiveGoodsInfo)itemContext.data).itemTitle);
        data.put("item_num", itemContext.position);
        LiveReportHelper.reportGoodsPlayback(data);
    }

    @Override
    protected void onBind() {
        super.onBind();
        // The row root and the button share this listener; onClick singles out the playback
        // container by id and treats every other view as a buy click.
        getRootView().setOnClickListener(this);
        itemButton.setOnClickListener(this);
        // The playback entry is shown for an item with a playback URL and hidden otherwise, so a
        // recycled view does not keep it shown for an item with no playback URL.
        if (!TextUtils.isEmpty(((LiveGoodsInfo)itemContext.data).playbackUrl)) {
            playbackContainer.setVisibility(View.VISIBLE);
        } else {
            playbackContainer.setVisibility(View.GONE);
        }
        playbackContainer.setOnClickListener(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        itemButton = ((Button)findViewById(R.id.ksad_live_goods_item_button));
        playbackContainer = ((ViewGroup)findViewById(R.id.ksad_live_goods_item_playback_container));
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is tracked but triggers nothing else.
        if (UiUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.ksad_live_goods_item_playback_container) {
            detailPresenter.pausePlay();
            // The playback URL replaces the template's video URL in place before the intent is
            // built from that template, so the playback screen receives the item's URL. The live
            // player is paused first.
            adTemplate.photoInfo.videoInfo.videoUrl = ((LiveGoodsInfo)itemContext.data).playbackUrl;
            Intent intent = EcLivePlaybackHelper.createIntent(getContext(), adTemplate, ((LiveGoodsInfo)itemContext.data), ((LiveGoodsInfo)itemContext.data).itemId, sourceTag, 4, pageTag);
            getActivity().startActivity(intent);
            reportPlaybackEnter();
        } else {
            EcWebLauncher.launch(v.getContext(), sourceTag, 4, pageTag, ((LiveGoodsInfo)itemContext.data).itemDetailUrl,
                LiveModeUtils.getTemplateId(adTemplate), LiveModeUtils.getAdExtraData(adTemplate));
            // The buy report and the jump-out notice both follow the web launch.
            reportGoodsBuy();
            JumpUtils.onJumpOut(v.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
