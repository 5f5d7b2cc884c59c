/*
 * Logs a JPush page-shown event on creation, with the label chosen by the shared
 * AppContext.isLiveing flag.
 */
package com.tornetra.animal_elimination.jpush;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.service.DActivity;

import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.common.AnalyticsTracker;

public class JPushAKeepLiveActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check-and-set runs on the main thread and shares the flag with the B and C
        // activities; the first to find it false sets it, so later ones log the second label.
        if (!AppContext.isLiveing) {
            AppContext.isLiveing = true;
            AnalyticsTracker.trackJPushPageShown("被极光拉活");
        } else {
            AnalyticsTracker.trackJPushPageShown("app活着被极光拉起");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

}
