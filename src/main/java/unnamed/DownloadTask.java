package unnamed;

/**
 * An ad download task, as passed to DownloadListener callbacks.
 */
public class DownloadTask {
}
