// Stand-in for the fanjun KeepLive library's work callback (not served).
package com.fanjun.keeplive.config;

public interface KeepLiveService {

    void if__3();

    void do__4();
}
