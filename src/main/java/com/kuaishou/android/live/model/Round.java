package com.kuaishou.android.live.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One round of a Race: the horses (servers) raced together and its timing.
 */
public class Round {
  public List<Horse> mHorses = new ArrayList<>();
  /**
   * Null until set: unlike mHorses, it has no default value.
   */
  public long[] mBarriers;
  public long mTimeout;
  public int mPolicy;
  public String mTag;
  public boolean mSuccess;
  public long mStartTime;
  public long mCost;
}
