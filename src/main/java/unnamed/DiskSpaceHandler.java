package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a task's DiskSpaceChecker, made by IpcAdapters.
 */
public interface DiskSpaceHandler extends IInterface {
    /**
     * The callback crosses the binder as its binder form, not as the local interface.
     */
    boolean checkSpace(long remainSize, long necessarySize, DiskSpaceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements DiskSpaceHandler {
        public Stub() {
            // Registers under its descriptor so in-process lookups return this object.
            attachInterface(this, "unnamed.DiskSpaceHandler");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
