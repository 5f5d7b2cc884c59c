package unnamed;

/**
 * Per-task download configuration, set on an AppDownloadBuilder.
 */
public interface DownloadConfig {
}
