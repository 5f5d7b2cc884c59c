package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder form of a ForbiddenListener, made by IpcAdapters.
 */
public interface ForbiddenCallback extends IInterface {
    void onForbiddenUrls(List<String> urls) throws RemoteException;
    boolean isForbidden() throws RemoteException;

    abstract class Stub extends Binder implements ForbiddenCallback {
        public Stub() {
            // Registers this object under the descriptor so a same-process lookup returns it
            // directly, not a proxy.
            attachInterface(this, "unnamed.ForbiddenCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
