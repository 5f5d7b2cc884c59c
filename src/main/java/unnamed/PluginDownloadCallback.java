package unnamed;

/**
 * Told how a plugin download ended: the plugin type and the file it was saved to, or why it failed.
 */
public interface PluginDownloadCallback {

    void onDownloaded(int pluginType, String saveFilePath);

    /**
     * message may be null, since it can come from an exception that has none.
     */
    void onFailed(String message);
}
