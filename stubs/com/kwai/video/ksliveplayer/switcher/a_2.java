// Stand-in for the closed Kwai live player's CDN-switch listener type (not served).
package com.kwai.video.ksliveplayer.switcher;

public interface a_2 {
}
