/*
 * Handler wrapper that passes each message to the wrapped handler's handleMessage and prints,
 * instead of rethrowing, any Exception raised there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler代理类，用来吞掉某些异常
 */
public class SafeHandler extends Handler {
    private Handler wrapped;

    public SafeHandler(Handler wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            wrapped.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
