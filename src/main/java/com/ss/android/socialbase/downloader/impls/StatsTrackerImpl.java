package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.StatsTracker;

/**
 * The default stats tracker: every url and mime type gets strategy 0.
 */
public class StatsTrackerImpl implements StatsTracker {

    @Override
    public int getStrategy(String url, String mimeType) {
        // Neither argument is read, so a null url or mime type also gets 0.
        return 0;
    }
}
