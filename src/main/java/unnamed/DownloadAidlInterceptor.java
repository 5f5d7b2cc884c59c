package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a task's EnabledCheck, made by IpcAdapters.
 */
public interface DownloadAidlInterceptor extends IInterface {
    boolean shouldIntercept() throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlInterceptor {
        public Stub() {
            // Registers this object under the descriptor, so a same-process lookup with that
            // string returns it directly instead of a proxy.
            attachInterface(this, "unnamed.DownloadAidlInterceptor");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
