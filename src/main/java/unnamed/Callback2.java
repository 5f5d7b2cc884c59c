/*
 * Callback with three hooks: start, success content as a string, and an error message.
 */
package unnamed;

public interface Callback2 {
    void onStart();

    void onSuccess(String content);

    void onError(String errorMsg);
}
