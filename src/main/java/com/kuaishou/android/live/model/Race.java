package com.kuaishou.android.live.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A horse race: rounds of candidate servers raced against each other, parsed by RaceParser.
 */
public class Race {
  public String mTag;
  /**
   * Starts as an empty list, so rounds can be added without a null check.
   */
  public List<Round> mRounds = new ArrayList<>();
  public long mStartTime;
  public long mCost;
  public boolean mSuccess;
}
