package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a PairCallback, made by IpcAdapters.
 */
public interface PairCallbackAidl extends IInterface {
    void onCallback(int key, int value) throws RemoteException;

    abstract class Stub extends Binder implements PairCallbackAidl {
        public Stub() {
            // Registers this object under its descriptor, so a local queryLocalInterface returns
            // it directly.
            attachInterface(this, "unnamed.PairCallbackAidl");
        }

        @Override
        public IBinder asBinder() {
            // The stub itself is the binder.
            return this;
        }
    }
}
