// Stand-in for the closed Kuaishou content SDK (not served): the audience list answer.
package com.kwad.sdk.live.mode;

import com.kwad.sdk.core.network.BaseResultData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LiveAudienceListResultData extends BaseResultData {
    public List<CurrentWatchingUser> currentWatchingUsers = new ArrayList<>();
    public String displayWatchingCount;
    public int sequenceId;
    /** Seconds until the next poll. */
    public long pendingDuration;

    public static class CurrentWatchingUser {
        public List<HeadUrl> headurls = new ArrayList<>();

        public static class HeadUrl {
            public String url;
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        displayWatchingCount = json.optString("displayWatchingCount");
        sequenceId = json.optInt("sequenceId");
        pendingDuration = json.optLong("pendingDuration");
        JSONArray users = json.optJSONArray("currentWatchingUsers");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject userJson = users.optJSONObject(i);
            CurrentWatchingUser user = new CurrentWatchingUser();
            JSONArray urls = userJson == null ? null : userJson.optJSONArray("headurls");
            for (int j = 0; urls != null && j < urls.length(); j++) {
                CurrentWatchingUser.HeadUrl headUrl = new CurrentWatchingUser.HeadUrl();
                JSONObject urlJson = urls.optJSONObject(j);
                headUrl.url = urlJson == null ? null : urlJson.optString("url");
                user.headurls.add(headUrl);
            }
            currentWatchingUsers.add(user);
        }
    }
}
