// Stand-in for the closed Kuaishou content SDK (not served): a live item's info.
package com.kwad.sdk.live.mode;

import java.io.Serializable;

public class LiveInfo implements Serializable {
    public String liveStreamId;
    public String linkCode;

    public String getLiveStreamId() {
        return liveStreamId;
    }
}
