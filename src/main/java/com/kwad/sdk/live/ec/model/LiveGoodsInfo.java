package com.kwad.sdk.live.ec.model;

import java.io.Serializable;

/**
 * One goods item of a live room's shop.
 */
public class LiveGoodsInfo implements Serializable {
  public String itemTitle;
  public String price;
  public String itemId;
  public boolean isIntroducing;
  public int sequence;
  /**
   * Created eagerly, so picInfo.url can be read on a new instance without a null check.
   */
  public PicInfo picInfo = new PicInfo();
  public String playbackUrl;
  public String itemDetailUrl;

  /** The item's cover picture. */
  public static class PicInfo implements Serializable {
    public String url;
  }
}
