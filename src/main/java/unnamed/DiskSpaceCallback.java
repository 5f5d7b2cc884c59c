package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a DiskSpaceLocalCallback, made by IpcAdapters.
 */
public interface DiskSpaceCallback extends IInterface {
    /**
     * Relays the local callback's completion across the binder.
     */
    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements DiskSpaceCallback {
        public Stub() {
            // Registers under its descriptor so in-process lookups return this object.
            attachInterface(this, "unnamed.DiskSpaceCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
