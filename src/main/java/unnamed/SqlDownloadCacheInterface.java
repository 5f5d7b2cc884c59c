/*
 * Provides a cross-process contract for a store of download records and segment lists, and carries
 * its calls over Android Binder. Callers get an instance from Stub.asInterface. Inside the serving
 * process that is the Stub itself. Elsewhere it is a Proxy that writes each call's arguments into
 * a Parcel, sends them under a fixed transaction code and reads the reply. On the serving side,
 * Stub.onTransact checks the interface token, unpacks the arguments in the same order, calls the
 * concrete subclass and writes the result back. Both halves must keep code numbers and field order
 * identical, and a Proxy call that transact reports as unhandled falls back to a shared default
 * implementation when one is set.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Every method may throw RemoteException because a Proxy call crosses a process boundary. The
 * transaction code for each method is a literal in Stub.onTransact and in the Proxy, not derived
 * from this list, so reordering these declarations changes nothing on the wire.
 */
public interface SqlDownloadCacheInterface extends IInterface {
    /**
     * Transaction 1: no arguments go out, and the reply holds only the exception status.
     */
    void clearAll() throws RemoteException;

    /**
     * Transaction 2: the id travels as one int, and the answer comes back as an int where any
     * nonzero value reads as true.
     */
    boolean hasInfo(int downloadId) throws RemoteException;

    /**
     * Transaction 3: one int goes out, and the reply has a presence flag, 1 followed by the
     * parceled record or a lone 0 for a null result.
     */
    DownloadInfo findInfoByTaskKey(int taskKey) throws RemoteException;

    /**
     * Transaction 4: the string is written with writeString, so null is allowed on the wire, and
     * the reply is a typed list that may itself be null.
     */
    List<DownloadInfo> listInfosByUrl(String url) throws RemoteException;

    /**
     * Transaction 5, with the same wire shape as listInfosByUrl: one string in, a typed list of
     * records out.
     */
    List<DownloadInfo> listInfosByTag(String tag) throws RemoteException;

    /**
     * Transaction 6: the group key is passed as a string on this path, unlike findInfoByGroup,
     * which sends an int.
     */
    List<DownloadInfo> listInfosByGroup(String group) throws RemoteException;

    /**
     * Transaction 7: status is a string on this path, while findInfoByStatus and
     * findInfoByIdAndStatus send it as an int.
     */
    List<DownloadInfo> listInfosByStatus(String status) throws RemoteException;

    /**
     * Transaction 8: takes no arguments, and the whole result set is parceled into one reply, so
     * its size is bounded by the Binder transaction buffer.
     */
    List<DownloadInfo> listAllInfos() throws RemoteException;

    /**
     * Transaction 9: one int in, and the reply is a typed list rebuilt through the chunk type's
     * CREATOR.
     */
    List<com.ss.android.socialbase.downloader.model.DownloadChunk> listSegments(int groupId) throws RemoteException;

    /**
     * Transaction 10: one int in, with nothing back beyond the exception status.
     */
    void removeInfo(int downloadId) throws RemoteException;

    /**
     * Transaction 11: the chunk goes out behind a presence flag, so a null argument reaches the
     * serving side as null instead of failing inside the Proxy.
     */
    void insertSegment(com.ss.android.socialbase.downloader.model.DownloadChunk downloadSegment) throws RemoteException;

    /**
     * Transaction 12 uses the same encoding as insertSegment, and the two differ on the wire only
     * by code number.
     */
    void saveSegment(com.ss.android.socialbase.downloader.model.DownloadChunk downloadSegment) throws RemoteException;

    /**
     * Transaction 13: written as int, int, long in that order, and onTransact reads them back in
     * the same order.
     */
    void updateSegmentSize(int groupId, int offset, long size) throws RemoteException;

    /**
     * Transaction 14: three ints followed by one long. Nothing on the wire is tagged, so swapping
     * two of the int fields keeps the Parcel valid but mixes up their values.
     */
    void updateProgress(int groupId, int offset, int attemptCount, long currentOffset) throws RemoteException;

    /**
     * Transaction 15: four ints in declaration order. The Proxy's own parameter names differ from
     * these, but only position decides which value lands in which parameter.
     */
    void updateStatusAndProgress(int groupId, int status, int offset, int offset2) throws RemoteException;

    /**
     * Transaction 16: two ints out, and an optional record back behind a 1/0 presence flag.
     */
    DownloadInfo findInfoByIdAndStatus(int groupId, int status) throws RemoteException;

    /**
     * Transaction 17: the record is parceled behind a presence flag, and the boolean comes back as
     * an int that reads as false only when it is exactly 0.
     */
    boolean updateInfo(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Transaction 18: one int in, an int-encoded boolean out.
     */
    boolean isTaskPaused(int id) throws RemoteException;

    /**
     * Transaction 19, with the same shape as isTaskPaused under its own code.
     */
    boolean isTaskDownloading(int id) throws RemoteException;

    /**
     * Transaction 20: no arguments and no result beyond the exception status, like clearAll but on
     * a different code.
     */
    void removeAll() throws RemoteException;

    /**
     * Transaction 21: one int in, an optional record back.
     */
    DownloadInfo findInfoById(int id) throws RemoteException;

    /**
     * Transaction 22: sent as int, long, string, string. Either string may be null because
     * writeString accepts null.
     */
    DownloadInfo findInfoByKey(int id, long token, String packageName, String className) throws RemoteException;

    /**
     * Transaction 23: an int then a long go out, and an optional record comes back.
     */
    DownloadInfo findInfoByIdAndTime(int id, long time) throws RemoteException;

    /**
     * Transaction 24, with the same argument layout as findInfoByIdAndTime.
     */
    DownloadInfo findLatestInfo(int id, long time) throws RemoteException;

    /**
     * Transaction 25: one int in, an optional record back.
     */
    DownloadInfo findInfoByIndex(int index) throws RemoteException;

    /**
     * Transaction 26: an int then a long, with an optional record back.
     */
    DownloadInfo findInfoByIdAndTimestamp(int id, long timestamp) throws RemoteException;

    /**
     * Transaction 27: an int then a long. The Proxy names the int id rather than index, which has
     * no effect on the wire.
     */
    DownloadInfo findInfoByPosition(int index, long position) throws RemoteException;

    /**
     * Transaction 28: an int then a long, with an optional record back.
     */
    DownloadInfo findInfoByCreateTime(int id, long createTime) throws RemoteException;

    /**
     * Transaction 29: the group is an int on this path, unlike listInfosByGroup.
     */
    DownloadInfo findInfoByGroup(int group) throws RemoteException;

    /**
     * Transaction 30: one int in, an optional record back.
     */
    DownloadInfo findInfoByStatus(int status) throws RemoteException;

    /**
     * Transaction 31: no arguments, an int-encoded boolean back.
     */
    boolean isEmpty() throws RemoteException;

    /**
     * Transaction 32: no arguments, an int-encoded boolean back.
     */
    boolean hasRunningTasks() throws RemoteException;

    /**
     * Transaction 33: the record is sent behind a presence flag, and nothing comes back beyond the
     * exception status.
     */
    void saveInfo(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Transaction 34: an int followed by a typed list. A null list is encoded as count -1 and
     * arrives as null after createTypedArrayList.
     */
    void replaceSegments(int groupId, List<com.ss.android.socialbase.downloader.model.DownloadChunk> list) throws RemoteException;

    /**
     * Transaction 35 uses the same encoding as replaceSegments under a different code.
     */
    void saveSegments(int groupId, List<com.ss.android.socialbase.downloader.model.DownloadChunk> list) throws RemoteException;

    /**
     * Transaction 36: only the callback's binder crosses processes, and the serving side wraps it
     * again through the callback type's Stub.asInterface.
     */
    void registerCallback(SqlDownloadCacheCallback callbackBinder) throws RemoteException;

    /**
     * Server-side base class: a concrete subclass supplies the data methods, and Binder routes
     * incoming transactions into onTransact. Remote calls arrive on Binder pool threads, so
     * subclass methods may run concurrently.
     */
    abstract class Stub extends Binder implements SqlDownloadCacheInterface {

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on the same
            // binder finds it. Without this, asInterface in the serving process would wrap it in a
            // Proxy and go through Parcels.
            attachInterface(this, "com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
        }

        /**
         * Turns a raw IBinder into the interface. A null binder gives null back.
         */
        public static SqlDownloadCacheInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and attached an interface under
            // the same descriptor.
            IInterface queryLocalInterface = obj.queryLocalInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
            // A remote binder, or a local one holding a different type under that descriptor, gets
            // a Proxy that marshals every call. The instanceof test also guards the cast below.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SqlDownloadCacheInterface)) {
                return new Proxy(obj);
            }
            // In the same-process case, calls go straight to the object with no parceling, so
            // arguments are passed by reference instead of being copied.
            return (SqlDownloadCacheInterface) queryLocalInterface;
        }

        /**
         * The Stub is its own binder object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the caller's interface token, reads the arguments in exactly the order
         * the matching Proxy method wrote them, and calls the subclass. It then writes
         * writeNoException before any result, so the Proxy's readException finds the status first.
         * Returning true tells Binder the code was handled. An exception from the subclass leaves
         * this method before writeNoException, so no success status is written.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reused by every case that answers with one optional record.
            DownloadInfo _result;
            // Holds the wrapped callback for code 36.
            SqlDownloadCacheCallback _arg0;
            switch (code) {
                case 1:
                    // Throws SecurityException when the token at the head of the Parcel does not
                    // match. This way a caller speaking some other interface cannot reach clearAll
                    // by sending code 1.
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    clearAll();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // readInt consumes the id that the Proxy wrote after the token.
                    boolean _result2 = hasInfo(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as 1 or 0, and the Proxy treats any nonzero value as true.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByTaskKey(data.readInt());
                    reply.writeNoException();
                    // Presence flag: 1 followed by the record, or a lone 0 for null. This matches
                    // what the Proxy checks before calling CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // write as a return value. The Proxy's argument writes use 0 instead.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 4:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    List<DownloadInfo> _result3 = listInfosByUrl(data.readString());
                    reply.writeNoException();
                    // writeTypedList writes the count first, or -1 for a null list, and then each
                    // element behind its own presence flag. The Proxy's createTypedArrayList
                    // reverses this.
                    reply.writeTypedList(_result3);
                    return true;
                case 5:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    List<DownloadInfo> _result4 = listInfosByTag(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result4);
                    return true;
                case 6:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    List<DownloadInfo> _result5 = listInfosByGroup(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result5);
                    return true;
                case 7:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    List<DownloadInfo> _result6 = listInfosByStatus(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result6);
                    return true;
                case 8:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    List<DownloadInfo> _result7 = listAllInfos();
                    reply.writeNoException();
                    reply.writeTypedList(_result7);
                    return true;
                case 9:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The receiving end rebuilds chunks through the chunk type's own CREATOR, so
                    // that type's parcel layout must match in both processes.
                    List<com.ss.android.socialbase.downloader.model.DownloadChunk> _result8 = listSegments(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result8);
                    return true;
                case 10:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    removeInfo(data.readInt());
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The presence flag decides between null and a chunk rebuilt from the
                    // remaining bytes. Reading the flag first keeps the cursor aligned with what
                    // the Proxy wrote.
                    insertSegment(data.readInt() != 0 ? com.ss.android.socialbase.downloader.model.DownloadChunk.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    saveSegment(data.readInt() != 0 ? com.ss.android.socialbase.downloader.model.DownloadChunk.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Java evaluates arguments left to right, so these three reads consume int,
                    // int, long in the order the Proxy wrote them.
                    updateSegmentSize(data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The same left-to-right rule applies: three ints then a long, matching the
                    // Proxy's writes for updateProgress.
                    updateProgress(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The four ints land in the interface's parameters by position: the Proxy's
                    // first, second, third and fourth writes become groupId, status, offset and
                    // offset2.
                    updateStatusAndProgress(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Two ints, read left to right, become groupId and status.
                    _result = findInfoByIdAndStatus(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 17:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // A 0 flag passes null to updateInfo. Otherwise the record is rebuilt, and the
                    // boolean answer goes back as 1 or 0.
                    boolean _result9 = updateInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(_result9 ? 1 : 0);
                    return true;
                case 18:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    boolean _result10 = isTaskPaused(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result10 ? 1 : 0);
                    return true;
                case 19:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    boolean _result11 = isTaskDownloading(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result11 ? 1 : 0);
                    return true;
                case 20:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    removeAll();
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoById(data.readInt());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 22:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Reads int, long, string, string left to right, and a string written as null
                    // comes back as null.
                    _result = findInfoByKey(data.readInt(), data.readLong(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 23:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByIdAndTime(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 24:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findLatestInfo(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 25:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByIndex(data.readInt());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 26:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByIdAndTimestamp(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 27:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByPosition(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 28:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByCreateTime(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 29:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByGroup(data.readInt());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 30:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _result = findInfoByStatus(data.readInt());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 31:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    boolean _result12 = isEmpty();
                    reply.writeNoException();
                    reply.writeInt(_result12 ? 1 : 0);
                    return true;
                case 32:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    boolean _result13 = hasRunningTasks();
                    reply.writeNoException();
                    reply.writeInt(_result13 ? 1 : 0);
                    return true;
                case 33:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    saveInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 34:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // A list sent as null (count -1) is rebuilt as null, and an empty list as an
                    // empty ArrayList, so the subclass may receive either.
                    replaceSegments(data.readInt(), data.createTypedArrayList(com.ss.android.socialbase.downloader.model.DownloadChunk.CREATOR));
                    reply.writeNoException();
                    return true;
                case 35:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    saveSegments(data.readInt(), data.createTypedArrayList(com.ss.android.socialbase.downloader.model.DownloadChunk.CREATOR));
                    reply.writeNoException();
                    return true;
                case 36:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // readStrongBinder returns the binder the caller wrote, and the callback
                    // Stub's asInterface wraps it. A null callback on the Proxy side is written as
                    // a null binder and read back as null here.
                    _arg0 = SqlDownloadCacheCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                // This value is IBinder.INTERFACE_TRANSACTION. The answer is the descriptor alone,
                // with no token check and no exception header, so a caller can ask which interface
                // a binder speaks.
                case 1598968902:
                    reply.writeString("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which deals with the
                    // framework's built-in codes and otherwise returns false. On the client, a
                    // false result lets the Proxy try the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side half. Each method packs the token and arguments into a pooled Parcel and
         * makes a blocking transact call on the remote binder (flags 0, not one-way). It then
         * unpacks the reply in the order onTransact wrote it.
         */
        private static class Proxy implements SqlDownloadCacheInterface {
            /**
             * Fallback that each Proxy method uses when transact returns false. It is read through
             * Stub.getDefaultImpl, and because it is static, all Proxy instances share it.
             */
            public static SqlDownloadCacheInterface defaultImpl;
            /**
             * The binder of the serving object, and every remote call goes through it.
             */
            private IBinder remote;

            Proxy(IBinder remoteOrDef) {
                // In this file only asInterface constructs a Proxy, and it has already returned
                // early for a null binder.
                this.remote = remoteOrDef;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing the interface on
                // to another call sends the original binder.
                return this.remote;
            }

            /**
             * Steps shared by every Proxy method: obtain two Parcels, write the token and
             * arguments, transact, then read the reply. The finally block recycles both Parcels
             * even when transact or readException throws.
             */
            @Override
            public void clearAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must be the first write, because onTransact calls enforceInterface before it
                    // reads any argument.
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // transact returns true when the far side handled the code. The reply is read
                    // in that case, and also when no default is set. The default implementation is
                    // therefore used only when the code went unhandled and a default exists.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows in this process an exception that the serving side recorded in
                        // the reply. On success it only consumes the status header.
                        reply.readException();
                        return;
                    }
                    // On the fallback path the call is repeated on the default implementation with
                    // the same arguments, and finally still recycles the Parcels.
                    Stub.getDefaultImpl().clearAll();
                } finally {
                    // Recycling returns the Parcels to the pool, and neither may be touched
                    // afterward. For that reason every result is read out before this block runs.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasInfo(int downloadId) throws RemoteException {
                // Starts false and is flipped only by a nonzero reply, so a 0 from the server
                // yields false.
                boolean _result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Written after the token, matching the single readInt in case 2.
                    data.writeInt(downloadId);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Checked after readException, so an exception status is never mistaken
                        // for the boolean.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().hasInfo(downloadId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByTaskKey(int taskKey) throws RemoteException {
                // Stays null unless the reply's presence flag is nonzero.
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(taskKey);
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // For example, a reply flag of 0 leaves _result null, while a flag of 1
                        // means a parceled record follows and CREATOR consumes it.
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByTaskKey(taskKey);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> listInfosByUrl(String url) throws RemoteException {
                // Needs no initial value because both paths assign it before returning.
                List<DownloadInfo> _result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // writeString allows null, and case 4 reads it back with readString, so a null
                    // url reaches the server as null.
                    data.writeString(url);
                    if (this.remote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A count of -1 yields null. Otherwise the result is a new ArrayList
                        // filled by DownloadInfo.CREATOR, holding copies made in this process
                        // rather than the server's objects.
                        _result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().listInfosByUrl(url);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> listInfosByTag(String tag) throws RemoteException {
                List<DownloadInfo> _result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeString(tag);
                    if (this.remote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().listInfosByTag(tag);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> listInfosByGroup(String group) throws RemoteException {
                List<DownloadInfo> _result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeString(group);
                    if (this.remote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().listInfosByGroup(group);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> listInfosByStatus(String status) throws RemoteException {
                List<DownloadInfo> _result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeString(status);
                    if (this.remote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().listInfosByStatus(status);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> listAllInfos() throws RemoteException {
                List<DownloadInfo> _result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // No arguments follow the token, matching case 8.
                    if (this.remote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().listAllInfos();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<com.ss.android.socialbase.downloader.model.DownloadChunk> listSegments(int groupId) throws RemoteException {
                List<com.ss.android.socialbase.downloader.model.DownloadChunk> _result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(groupId);
                    if (this.remote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Chunks are rebuilt through their own CREATOR, so the list is a fresh
                        // copy in this process.
                        _result = reply.createTypedArrayList(com.ss.android.socialbase.downloader.model.DownloadChunk.CREATOR);
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().listSegments(groupId);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeInfo(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(downloadId);
                    if (this.remote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().removeInfo(downloadId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void insertSegment(com.ss.android.socialbase.downloader.model.DownloadChunk downloadSegment) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The presence flag goes first so the server can tell null from a real chunk
                    // before reading any fields.
                    if (downloadSegment != null) {
                        data.writeInt(1);
                        // Flag 0 marks a plain argument write, as opposed to the return-value flag
                        // the server uses in replies.
                        downloadSegment.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The reply of this void call carries only the exception header. The caller
                    // still blocks until the server finishes, because flags are 0.
                    if (this.remote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().insertSegment(downloadSegment);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void saveSegment(com.ss.android.socialbase.downloader.model.DownloadChunk downloadSegment) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (downloadSegment != null) {
                        data.writeInt(1);
                        downloadSegment.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().saveSegment(downloadSegment);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateSegmentSize(int groupId, int offset, long size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(groupId);
                    // The order int, int, long must match case 13's reads exactly. The types
                    // matter too, since a long takes eight bytes in the Parcel and an int four.
                    data.writeInt(offset);
                    data.writeLong(size);
                    if (this.remote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateSegmentSize(groupId, offset, size);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateProgress(int groupId, int offset, int attemptCount, long currentOffset) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Three ints then a long, the order in which case 14 reads them.
                    data.writeInt(groupId);
                    data.writeInt(offset);
                    data.writeInt(attemptCount);
                    data.writeLong(currentOffset);
                    if (this.remote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateProgress(groupId, offset, attemptCount, currentOffset);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateStatusAndProgress(int groupId, int offset, int offset2, int attemptCount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Case 15 reads these four ints back as groupId, status, offset and offset2 in
                    // that order, so this method's second parameter fills the status slot.
                    data.writeInt(groupId);
                    data.writeInt(offset);
                    data.writeInt(offset2);
                    data.writeInt(attemptCount);
                    if (this.remote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateStatusAndProgress(groupId, offset, offset2, attemptCount);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByIdAndStatus(int groupId, int offset) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(groupId);
                    data.writeInt(offset);
                    if (this.remote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByIdAndStatus(groupId, offset);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean updateInfo(DownloadInfo downloadInfo) throws RemoteException {
                // Starts true and becomes false only when the reply int is exactly 0, so any other
                // value reads as true.
                boolean _result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Null is sent as a lone 0, which case 17 turns back into a null argument.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            _result = false;
                        }
                        return _result;
                    }
                    // The fallback returns whatever the default implementation reports.
                    return Stub.getDefaultImpl().updateInfo(downloadInfo);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTaskPaused(int id) throws RemoteException {
                boolean _result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    if (this.remote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isTaskPaused(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTaskDownloading(int id) throws RemoteException {
                boolean _result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    if (this.remote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isTaskDownloading(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (this.remote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().removeAll();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoById(int id) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    if (this.remote.transact(21, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoById(id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The parameter names here differ from the interface's, but the wire carries only
             * position: int, long, string, string.
             */
            @Override
            public DownloadInfo findInfoByKey(int taskKey, long time, String url, String fileHash) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(taskKey);
                    data.writeLong(time);
                    // The strings are written in order and may be null, and case 22 reads them
                    // back with two readString calls.
                    data.writeString(url);
                    data.writeString(fileHash);
                    if (this.remote.transact(22, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByKey(taskKey, time, url, fileHash);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByIdAndTime(int id, long time) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    data.writeLong(time);
                    if (this.remote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByIdAndTime(id, time);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findLatestInfo(int id, long time) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    data.writeLong(time);
                    if (this.remote.transact(24, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findLatestInfo(id, time);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByIndex(int index) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(index);
                    if (this.remote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByIndex(index);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByIdAndTimestamp(int id, long timestamp) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    data.writeLong(timestamp);
                    if (this.remote.transact(26, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByIdAndTimestamp(id, timestamp);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByPosition(int id, long position) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    data.writeLong(position);
                    if (this.remote.transact(27, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByPosition(id, position);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByCreateTime(int id, long createTime) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(id);
                    data.writeLong(createTime);
                    if (this.remote.transact(28, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByCreateTime(id, createTime);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByGroup(int group) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(group);
                    if (this.remote.transact(29, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByGroup(group);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByStatus(int status) throws RemoteException {
                DownloadInfo _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(status);
                    if (this.remote.transact(30, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().findInfoByStatus(status);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEmpty() throws RemoteException {
                boolean _result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (this.remote.transact(31, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isEmpty();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasRunningTasks() throws RemoteException {
                boolean _result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (this.remote.transact(32, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().hasRunningTasks();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void saveInfo(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(33, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().saveInfo(downloadInfo);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void replaceSegments(int groupId, List<com.ss.android.socialbase.downloader.model.DownloadChunk> downloadSegments) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(groupId);
                    // A null list is written as count -1, and each element goes behind its own
                    // presence flag, so null entries arrive as null.
                    data.writeTypedList(downloadSegments);
                    if (this.remote.transact(34, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().replaceSegments(groupId, downloadSegments);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void saveSegments(int groupId, List<com.ss.android.socialbase.downloader.model.DownloadChunk> downloadSegments) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    data.writeInt(groupId);
                    // Same encoding as replaceSegments, and only code 35 tells the server which
                    // method to run.
                    data.writeTypedList(downloadSegments);
                    if (this.remote.transact(35, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().saveSegments(groupId, downloadSegments);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(SqlDownloadCacheCallback callbackBinder) throws RemoteException {
                // Stays null for a null callback, and in that case a null binder is written.
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (callbackBinder != null) {
                        // Only the binder crosses the process boundary, and the server wraps an
                        // interface around it with the callback Stub's asInterface.
                        iBinder = callbackBinder.asBinder();
                    }
                    // The strong binder reference lets the serving process keep calling back into
                    // the caller's object for as long as it holds that reference.
                    data.writeStrongBinder(iBinder);
                    if (this.remote.transact(36, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerCallback(callbackBinder);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns the shared fallback, or null when none is set. Every Proxy method consults it
         * after a transact call that returns false.
         */
        public static SqlDownloadCacheInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
