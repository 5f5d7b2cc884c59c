// Stand-in for the VasDolly channel helper (JitPack only): no channel is written into this build, so it
// reads none, unless a run sets the channel that packaging would have written (setChannel).
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    private static String channel;

    /** The channel packaging would have written into the APK (null: none). */
    public static void setChannel(String packagedChannel) {
        channel = packagedChannel;
    }

    /**
     * The channel written into the installed APK; null when there is none.
     */
    public static String getChannel(Context context) {
        // Context is ignored here; VasDolly reads the channel from the installed APK file.
        return channel;
    }
}
