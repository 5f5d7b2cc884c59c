/*
 * Copies the non-empty parts of a newer RaceConfig into an existing one in place, leaving a field
 * unchanged where the newer value is empty.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 这个类用于合并两份跑道配置.
 */
public class ConfigMerger {

  public static void merge(RaceConfig config, RaceConfig newer) {
    if (!TextUtils.isEmpty(newer.title)) {
      config.title = newer.title;
    }
    if (!TextUtils.isEmpty(newer.description)) {
      config.description = newer.description;
    }
    if (!TextUtils.isEmpty(newer.label)) {
      config.label = newer.label;
    }
    if (!CollectionUtils.isEmpty(newer.tags)) {
      config.tags.clear();
      config.tags.addAll(newer.copyTags());
    }

    // The shared EMPTY_RACE counts as absent; otherwise start time, cost, success and tag are
    // copied even when zero or empty, but rounds only when non-empty.
    if (newer.race != null && newer.race != RaceConfig.EMPTY_RACE) {
      config.race.mStartTime = newer.race.mStartTime;
      config.race.mCost = newer.race.mCost;
      config.race.mSuccess = newer.race.mSuccess;
      config.race.mTag = newer.race.mTag;
      if (!CollectionUtils.isEmpty(newer.race.mRounds)) {
        config.race.mRounds.clear();
        config.race.mRounds.addAll(newer.race.mRounds);
      }
    }

    // When newer has both, text wins: config's items are cleared and the text taken; items are
    // copied only when text is empty, and text is then set to null.
    if (CollectionUtils.isEmpty(newer.items) && TextUtils.isEmpty(newer.text)) {
      // nothing to merge
    } else if (!TextUtils.isEmpty(newer.text)) {
      if (config.items != null) {
        config.items.clear();
      }
      config.text = newer.text;
    } else if (!CollectionUtils.isEmpty(newer.items)) {
      // config.items is assumed non-null here.
      config.items.clear();
      config.items.addAll(newer.items);
      config.text = null;
    }
  }
}
