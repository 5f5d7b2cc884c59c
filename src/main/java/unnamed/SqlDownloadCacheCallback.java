package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder callback of the download cache service: receives the restored download infos and
 * segments, each keyed by download id.
 */
public interface SqlDownloadCacheCallback extends IInterface {

    void onResult(Map downloadInfoMap, Map segmentMap) throws RemoteException;

    abstract class Stub extends Binder implements SqlDownloadCacheCallback {

        private static final String DESCRIPTOR = "unnamed.SqlDownloadCacheCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process binder gives the local stub itself, and a
         * remote one is wrapped in a Proxy that marshals the calls.
         */
        public static SqlDownloadCacheCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SqlDownloadCacheCallback) {
                return (SqlDownloadCacheCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Rejects parcels whose interface token differs from the DESCRIPTOR that
                    // Proxy.onResult writes.
                    data.enforceInterface(DESCRIPTOR);
                    ClassLoader cl = getClass().getClassLoader();
                    // The maps must be read in the order Proxy writes them: download infos first,
                    // then segments.
                    Map downloadInfoMap = data.readHashMap(cl);
                    Map segmentMap = data.readHashMap(cl);
                    onResult(downloadInfoMap, segmentMap);
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries from the binder framework.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SqlDownloadCacheCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Map downloadInfoMap, Map segmentMap) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(downloadInfoMap);
                    data.writeMap(segmentMap);
                    // Code 1 must match the case in onTransact. Flags 0 makes the call wait for
                    // the reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
