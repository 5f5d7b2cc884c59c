/*
 * Holds at most one pending close listener and one pending route, a path paired with a fragment
 * class, between the code that sets them and the code that consumes them. Each take method returns
 * the stored value and clears it, so a value reaches a single taker and a second take returns null
 * until something is set again.
 */
package unnamed;

import android.util.Pair;

import com.obraren.sceneadsdk.adcore.base.views.base.BaseFragment;

/**
 * 暂存关闭回调和跳转参数，取出后即清空
 */
public class PendingCallbackHolder {

    private static volatile PendingCallbackHolder instance;

    private CloseListener pendingCloseListener;
    private Pair<String, Class<? extends BaseFragment>> pendingRoute;

    public static PendingCallbackHolder getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (PendingCallbackHolder.class) {
                if (instance == null) {
                    instance = new PendingCallbackHolder();
                }
            }
        }
        return instance;
    }

    public void setCloseListener(CloseListener listener) {
        // Replaces any listener that has not been taken yet.
        this.pendingCloseListener = listener;
    }

    public CloseListener takeCloseListener() {
        CloseListener listener = pendingCloseListener;
        pendingCloseListener = null;
        return listener;
    }

    public void setPendingRoute(String path, Class<? extends BaseFragment> fragment) {
        // A new pair replaces any route not yet consumed; neither path nor fragment is checked for
        // null.
        this.pendingRoute = new Pair<>(path, fragment);
    }

    public Pair<String, Class<? extends BaseFragment>> takePendingRoute() {
        Pair<String, Class<? extends BaseFragment>> route = pendingRoute;
        pendingRoute = null;
        return route;
    }
}
