package unnamed;

/**
 * Downloads one ad plugin file; the result goes to the callback set before {@link #download()}.
 */
public interface PluginDownloader {

    void setCallback(PluginDownloadCallback callback);

    /**
     * The factory's downloader returns at once and reports later from a work thread.
     */
    void download();
}
