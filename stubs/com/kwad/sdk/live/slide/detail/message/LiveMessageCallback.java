// Stand-in for the closed Kuaishou content SDK (not served): the live message callback.
package com.kwad.sdk.live.slide.detail.message;

public interface LiveMessageCallback {
}
