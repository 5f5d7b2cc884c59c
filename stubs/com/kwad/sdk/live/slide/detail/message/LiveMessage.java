// Stand-in for the closed Kuaishou content SDK (not served): one message of the live room's list: its sender's name and its text.
package com.kwad.sdk.live.slide.detail.message;

public class LiveMessage {
    public String userName;
    public String text;
}
