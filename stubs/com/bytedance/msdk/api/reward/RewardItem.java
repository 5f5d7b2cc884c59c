// Stand-in for the CSJ mediation (GroMore) SDK (not served): the reward a finished rewarded video grants.
package com.bytedance.msdk.api.reward;

public interface RewardItem {

    boolean rewardVerify();
}
