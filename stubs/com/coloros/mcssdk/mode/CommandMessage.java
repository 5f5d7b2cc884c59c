// Stand-in for an OPPO push message (SDK not served).
package com.coloros.mcssdk.mode;

public class CommandMessage {

    private final String content;

    public CommandMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
