package unnamed;

/**
 * Makes a new handler for each channel that PipelineInitializer sets up.
 */
public interface HandlerFactory<T> {
    /**
     * Returns a new handler on each call, one per channel.
     */
    T create();
}
