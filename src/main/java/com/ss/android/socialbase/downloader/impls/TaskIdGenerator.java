/*
 * Derives a task id by digesting "left_right" and taking String.hashCode of the digest. It returns
 * 0 when either input or the digest is empty.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.DownloadIdGenerator;
import com.ss.android.socialbase.downloader.ipc.DownloadUtils;

public class TaskIdGenerator implements DownloadIdGenerator {

    @Override
    public int generateId(String left, String right) {
        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
            final String hash = DownloadUtils.digest(String.format("%s_%s", left, right));
            return TextUtils.isEmpty(hash) ? 0 : hash.hashCode();
        }
        return 0;
    }
}
