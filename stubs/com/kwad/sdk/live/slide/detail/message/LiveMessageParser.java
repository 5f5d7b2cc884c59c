// Stand-in for the closed Kuaishou content SDK (not served): the feed push parser; the push carries no comments here.
package com.kwad.sdk.live.slide.detail.message;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageParser {

    public static List<LiveMessage> parse(LiveStreamMessages.SCFeedPush push) {
        return new ArrayList<>();
    }
}
