// Stand-in for the closed Kwai live player object (not served).
package com.kwai.video.ksliveplayer;

public class e {
}
