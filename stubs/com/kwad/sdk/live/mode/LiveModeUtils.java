// Stand-in for the closed Kuaishou content SDK (not served): the live item field accessors; they read the template's live info, the rest is empty.
package com.kwad.sdk.live.mode;

import com.kwad.sdk.core.response.model.AdTemplate;

public class LiveModeUtils {

    public static String getLiveId(AdTemplate template) {
        return getLiveStreamId(template);
    }

    public static String getLiveStreamId(AdTemplate template) {
        return template == null ? null : getLiveStreamId(template.mLiveInfo);
    }

    public static String getLiveStreamId(LiveInfo info) {
        return info == null ? null : info.liveStreamId;
    }

    public static String getStreamId(LiveInfo info) {
        return getLiveStreamId(info);
    }

    public static String getAuthorName(AdTemplate template) {
        return "";
    }

    public static String getAuthorIconUrl(AdTemplate template) {
        return "";
    }

    public static String getAuthorId(AdTemplate template) {
        return "";
    }

    public static String getAuthorId(LiveInfo info) {
        return "";
    }

    public static String getAnchorUserId(AdTemplate template) {
        return "";
    }

    public static String getLiveExtra(AdTemplate template) {
        return "";
    }

    public static String getExtraParams(AdTemplate template) {
        return "";
    }

    public static String getExtData(AdTemplate template) {
        return "";
    }

    public static String getJumpInfo(AdTemplate template) {
        return "";
    }

    public static String getJumpExtra(AdTemplate template) {
        return "";
    }

    public static long getTemplateId(AdTemplate template) {
        return 0L;
    }

    public static String getAdExtraData(AdTemplate template) {
        return "";
    }

    public static String getLiveCoverUrl(AdTemplate template) {
        return "";
    }

    public static String getDefaultCoverUrl(AdTemplate template) {
        return "";
    }

    public static Object toLiveItem(LiveInfo info) {
        return info;
    }
}
