package com.ss.android.socialbase.downloader.downloader;

/**
 * What a ComponentProvider returns from register: a RestorableInfoStore, the store that reports
 * back through the given callback.
 */
public interface ComponentRegistry {
}
