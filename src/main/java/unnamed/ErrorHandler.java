/*
 * Receives a throwable together with a parameter string through one callback.
 */
package unnamed;

public interface ErrorHandler {
    void onError(Throwable throwable, String params);
}
