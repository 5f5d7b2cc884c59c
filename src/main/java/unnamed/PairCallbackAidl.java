/*
 * Declares a one-method binder interface that delivers a pair of ints. Stub attaches itself under
 * the descriptor string in its constructor, so a local lookup of that descriptor returns the
 * object itself. onTransact unpacks transaction code 1 into onCallback.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder form of a PairCallback, made by IpcAdapters.
 */
public interface PairCallbackAidl extends IInterface {
    void onCallback(int key, int value) throws RemoteException;

    abstract class Stub extends Binder implements PairCallbackAidl {
        public Stub() {
            attachInterface(this, "unnamed.PairCallbackAidl");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // The sender must write the same descriptor as its interface token; otherwise
                    // enforceInterface throws before any int is read.
                    data.enforceInterface("unnamed.PairCallbackAidl");
                    // The key is read first because the sender writes the key before the value.
                    int key = data.readInt();
                    onCallback(key, data.readInt());
                    // This marks the reply as successful for a caller that reads it.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("unnamed.PairCallbackAidl");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
