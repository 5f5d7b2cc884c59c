// Stand-in for the closed Kuaishou content SDK (not served): the SDK's ad/content template.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.live.mode.LiveInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdTemplate implements Serializable {
    public List<AdInfo> adInfoList = new ArrayList<>();
    public SceneImpl mAdScene;
    public LiveInfo mLiveInfo;
    public PhotoInfo photoInfo = new PhotoInfo();

    public static class PhotoInfo implements Serializable {
        public VideoInfo videoInfo = new VideoInfo();
    }

    public static class VideoInfo implements Serializable {
        public String videoUrl;
    }
}
