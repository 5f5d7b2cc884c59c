/*
 * Parses a comma-separated list of longs once at construction and returns the entry for a 1-based
 * chunk index, clamped to the ends of the table.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.DelayCalculator;

public class SegmentSpeedTable implements DelayCalculator {

    private final long[] chunkSpeeds;

    public SegmentSpeedTable(String speeds) {
        chunkSpeeds = parseSpeeds(speeds);
    }

    /**
     * With table "100,200,300", chunkIndex 1 gives 100, chunkIndex 0 is clamped up to 100, and
     * chunkIndex 5 is clamped down to 300. No table gives 0.
     */
    @Override
    public long calculateDelay(int chunkIndex, int totalChunks) {
        if (chunkSpeeds != null && chunkSpeeds.length > 0) {
            int index = chunkIndex - 1;
            if (index < 0) {
                index = 0;
            }
            if (index > chunkSpeeds.length - 1) {
                index = chunkSpeeds.length - 1;
            }
            return chunkSpeeds[index];
        }
        return 0;
    }

    private long[] parseSpeeds(String speeds) {
        if (TextUtils.isEmpty(speeds)) {
            return null;
        }
        // Any part that fails to parse, such as " 200" with a space, discards the whole table.
        try {
            final String[] parts = speeds.split(",");
            if (parts.length == 0) {
                return null;
            }
            final long[] result = new long[parts.length];
            for(int i = 0; i < parts.length; i++) {
                result[i] = Long.parseLong(parts[i]);
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
