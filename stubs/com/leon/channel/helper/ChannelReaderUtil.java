// Stand-in for the VasDolly channel helper (JitPack only): no channel is written into this build, so it reads none.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    /**
     * The channel written into the installed APK; always null here (no channel).
     */
    public static String getChannel(Context context) {
        return null;
    }
}
