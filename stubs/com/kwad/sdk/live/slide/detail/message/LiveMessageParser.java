// Stand-in for the closed Kuaishou content SDK (not served): the feed push parser: one message per comment feed of the push, in order.
package com.kwad.sdk.live.slide.detail.message;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageParser {

    public static List<LiveMessage> parse(LiveStreamMessages.SCFeedPush push) {
        List<LiveMessage> messages = new ArrayList<>();
        for (LiveStreamMessages.CommentFeed feed : push.commentFeeds) {
            LiveMessage message = new LiveMessage();
            message.userName = feed.userName;
            message.text = feed.content;
            messages.add(message);
        }
        return messages;
    }
}
