/*
 * Combines DownloadStore and ComponentRegistry and adds one call that takes int-keyed SparseArrays
 * of infos and of chunk lists, plus a CompletionCallback.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

import unnamed.CompletionCallback;

public interface RestorableInfoStore extends DownloadStore, ComponentRegistry {
    void restoreDownloadState(SparseArray<DownloadInfo> list, SparseArray<List<DownloadChunk>> list1, CompletionCallback callback);
}
