// Stand-in for the closed Kuaishou content SDK (not served): the end-of-live statistics answer.
package com.kwad.sdk.live.mode;

import com.kwad.sdk.core.network.BaseResultData;

import org.json.JSONObject;

public class LiveEndResultData extends BaseResultData {
    public QLivePushEndInfo mQLivePushEndInfo = new QLivePushEndInfo();

    public static class QLivePushEndInfo {
        public String mDisplayLikeUserCount;
        /** Milliseconds. */
        public long mLiveDuration;
        public String mDisplayWatchingUserCount;
    }

    @Override
    public void parseJson(JSONObject json) {
        JSONObject info = json == null ? null : json.optJSONObject("mQLivePushEndInfo");
        if (info == null) {
            return;
        }
        mQLivePushEndInfo.mDisplayLikeUserCount = info.optString("displayLikeUserCount");
        mQLivePushEndInfo.mLiveDuration = info.optLong("liveDuration");
        mQLivePushEndInfo.mDisplayWatchingUserCount = info.optString("displayWatchingUserCount");
    }
}
