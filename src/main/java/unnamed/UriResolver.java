package unnamed;

import android.net.Uri;

/**
 * Per-task helper handed to the downloader with a task and returned by it on request: gives the
 * uri of a file of the task.
 */
public interface UriResolver {
    /**
     * Each task has its own resolver, so the same path may resolve differently for different
     * tasks.
     */
    Uri resolveUri(String path, String label);
}
