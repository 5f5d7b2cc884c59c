/*
 * Single-method contract that handles a download given its token source, task info and settings.
 */
package unnamed;

public interface DownloadProcessor {
    void process(TokenSource source, TaskInfo2 taskInfo, DownloadSettings downloadSettings);
}
