/*
 * Receives a boolean connected state through one callback when the state changes.
 */
package unnamed;

public interface StateListener {
    void onStateChange(boolean connected);
}
