package com.kwad.sdk.live.ec.model;

import com.kwad.sdk.core.network.BaseResultData;

import java.util.List;

/**
 * The goods-detail answer of a live room: one entry per goods item, with its detail page URL.
 */
public class LiveGoodsResultData extends BaseResultData {
  /**
   * No initializer: this is null, not empty, when the answer carries no list.
   */
  public List<LiveGoodsInfo> liveGoodsInfos;
}
