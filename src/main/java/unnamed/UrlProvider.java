/*
 * Single-method lookup that returns a URL string for given audience info.
 */
package unnamed;

import com.kuaishou.live.audience.api.LiveAudienceInfo;

public interface UrlProvider
{
    String getUrl(LiveAudienceInfo liveAudienceInfo);
}
