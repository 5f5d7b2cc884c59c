// Stand-in for the closed Kuaishou content SDK (not served): the settings it hands to the live room's long connection: the item's live stream, and the servers named by the system property live.feed.hosts ("host:port", comma-separated, tried in order; the long-connection server stand-in sets it).
package com.kwad.sdk.live.slide.detail.kwai;

import android.content.Context;

import com.kuaishou.android.live.model.Race;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConnectionConfig;

public class LiveFeedConnectionConfig extends ConnectionConfig {
    public static final String HOSTS_PROPERTY = "live.feed.hosts";

    private final String liveStreamId;

    public LiveFeedConnectionConfig(Context context, String liveStreamId) {
        this.context = context;
        this.liveStreamId = liveStreamId;
        this.clientVersion = "";
        this.authToken = "";
    }

    @Override
    public List<String> getHostList() {
        String hosts = System.getProperty(HOSTS_PROPERTY, "");
        return hosts.isEmpty() ? new ArrayList<String>() : Arrays.asList(hosts.split(","));
    }

    /** No race: the hosts are tried in order. */
    @Override
    public Race getRace() {
        return new Race();
    }

    @Override
    public String getContextName() {
        return "";
    }

    @Override
    public double[] getLocation() {
        return new double[2];
    }

    @Override
    public String getLiveStreamId() {
        return liveStreamId;
    }

    @Override
    public String getStreamId() {
        return liveStreamId;
    }

    /** A visitor's token. */
    @Override
    public String getAccessToken() {
        return "0";
    }

    @Override
    public String getTraceId() {
        return "";
    }

    @Override
    public boolean isSupportHevc() {
        return false;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public String getSessionTicket() {
        return "";
    }
}
