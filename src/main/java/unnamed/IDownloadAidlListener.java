package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder interface of a task listener registered with the download service. Each event carries
 * the task's DownloadInfo, the error ones also their BaseException.
 */
public interface IDownloadAidlListener extends IInterface {

    int getCallbackId() throws RemoteException;

    void onPrepare(DownloadInfo info) throws RemoteException;

    void onStart(DownloadInfo info) throws RemoteException;

    void onPause(DownloadInfo info) throws RemoteException;

    void onProgress(DownloadInfo info) throws RemoteException;

    void onWaiting(DownloadInfo info) throws RemoteException;

    void onError(DownloadInfo info, BaseException e) throws RemoteException;

    void onCompleted(DownloadInfo info) throws RemoteException;

    void onSuccess(DownloadInfo info) throws RemoteException;

    void onRetry(DownloadInfo info) throws RemoteException;

    void onWarning(DownloadInfo info, BaseException e) throws RemoteException;

    void onCancel(DownloadInfo info, BaseException e) throws RemoteException;

    void onFinish(DownloadInfo info) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadAidlListener {

        private static final String DESCRIPTOR = "unnamed.IDownloadAidlListener";
        /**
         * getCallbackId takes the first code and the events follow it. Inserting a method shifts
         * every later code, so both sides must change together.
         */
        private static final int TRANSACTION_getCallbackId = FIRST_CALL_TRANSACTION;
        // the events are numbered in the order of the interface, from FIRST_CALL_TRANSACTION + 1
        private static final int TRANSACTION_onPrepare = FIRST_CALL_TRANSACTION + 1;
        /**
         * onFinish is event 11, the last one. The range check in onTransact relies on these two
         * bounds.
         */
        private static final int TRANSACTION_onFinish = FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object within the same process, a Proxy for a remote binder, null for null.
         */
        public static IDownloadAidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadAidlListener) {
                return (IDownloadAidlListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // getCallbackId carries only the interface token and answers with a single int.
            if (code == TRANSACTION_getCallbackId) {
                data.enforceInterface(DESCRIPTOR);
                int id = getCallbackId();
                reply.writeNoException();
                reply.writeInt(id);
                return true;
            }
            // Codes outside getCallbackId and the event range go to Binder's default handling,
            // which also answers system codes such as INTERFACE_TRANSACTION.
            if (code < TRANSACTION_onPrepare || code > TRANSACTION_onFinish) {
                return super.onTransact(code, data, reply, flags);
            }
            // Every event parcel has one layout: the token, a presence flag (0 for null), the
            // DownloadInfo, then the serialized exception. The read order must match send.
            data.enforceInterface(DESCRIPTOR);
            DownloadInfo info = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
            // The exception is read for every event but passed only to onError, onWarning and
            // onCancel.
            BaseException e = (BaseException) data.readSerializable();
            // This is the offset from onPrepare. For example, code FIRST_CALL_TRANSACTION + 6
            // gives 5, which is onError.
            switch (code - TRANSACTION_onPrepare) {
                case 0: onPrepare(info); break;
                case 1: onStart(info); break;
                case 2: onPause(info); break;
                case 3: onProgress(info); break;
                case 4: onWaiting(info); break;
                case 5: onError(info, e); break;
                case 6: onCompleted(info); break;
                case 7: onSuccess(info); break;
                case 8: onRetry(info); break;
                case 9: onWarning(info, e); break;
                case 10: onCancel(info, e); break;
                // Given the range check above, only offset 11 reaches here.
                default: onFinish(info); break;
            }
            // This writes the no-exception header that the Proxy's readException expects.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IDownloadAidlListener {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getCallbackId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a synchronous call that blocks until the remote side
                    // answers.
                    remote.transact(TRANSACTION_getCallbackId, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends event number `event` (0 for onPrepare ... 11 for onFinish) with its arguments.
             */
            private void send(int event, DownloadInfo info, BaseException e) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null info travel, and onTransact reads 0 as null.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This is written even when null, so the field is present in every event
                    // parcel.
                    data.writeSerializable(e);
                    // For example, send(5, ...) uses code FIRST_CALL_TRANSACTION + 6, which
                    // onTransact maps back to onError.
                    remote.transact(TRANSACTION_onPrepare + event, data, reply, 0);
                    // This rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPrepare(DownloadInfo info) throws RemoteException {
                // Event numbers must match the switch in onTransact. Reordering one side alone
                // calls the wrong method.
                send(0, info, null);
            }

            @Override
            public void onStart(DownloadInfo info) throws RemoteException {
                send(1, info, null);
            }

            @Override
            public void onPause(DownloadInfo info) throws RemoteException {
                send(2, info, null);
            }

            @Override
            public void onProgress(DownloadInfo info) throws RemoteException {
                send(3, info, null);
            }

            @Override
            public void onWaiting(DownloadInfo info) throws RemoteException {
                send(4, info, null);
            }

            @Override
            public void onError(DownloadInfo info, BaseException e) throws RemoteException {
                send(5, info, e);
            }

            @Override
            public void onCompleted(DownloadInfo info) throws RemoteException {
                send(6, info, null);
            }

            @Override
            public void onSuccess(DownloadInfo info) throws RemoteException {
                send(7, info, null);
            }

            @Override
            public void onRetry(DownloadInfo info) throws RemoteException {
                send(8, info, null);
            }

            @Override
            public void onWarning(DownloadInfo info, BaseException e) throws RemoteException {
                send(9, info, e);
            }

            @Override
            public void onCancel(DownloadInfo info, BaseException e) throws RemoteException {
                send(10, info, e);
            }

            @Override
            public void onFinish(DownloadInfo info) throws RemoteException {
                send(11, info, null);
            }
        }
    }
}
