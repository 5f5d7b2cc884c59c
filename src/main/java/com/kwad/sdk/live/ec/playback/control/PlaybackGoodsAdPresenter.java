/*
 * Shows one goods card over playback, from the LiveGoodsInfo given at construction. onInitViews
 * fills the image, price and title and wires two listeners. Tapping the card, past the fast-click
 * filter, reports an element event, opens the goods page through EcGoodsNavigator with stream,
 * anchor and extra ids read from the caller's ad template, then reports a goods click. The close
 * icon only hides the card. Views must be inited before any click, since both handlers rely on
 * them.
 */
package com.kwad.sdk.live.ec.playback.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.report.live.PlaybackReporter;
import com.kwad.sdk.ec.goods.EcGoodsNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.kwad.sdk.live.ec.LivePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.utils.ClickUtils;
import com.kwad.sdk.utils.DebouncedClickListener;
import com.kwad.sdk.utils.ViewDrawUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class PlaybackGoodsAdPresenter extends LivePresenter implements View.OnClickListener {

  private ViewGroup goodsContainer;

  private LiveGoodsInfo goodsInfo;
  private String requestId;
  /**
   * sourceTag and pageTag are passed straight through to EcGoodsNavigator.openGoods on each card
   * tap.
   */
  private String sourceTag;
  private int index;
  private String pageTag;


  public PlaybackGoodsAdPresenter(LiveGoodsInfo goodsInfo, String requestId, String tag, int liveIndex, String pageTag) {
    this.goodsInfo = goodsInfo;
    this.requestId = requestId;
    this.sourceTag = tag;
    this.index = liveIndex;
    this.pageTag = pageTag;
  }

  /**
   * Sends an element event for the caller's ad template with element_type 9, the same number
   * passed to openGoods right after it.
   */
  private void reportGoodsExposure() {
    Map<String, Object> extData = new HashMap<>();
    extData.put("element_type", 9);
    PlaybackReporter.reportElementEvent(mCallerContext.mAdTemplate, extData);
  }

  @Override
  protected void onBind() {
    super.onBind();
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    goodsContainer = (ViewGroup) findViewById(R.id.ksad_live_playback_goods_ad_container);

    ImageView goodsImg = findViewById(R.id.ksad_live_playback_ad_goods_img);
    TextView goodsPrice = findViewById(R.id.ksad_live_playback_ad_goods_price);

    TextView goodsTitle = findViewById(R.id.ksad_live_playback_ad_goods_title);
    ImageView goodsClose = findViewById(R.id.ksad_live_playback_ad_goods_close);
    goodsClose.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onDebouncedClick(View v) {
        // INVISIBLE keeps the card's layout space, unlike GONE, so neighbouring views do not shift
        // when the card is closed.
        goodsContainer.setVisibility(View.INVISIBLE);
      }
    });
    goodsContainer.setOnClickListener(this);
    // The image is center-cropped, then rounded with a 6-pixel radius. A light grey rounded
    // rectangle with a 4.0F radius shows while it loads.
    Glide.with(getActivity())
        .load(goodsInfo.picInfo.url)
        .placeholder(ViewDrawUtils.createRoundRectDrawable(getContext(), 0xFFF3F3F3, 4.0F))
        .transform(new Transformation[]{
            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(6)})
        .into(goodsImg);

    // The price string resource is used as a format pattern, with goodsInfo.price substituted into
    // it.
    goodsPrice.setText(String.format(getContext().getString(R.string.ksad_live_goods_item_price_prefix), goodsInfo.price));
    goodsTitle.setText(goodsInfo.itemTitle);
  }

  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    reportGoodsExposure();
    EcGoodsNavigator.openGoods(getContext(), sourceTag, 9, pageTag,
        LiveModeUtils.getLiveStreamId(mCallerContext.mAdTemplate),
        LiveModeUtils.getAnchorUserId(mCallerContext.mAdTemplate),
        LiveModeUtils.getExtraParams(mCallerContext.mAdTemplate));
    PlaybackReporter.reportGoodsClick();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
