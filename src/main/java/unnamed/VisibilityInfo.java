package unnamed;

/**
 * Visibility settings a TokenSource carries for its task.
 */
public class VisibilityInfo {
}
