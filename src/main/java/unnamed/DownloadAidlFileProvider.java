package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a file provider the download service asks for a task's file uri.
 */
public interface DownloadAidlFileProvider extends IInterface {

    Uri getFileUri(String path, String label) throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlFileProvider {

        private static final String DESCRIPTOR = "unnamed.DownloadAidlFileProvider";
        /**
         * The stub and the proxy must use this same code for the call to match.
         */
        private static final int TRANSACTION_getFileUri = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object within the same process, a Proxy for a remote binder, null for null.
         */
        public static DownloadAidlFileProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Within the same process the call goes straight to the object, without parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DownloadAidlFileProvider) {
                return (DownloadAidlFileProvider) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes go to Binder, which also answers the interface-descriptor query.
            if (code != TRANSACTION_getFileUri) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose interface token is not this descriptor.
            data.enforceInterface(DESCRIPTOR);
            // Reads in the order the proxy writes: path, then label.
            Uri uri = getFileUri(data.readString(), data.readString());
            reply.writeNoException();
            // The static writer also accepts a null uri, and the proxy reads that back as null.
            Uri.writeToParcel(reply, uri);
            return true;
        }

        private static class Proxy implements DownloadAidlFileProvider {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Uri getFileUri(String path, String label) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    data.writeString(label);
                    // Flags 0 make this a two-way call that blocks until the reply arrives.
                    remote.transact(TRANSACTION_getFileUri, data, reply, 0);
                    // Rethrows an exception the remote side wrote in place of the result.
                    reply.readException();
                    return Uri.CREATOR.createFromParcel(reply);
                } finally {
                    // Both parcels go back to the pool even if the transaction or the read throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
