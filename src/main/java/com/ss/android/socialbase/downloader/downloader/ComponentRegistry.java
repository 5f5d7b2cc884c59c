package com.ss.android.socialbase.downloader.downloader;

/**
 * What a ComponentProvider returns from register.
 */
public interface ComponentRegistry {
}
