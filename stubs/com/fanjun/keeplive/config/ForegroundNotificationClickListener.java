// Stand-in for the fanjun KeepLive library's notification click callback (not served).
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {

    void foregroundNotificationClick(Context context, Intent intent);
}
