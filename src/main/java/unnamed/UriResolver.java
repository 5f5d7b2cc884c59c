package unnamed;

/**
 * Per-task helper handed to the downloader with a task and returned by it on request.
 */
public interface UriResolver {
}
