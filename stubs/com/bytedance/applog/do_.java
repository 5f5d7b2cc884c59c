// Stand-in for the ByteDance AppLog SDK's HTTP client (not served): a POST sends nothing.
package com.bytedance.applog;

import java.util.Map;

public class do_ {

    private static final do_ INSTANCE = new do_();

    public static do_ short__2() {
        return INSTANCE;
    }

    public void do__7(String url, byte[] body, Map<String, String> headers) {
    }
}
