package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.NetworkSpeedAdjuster;
import com.ss.android.socialbase.downloader.network.NetworkQuality;

/**
 * Lowers the thread count as network quality drops.
 */
public class NetworkConcurrencyAdjuster implements NetworkSpeedAdjuster {

    // Moderate or worse networks use a single thread; a good network uses one thread fewer
    @Override
    public int adjustThreadCount(int currentCount, NetworkQuality quality) {
        // Relies on enum order: every quality declared at or before MODERATE returns 1.
        if (quality.ordinal() <= NetworkQuality.MODERATE.ordinal()) {
            return 1;
        } else if (quality == NetworkQuality.GOOD) {
            // A currentCount of 1 or less gives 0 or a negative count, as no lower bound is
            // applied.
            return currentCount - 1;
        } else {
            return currentCount;
        }
    }
}
