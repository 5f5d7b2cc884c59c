/*
 * Callback run when something is closed; PendingCallbackHolder keeps one until it is taken.
 */
package unnamed;

/**
 * 关闭回调
 */

public interface CloseListener {
    void onClose();
}
