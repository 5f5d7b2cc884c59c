package com.kwad.sdk.live.ec.model;

import java.io.Serializable;

/**
 * One goods item of a live room's shop.
 */
public class LiveGoodsInfo implements Serializable {
  public String itemTitle;
  public String price;
}
