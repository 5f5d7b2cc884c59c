// Stand-in for the closed Kuaishou content SDK (not served): one message of the live room's list.
package com.kwad.sdk.live.slide.detail.message;

public class LiveMessage {
    public String text;
}
