package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a task's SpeedProvider, made by IpcAdapters.
 */
public interface SpeedProviderAidl extends IInterface {
    long getSpeed(int connectedCount, int processingChunkCount) throws RemoteException;

    abstract class Stub extends Binder implements SpeedProviderAidl {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to
            // same-process callers instead of a proxy.
            attachInterface(this, "unnamed.SpeedProviderAidl");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
