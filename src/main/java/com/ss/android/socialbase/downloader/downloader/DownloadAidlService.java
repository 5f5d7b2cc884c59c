/*
 * Declares a Binder interface for controlling and querying download tasks across processes, with a
 * Stub that receives calls and a Proxy that sends them. A caller turns an IBinder into this
 * interface with Stub.asInterface. That returns the local Stub when the service is in the same
 * process, and otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token
 * and its arguments into a Parcel, sends them under a fixed transaction code and, unless the call
 * is one-way, decodes the reply. Stub.onTransact reads the same fields in the same order, calls
 * the abstract method and writes back any reply. Both sides must agree on the descriptor string,
 * every transaction code and each call's field order, or arguments and results are misread.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.IDownloadMonitor;

import java.util.List;

import unnamed.DownloadAidlFileProvider;
import unnamed.IDownloadAidlChunk;
import unnamed.IDownloadAidlDownloadListener;
import unnamed.IDownloadAidlListener;
import unnamed.IDownloadAidlNotificationListener;

/**
 * The contract implemented by both the service-side Stub and the client-side Proxy. Every method
 * declares RemoteException because a call may cross a process boundary, and the remote side can
 * fail or die while the call is in flight.
 */
public interface DownloadAidlService extends IInterface
{
  /**
   * <p/>Local-side IPC implementation stub class.</p>
   */
  public static abstract class Stub extends Binder implements DownloadAidlService
  {
    /**
     * Interface token written first into every request and checked by enforceInterface on arrival;
     * a peer using a different string is rejected with a SecurityException before any argument is
     * read. The same string is what queryLocalInterface matches against and what the
     * INTERFACE_TRANSACTION case reports.
     */
    private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService";
    /**
     * Each method gets FIRST_CALL_TRANSACTION plus a fixed offset, 0 through 55.
     * FIRST_CALL_TRANSACTION is 1, so registerMonitor travels as code 1 and setTotalBytes as code
     * 56. The Proxy sends and the Stub switches on the same constant, so renumbering one side
     * alone routes calls to the wrong handler.
     */
    static final int TRANSACTION_registerMonitor = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_pauseDownload = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_setNotificationVisible = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_isDownloading = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_deleteTask = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_stopDownload = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_cancelAll = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getCurrentBytes = (IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getProgress = (IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_hasTask = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getDownloadInfo = (IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getDownloadInfosByName = (IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_getChunks = (IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_queryDownloadStatus = (IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_getDownloadInfoByUrlAndPath = (IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_getFinishedDownloadInfos = (IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getDownloadInfosByUrl = (IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getDownloadedInfos = (IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_getAllDownloadInfo = (IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_cancelByIds = (IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_pauseByIds = (IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_setSupportResume = (IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_setWifiOnly = (IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_resumeDownload = (IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_registerListener = (IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_unregisterListener = (IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_registerListenerWithFlags = (IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_updateTaskInfo = (IBinder.FIRST_CALL_TRANSACTION + 27);
    /**
     * showNotification and the next code, setForeground, are the two calls the Proxy sends
     * one-way, so their Stub cases write nothing into the reply.
     */
    static final int TRANSACTION_showNotification = (IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_setForeground = (IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_isServiceIdle = (IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getDownloadInfosByTag = (IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_isTaskExist = (IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_clearTaskCache = (IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_isAnyTaskRunning = (IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_setPauseReserved = (IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_getTaskStatus = (IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_saveSegment = (IBinder.FIRST_CALL_TRANSACTION + 37);
    /**
     * Offset 38 sits between saveSegment and isPendingTask even though the interface declares
     * isTaskValid last; only these constants, not declaration order, fix the code each method uses
     * on the wire.
     */
    static final int TRANSACTION_isTaskValid = (IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_isPendingTask = (IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_restartTask = (IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_updateDownloadBytes = (IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_updateSegmentBytes = (IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_updateSegmentProgress = (IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_isCompleted = (IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_pauseAll = (IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_saveSegments = (IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_updateSegments = (IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_registerNotificationListener = (IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_setPriority = (IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_getDownloadListener = (IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_getExecutorBinder = (IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_setDownloadListener = (IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_getChunkBinder = (IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_isAllTasksFinished = (IBinder.FIRST_CALL_TRANSACTION + 54);
    /**
     * Highest offset in use. A new method needs a fresh, unused offset defined here and handled in
     * both onTransact and the Proxy.
     */
    static final int TRANSACTION_setTotalBytes = (IBinder.FIRST_CALL_TRANSACTION + 55);

    /**
     * Attaching this object under DESCRIPTOR lets queryLocalInterface on this same binder hand the
     * object back, which is how asInterface avoids marshalling for callers in the same process.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an DownloadAidlService interface,
     * generating a proxy if needed.
     */
    public static DownloadAidlService asInterface(IBinder iBinder) {
      // A null binder yields null rather than a Proxy, so callers must check the result before
      // using it.
      if ((iBinder == null)) {
        return null;
      }
      // queryLocalInterface returns the object attached under DESCRIPTOR only when the binder
      // lives in this process; for a binder from another process it returns null.
      IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
      // The instanceof test keeps a local object registered under the same descriptor, but not
      // implementing this interface, from being cast; such an object falls through to a Proxy
      // instead.
      if (((iin != null) && (iin instanceof DownloadAidlService))) {
        return ((DownloadAidlService) iin);
      }
      // Cross-process case: every later call on the returned object is marshalled and sent through
      // the binder's transact.
      return new Proxy(iBinder);
    }

    /**
     * Fallback implementation used by the proxy when a transaction is not handled remotely.
     */
    public static DownloadAidlService getDefaultImpl() {
      // Returns whatever is stored in Proxy.sDefaultImpl. If it is null, Proxy methods go on to
      // read the reply even when transact reports that the code was not handled.
      return Proxy.sDefaultImpl;
    }

    @Override
    public IBinder asBinder() {
      // A Stub is its own binder, so writing it into a Parcel hands other processes a reference to
      // this very object.
      return this;
    }

    /**
     *<p/>IPC call dispatch method.</p>
     ***/
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
      // Dispatches on the transaction code i. Each case checks the interface token in parcel and
      // reads arguments in the order the matching Proxy method wrote them. It then calls the
      // implementation and, for two-way calls, writes writeNoException and any result into
      // parcel1. Returning true marks the code as handled; the flags value i1 is only passed on to
      // the superclass.
      switch (i) {
        // Case order does not affect routing: pauseDownload, offset 1, comes before
        // registerMonitor, offset 0, and each still matches only its own code.
        case TRANSACTION_pauseDownload: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          this.pauseDownload(downloadId);
          // writeNoException puts the success header into the reply; the Proxy's readException
          // consumes it. A void method writes nothing after it.
          parcel1.writeNoException();
          return true;
        }


        // This case has no braces, so its local monitor is scoped to the whole switch body; the
        // other cases use braces and declare their variables inside their own blocks.
        case TRANSACTION_registerMonitor:
          parcel.enforceInterface(DESCRIPTOR);
          // The incoming strong binder is wrapped through IDownloadMonitor.Stub.asInterface, so
          // the implementation gets an object it can call back into the sending process with.
          IDownloadMonitor monitor = IDownloadMonitor.Stub.asInterface(parcel.readStrongBinder());
          this.registerMonitor(monitor);
          parcel1.writeNoException();
          return true;

        case TRANSACTION_setNotificationVisible: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          // Booleans travel as ints. Any non-zero value reads as true, which matches the 1 or 0
          // the Proxy writes.
          boolean visible = parcel.readInt() != 0;
          this.setNotificationVisible(downloadId, visible);
          parcel1.writeNoException();
          return true;
        }
        case TRANSACTION_isDownloading: {
          parcel.enforceInterface(DESCRIPTOR);
          // The id is read inline and passed straight through; after the success header, the
          // answer goes back as 1 for true or 0 for false.
          boolean signal = this.isDownloading(parcel.readInt());
          parcel1.writeNoException();
          parcel1.writeInt(signal ? 1 : 0);
          return true;
        }

        case TRANSACTION_deleteTask: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          this.deleteTask(downloadId);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_stopDownload: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          this.stopDownload(downloadId);
          parcel1.writeNoException();
          return true;
        }

        // No arguments follow the token, and the reply carries only the success header.
        case TRANSACTION_cancelAll: {
          parcel.enforceInterface(DESCRIPTOR);
          this.cancelAll();
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_getCurrentBytes: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          // The result goes back as a 64-bit long, so byte counts above Integer.MAX_VALUE,
          // 2147483647, survive the trip intact.
          long result = this.getCurrentBytes(downloadId);
          parcel1.writeNoException();
          parcel1.writeLong(result);
          return true;
        }

        case TRANSACTION_getProgress: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          // Unlike getCurrentBytes, this value is a 32-bit int on the wire and is read back with
          // readInt.
          int result = this.getProgress(downloadId);
          parcel1.writeNoException();
          parcel1.writeInt(result);
          return true;
        }

        case TRANSACTION_hasTask: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean signal = this.hasTask(downloadId);
          parcel1.writeNoException();
          parcel1.writeInt(signal ? 1 : 0);
          return true;
        }

        case TRANSACTION_getDownloadInfo: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          DownloadInfo result = this.getDownloadInfo(downloadId);
          parcel1.writeNoException();
          // Nullable Parcelable results use a presence flag: 1 followed by the object's fields, or
          // 0 alone. The Proxy reads the flag to decide whether to call DownloadInfo.CREATOR at
          // all.
          if (result != null) {
            parcel1.writeInt(1);
            // Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE and marks the object as a
            // return value; the Proxy writes its Parcelable arguments with flag 0 instead.
            result.writeToParcel(parcel1, 1);
          } else {
            parcel1.writeInt(0);
          }
          return true;
        }

        case TRANSACTION_getDownloadInfosByName: {
          parcel.enforceInterface(DESCRIPTOR);
          String name = parcel.readString();
          List<DownloadInfo> result = this.getDownloadInfosByName(name);
          parcel1.writeNoException();
          // writeTypedList writes the element count, then each element behind its own presence
          // flag. A null list is written as count -1, and the Proxy's createTypedArrayList reads
          // that back as null. Callers can therefore receive either null or an empty list.
          parcel1.writeTypedList(result);
          return true;
        }

        case TRANSACTION_getChunks: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          // Chunks use the same typed-list encoding as the DownloadInfo lists; the reading side
          // rebuilds each one with DownloadChunk.CREATOR.
          List<DownloadChunk> result = this.getChunks(downloadId);
          parcel1.writeNoException();
          parcel1.writeTypedList(result);
          return true;
        }

        case TRANSACTION_queryDownloadStatus: {
          parcel.enforceInterface(DESCRIPTOR);
          // Two plain strings are read in order, url then downloadPath. Swapping the order on only
          // one side would silently exchange them, since nothing on the wire tells the two apart.
          String url = parcel.readString();
          String downloadPath = parcel.readString();
          int result = this.queryDownloadStatus(url, downloadPath);
          parcel1.writeNoException();
          parcel1.writeInt(result);
          return true;
        }

        case TRANSACTION_getDownloadInfoByUrlAndPath: {
          parcel.enforceInterface(DESCRIPTOR);

          String url = parcel.readString();
          String downloadPath = parcel.readString();

          DownloadInfo result = this.getDownloadInfoByUrlAndPath(url, downloadPath);

          parcel1.writeNoException();

          // Same presence-flag encoding as getDownloadInfo. When the implementation returns null,
          // only 0 is written and the Proxy yields null.
          if (result != null) {
            parcel1.writeInt(1);
            result.writeToParcel(parcel1, 1);
          } else {
            parcel1.writeInt(0);
          }
          return true;
        }

        case TRANSACTION_getFinishedDownloadInfos: {
          parcel.enforceInterface(DESCRIPTOR);
          String name = parcel.readString();
          List<DownloadInfo> result = this.getFinishedDownloadInfos(name);
          parcel1.writeNoException();
          parcel1.writeTypedList(result);
          return true;
        }

        // A single string argument; only its position on the wire matters, not the parameter name
        // either side gives it.
        case TRANSACTION_getDownloadInfosByUrl: {
          parcel.enforceInterface(DESCRIPTOR);
          String url = parcel.readString();
          List<DownloadInfo> result = this.getDownloadInfosByUrl(url);
          parcel1.writeNoException();
          parcel1.writeTypedList(result);
          return true;
        }

        case TRANSACTION_getDownloadedInfos: {
          parcel.enforceInterface(DESCRIPTOR);
          String name = parcel.readString();
          List<DownloadInfo> result = this.getDownloadedInfos(name);
          parcel1.writeNoException();
          parcel1.writeTypedList(result);
          return true;
        }

        case TRANSACTION_getAllDownloadInfo: {
          parcel.enforceInterface(DESCRIPTOR);
          // No request arguments. The whole list comes back in one reply, so its total size is
          // bounded by the Binder transaction buffer, and an oversized reply fails the call.
          List<DownloadInfo> result = this.getAllDownloadInfo();
          parcel1.writeNoException();
          parcel1.writeTypedList(result);
          return true;
        }

        case TRANSACTION_cancelByIds: {
          parcel.enforceInterface(DESCRIPTOR);
          // createStringArrayList reads a count and then that many strings; a list the Proxy wrote
          // as null arrives here as null.
          List<String> ids = parcel.createStringArrayList();
          this.cancelByIds(ids);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_pauseByIds: {
          parcel.enforceInterface(DESCRIPTOR);
          List<String> ids = parcel.createStringArrayList();
          this.pauseByIds(ids);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_setSupportResume: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean supportResume = parcel.readInt() != 0;
          this.setSupportResume(downloadId, supportResume);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_setWifiOnly: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean wifiOnly = parcel.readInt() != 0;
          this.setWifiOnly(downloadId, wifiOnly);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_resumeDownload: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          this.resumeDownload(downloadId);
          parcel1.writeNoException();
          return true;
        }

        // Five fields arrive in this fixed order: id, type int, listener binder, behavior int and
        // bind flag. The Proxy calls the two ints a and b.
        case TRANSACTION_registerListener: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int listenerType = parcel.readInt();
          // The listener crosses as a strong binder and is rebuilt with
          // IDownloadAidlListener.Stub.asInterface, so calls the implementation makes on it go
          // back to the registering process.
          IDownloadAidlListener listener = IDownloadAidlListener.Stub.asInterface(parcel.readStrongBinder());
          int behavior = parcel.readInt();
          boolean isBind = parcel.readInt() != 0;
          this.registerListener(downloadId, listenerType, listener, behavior, isBind);
          parcel1.writeNoException();
          return true;
        }

        // Reads exactly the same five fields as registerListener; only the transaction code
        // distinguishes removal from registration.
        case TRANSACTION_unregisterListener: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int listenerType = parcel.readInt();
          IDownloadAidlListener listener = IDownloadAidlListener.Stub.asInterface(parcel.readStrongBinder());
          int behavior = parcel.readInt();
          boolean isBind = parcel.readInt() != 0;
          this.unregisterListener(downloadId, listenerType, listener, behavior, isBind);
          parcel1.writeNoException();
          return true;
        }

        // Extends the registerListener layout with one trailing boolean. The Proxy calls that
        // boolean isAutoRemove, and this side reads it into isRead.
        case TRANSACTION_registerListenerWithFlags: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int listenerType = parcel.readInt();
          IDownloadAidlListener listener = IDownloadAidlListener.Stub.asInterface(parcel.readStrongBinder());
          int behavior = parcel.readInt();
          boolean isBind = parcel.readInt() != 0;
          boolean isRead = parcel.readInt() != 0;
          this.registerListenerWithFlags(downloadId, listenerType, listener, behavior, isBind, isRead);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_updateTaskInfo: {
          parcel.enforceInterface(DESCRIPTOR);
          DownloadInfo info = null;
          // The argument is nullable. A 0 flag leaves info null and passes null to the
          // implementation; otherwise DownloadInfo.CREATOR consumes the fields the Proxy wrote
          // with writeToParcel.
          if (parcel.readInt() != 0) {
            info = DownloadInfo.CREATOR.createFromParcel(parcel);
          }
          boolean result = this.updateTaskInfo(info);
          parcel1.writeNoException();
          parcel1.writeInt(result ? 1 : 0);
          return true;
        }

        // One-way call: the Proxy supplies no reply Parcel, so this case writes neither
        // writeNoException nor a result. An exception thrown by the implementation is not
        // delivered back to the caller.
        case TRANSACTION_showNotification: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          Notification notification = null;
          if (parcel.readInt() != 0) {
            // The Notification is rebuilt with its framework CREATOR after the presence flag, in
            // the same way the download model arguments are.
            notification = Notification.CREATOR.createFromParcel(parcel);
          }
          this.showNotification(downloadId, notification);
          return true;
        }

        // Also one-way. The single boolean is the only field after the token, and nothing is
        // written back.
        case TRANSACTION_setForeground: {
          parcel.enforceInterface(DESCRIPTOR);
          boolean runInForeground = parcel.readInt() != 0;
          this.setForeground(runInForeground);
          return true;
        }

        case TRANSACTION_isServiceIdle: {
          parcel.enforceInterface(DESCRIPTOR);
          boolean result = this.isServiceIdle();
          parcel1.writeNoException();
          parcel1.writeInt(result ? 1 : 0);
          return true;
        }

        case TRANSACTION_getDownloadInfosByTag: {
          parcel.enforceInterface(DESCRIPTOR);
          String tag = parcel.readString();
          List<DownloadInfo> result = this.getDownloadInfosByTag(tag);
          parcel1.writeNoException();
          parcel1.writeTypedList(result);
          return true;
        }

        case TRANSACTION_isTaskExist: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean exists = this.isTaskExist(downloadId);
          parcel1.writeNoException();
          parcel1.writeInt(exists ? 1 : 0);
          return true;
        }

        case TRANSACTION_clearTaskCache: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          this.clearTaskCache(downloadId);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_isAnyTaskRunning: {
          parcel.enforceInterface(DESCRIPTOR);
          boolean anyRunning = this.isAnyTaskRunning();
          parcel1.writeNoException();
          parcel1.writeInt(anyRunning ? 1 : 0);
          return true;
        }

        case TRANSACTION_setPauseReserved: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean preserved = parcel.readInt() != 0;
          this.setPauseReserved(downloadId, preserved);
          parcel1.writeNoException();
          return true;
        }

        // The status int is forwarded unchanged. Its meaning is set by the implementation, not by
        // this dispatch code.
        case TRANSACTION_getTaskStatus: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int status = this.getTaskStatus(downloadId);
          parcel1.writeNoException();
          parcel1.writeInt(status);
          return true;
        }

        // A single chunk behind a presence flag; the reply carries only the success header.
        case TRANSACTION_saveSegment: {
          parcel.enforceInterface(DESCRIPTOR);
          DownloadChunk chunk = null;
          if (parcel.readInt() != 0) {
            chunk = DownloadChunk.CREATOR.createFromParcel(parcel);
          }
          this.saveSegment(chunk);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_isTaskValid: {
          parcel.enforceInterface(DESCRIPTOR);
          DownloadInfo info = null;
          if (parcel.readInt() != 0) {
            info = DownloadInfo.CREATOR.createFromParcel(parcel);
          }
          boolean valid = this.isTaskValid(info);
          parcel1.writeNoException();
          parcel1.writeInt(valid ? 1 : 0);
          return true;
        }

        case TRANSACTION_isPendingTask: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean pending = this.isPendingTask(downloadId);
          parcel1.writeNoException();
          parcel1.writeInt(pending ? 1 : 0);
          return true;
        }

        case TRANSACTION_restartTask: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          this.restartTask(downloadId);
          parcel1.writeNoException();
          return true;
        }

        // Reads id, an index int and a long byte count. The count must be read with readLong to
        // match the Proxy's writeLong, because reading an int would take only half of it and shift
        // every later field.
        case TRANSACTION_updateDownloadBytes: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int index = parcel.readInt();
          long downloadedBytes = parcel.readLong();
          this.updateDownloadBytes(downloadId, index, downloadedBytes);
          parcel1.writeNoException();
          return true;
        }

        // Two index ints come before the long count; the Proxy names them a and b and writes them
        // in that order.
        case TRANSACTION_updateSegmentBytes: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int index = parcel.readInt();
          int subIndex = parcel.readInt();
          long downloadedBytes = parcel.readLong();
          this.updateSegmentBytes(downloadId, index, subIndex, downloadedBytes);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_updateSegmentProgress: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          int index = parcel.readInt();
          int subIndex = parcel.readInt();
          // The last value here is a 32-bit int, written by the Proxy with writeInt. So this
          // layout differs from updateSegmentBytes even though the variable shares the name
          // downloadedBytes.
          int downloadedBytes = parcel.readInt();
          this.updateSegmentProgress(downloadId, index, subIndex, downloadedBytes);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_isCompleted: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          boolean completed = this.isCompleted(downloadId);
          parcel1.writeNoException();
          parcel1.writeInt(completed ? 1 : 0);
          return true;
        }

        case TRANSACTION_pauseAll: {
          parcel.enforceInterface(DESCRIPTOR);
          this.pauseAll();
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_saveSegments: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          // createTypedArrayList rebuilds the list from the count and per-element flags the Proxy
          // wrote with writeTypedList; a null list from the Proxy arrives as null.
          List<DownloadChunk> list = parcel.createTypedArrayList(DownloadChunk.CREATOR);
          this.saveSegments(downloadId, list);
          parcel1.writeNoException();
          return true;
        }

        // Wire layout identical to saveSegments, an id followed by a typed chunk list; only the
        // transaction code tells the two calls apart.
        case TRANSACTION_updateSegments: {
          parcel.enforceInterface(DESCRIPTOR);

          int downloadId = parcel.readInt();
          List<DownloadChunk> list = parcel.createTypedArrayList(DownloadChunk.CREATOR);

          this.updateSegments(downloadId, list);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_registerNotificationListener: {
          parcel.enforceInterface(DESCRIPTOR);
          // The notification listener arrives as a strong binder and is wrapped so the
          // implementation can call back into the registering process.
          IDownloadAidlNotificationListener listener = IDownloadAidlNotificationListener.Stub.asInterface(parcel.readStrongBinder());
          this.registerNotificationListener(listener);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_setPriority: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          // Both ints pass straight through. The Proxy names them a and b, and they are read here
          // as downloadId, then priority.
          int priority = parcel.readInt();
          this.setPriority(downloadId, priority);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_getDownloadListener: {
          parcel.enforceInterface(DESCRIPTOR);
          int taskId = parcel.readInt();
          // The returned interface travels as its binder; a null result is written as a null
          // binder rather than being left out, so the reply layout stays fixed.
          IDownloadAidlDownloadListener listener = this.getDownloadListener(taskId);
          parcel1.writeNoException();
          parcel1.writeStrongBinder(listener != null ? (listener.asBinder()) : null);
          return true;
        }

        case TRANSACTION_getExecutorBinder: {
          parcel.enforceInterface(DESCRIPTOR);
          int taskId = parcel.readInt();
          // The result is sent as a binder reference, not a copy, so the caller receives an object
          // whose calls run in this process.
          IDownloadAidlChunk chunk = this.getExecutorBinder(taskId);
          parcel1.writeNoException();
          parcel1.writeStrongBinder(chunk != null ? (chunk.asBinder()) : null);
          return true;
        }

        case TRANSACTION_setDownloadListener: {
          parcel.enforceInterface(DESCRIPTOR);
          int taskId = parcel.readInt();
          IDownloadAidlDownloadListener listener = IDownloadAidlDownloadListener.Stub.asInterface(parcel.readStrongBinder());
          this.setDownloadListener(taskId, listener);
          parcel1.writeNoException();
          return true;
        }

        case TRANSACTION_getChunkBinder: {
          parcel.enforceInterface(DESCRIPTOR);
          int taskId = parcel.readInt();
          // Same reference-passing pattern as getExecutorBinder, for the DownloadAidlFileProvider
          // result.
          DownloadAidlFileProvider provider = this.getChunkBinder(taskId);
          parcel1.writeNoException();
          parcel1.writeStrongBinder(provider != null ? provider.asBinder() : null);
          return true;
        }

        case TRANSACTION_isAllTasksFinished: {
          parcel.enforceInterface(DESCRIPTOR);
          boolean allFinished = this.isAllTasksFinished();
          parcel1.writeNoException();
          parcel1.writeInt(allFinished ? 1 : 0);
          return true;
        }

        case TRANSACTION_setTotalBytes: {
          parcel.enforceInterface(DESCRIPTOR);
          int downloadId = parcel.readInt();
          long totalBytes = parcel.readLong();
          this.setTotalBytes(downloadId, totalBytes);
          parcel1.writeNoException();
          return true;
        }

        // Framework query for the interface name, such as the one IBinder.getInterfaceDescriptor
        // sends. It is answered without enforceInterface, because the asker does not yet know the
        // descriptor.
        case IBinder.INTERFACE_TRANSACTION: {
          parcel1.writeString(DESCRIPTOR);
          return true;
        }

      }
      // Codes not matched above go to Binder.onTransact, which handles the remaining framework
      // codes and returns false for unknown ones. A false return reaches the caller as transact
      // returning false.
      return super.onTransact(i, parcel, parcel1, i1);
    }

    /**<p/>Proxy that forwards calls to the remote binder.</p>
     */
    private static class Proxy implements DownloadAidlService
    {
      /**
       * Binder of the remote Stub. Every call goes through its transact, and asBinder hands it out
       * so the Proxy can itself be written into a Parcel.
       */
      private IBinder mRemote;
      /**
       * Public and static, so one value serves every Proxy instance. Stub.getDefaultImpl reads it
       * whenever a transact call reports that the code was not handled.
       */
      public static DownloadAidlService sDefaultImpl;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }


      @Override
      public IBinder asBinder() {
        // Returning the remote binder rather than this means that passing the Proxy to another
        // process still reaches the original service.
        return this.mRemote;
      }

      @Override
      public void pauseDownload(int id) throws RemoteException {
        // Writer
        Parcel data = Parcel.obtain();
        // Reader
        Parcel reply = Parcel.obtain();

        // Parcels come from a shared pool via obtain. Both are therefore recycled in finally on
        // every path, including the early return to the default implementation and a
        // RemoteException from transact.
        try {
          // The token must go first, because the Stub's enforceInterface reads it before any
          // argument.
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          // Flags of 0 make this a blocking two-way call; the thread waits until the Stub has
          // filled in the reply.
          boolean status = mRemote.transact(Stub.TRANSACTION_pauseDownload, data, reply, 0);
          // transact returns false when the remote onTransact did not handle the code; the call is
          // then handed to the default implementation, if one is set. With none set, execution
          // falls through to readException on the reply as usual.
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().pauseDownload(id);
            return;
          }
          // readException consumes the status header written by writeNoException. If the remote
          // side wrote an exception instead, it is rethrown here as a local exception.
          reply.readException();

        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerMonitor(IDownloadMonitor monitor) throws RemoteException {
        // Writer
        Parcel data = Parcel.obtain();
        // Reader
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);

          // A null monitor is sent as a null binder rather than skipped, so the Stub still finds
          // one binder field to read.
          data.writeStrongBinder((monitor != null ? monitor.asBinder() : null));

          boolean status = mRemote.transact(Stub.TRANSACTION_registerMonitor, data, reply, 0);

          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().registerMonitor(monitor);
            return;
          }
          reply.readException();

        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setNotificationVisible(int id, boolean visible) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          // The boolean is encoded as 1 or 0, matching the Stub's != 0 test on the other end.
          data.writeInt(visible ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_setNotificationVisible, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setNotificationVisible(id, visible);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isDownloading(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_isDownloading, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            // In the fallback path the default implementation's answer is returned directly; the
            // reply Parcel is never read, only recycled.
            return getDefaultImpl().isDownloading(id);
          }
          reply.readException();
          // After the status header, the reply holds only the boolean int.
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void deleteTask(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_deleteTask, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().deleteTask(id);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void stopDownload(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_stopDownload, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().stopDownload(id);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void cancelAll() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean status = mRemote.transact(TRANSACTION_cancelAll, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().cancelAll();
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getCurrentBytes(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_getCurrentBytes, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getCurrentBytes(id);
          }
          reply.readException();
          // Read as a long to match the Stub's writeLong; reading an int would truncate byte
          // counts above 2147483647.
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getProgress(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_getProgress, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getProgress(id);
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean hasTask(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_hasTask, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().hasTask(id);
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public DownloadInfo getDownloadInfo(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_getDownloadInfo, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadInfo(id);
          }
          reply.readException();
          // result stays null when the Stub wrote 0, which happens when the implementation
          // returned null. The caller gets null rather than an exception.
          DownloadInfo result = null;
          if (reply.readInt() != 0) {// non-empty object
            // CREATOR reads the object's fields directly from the reply. This must finish before
            // finally recycles the Parcel, and it does, because the object is fully built before
            // return.
            result = DownloadInfo.CREATOR.createFromParcel(reply);
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<DownloadInfo> getDownloadInfosByName(String downloadInfoName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(downloadInfoName);
          boolean status = mRemote.transact(TRANSACTION_getDownloadInfosByName, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadInfosByName(downloadInfoName);
          }
          reply.readException();
          // A -1 count, written when the implementation returned null, comes back as null here, so
          // callers must handle both null and an empty list.
          return reply.createTypedArrayList(DownloadInfo.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<DownloadChunk> getChunks(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_getChunks, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getChunks(id);
          }
          reply.readException();
          return reply.createTypedArrayList(DownloadChunk.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int queryDownloadStatus(String url, String downloadPath) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Written in the order url then downloadPath, which is the same order the Stub reads
          // them.
          data.writeString(url);
          data.writeString(downloadPath);
          boolean status = mRemote.transact(TRANSACTION_queryDownloadStatus, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().queryDownloadStatus(url, downloadPath);
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public DownloadInfo getDownloadInfoByUrlAndPath(String url, String downloadPath) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // result is declared outside the try and set in both branches; the value returned matches
        // what getDownloadInfo produces for the same encoding.
        DownloadInfo result = null;
        try {
          data.writeInterfaceToken(DESCRIPTOR);

          data.writeString(url);
          data.writeString(downloadPath);

          boolean status = mRemote.transact(TRANSACTION_getDownloadInfoByUrlAndPath, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadInfoByUrlAndPath(url, downloadPath);
          }
          reply.readException();
          // Presence flag from the Stub: non-zero means a DownloadInfo follows, and zero means the
          // implementation returned null.
          if (reply.readInt() != 0) {
            result = DownloadInfo.CREATOR.createFromParcel(reply);
          } else {
            result = null;
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<DownloadInfo> getFinishedDownloadInfos(String downloadInfoName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(downloadInfoName);
          boolean status = mRemote.transact(TRANSACTION_getFinishedDownloadInfos, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getFinishedDownloadInfos(downloadInfoName);

          }
          reply.readException();
          return reply.createTypedArrayList(DownloadInfo.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The parameter is named downloadInfoName even for the URL query; the Stub reads it as url,
       * and only its position on the wire matters.
       */
      @Override
      public List<DownloadInfo> getDownloadInfosByUrl(String downloadInfoName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(downloadInfoName);
          boolean status = mRemote.transact(TRANSACTION_getDownloadInfosByUrl, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadInfosByUrl(downloadInfoName);
          }
          reply.readException();
          return reply.createTypedArrayList(DownloadInfo.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<DownloadInfo> getDownloadedInfos(String downloadInfoName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(downloadInfoName);
          boolean status = mRemote.transact(TRANSACTION_getDownloadedInfos, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadedInfos(downloadInfoName);
          }
          reply.readException();
          return reply.createTypedArrayList(DownloadInfo.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<DownloadInfo> getAllDownloadInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean status = mRemote.transact(TRANSACTION_getAllDownloadInfo, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getAllDownloadInfo();
          }
          reply.readException();
          return reply.createTypedArrayList(DownloadInfo.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void cancelByIds(List<String> ids) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // writeStringList writes a count and then each string. A null ids list is written as -1,
          // and the Stub rebuilds it as null.
          data.writeStringList(ids);
          boolean status = mRemote.transact(TRANSACTION_cancelByIds, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().cancelByIds(ids);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void pauseByIds(List<String> ids) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStringList(ids);
          boolean status = mRemote.transact(TRANSACTION_pauseByIds, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().pauseByIds(ids);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setSupportResume(int id, boolean supportResume) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(supportResume ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_setSupportResume, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setSupportResume(id, supportResume);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setWifiOnly(int id, boolean wifiOnly) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(wifiOnly ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_setWifiOnly, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setWifiOnly(id, wifiOnly);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void resumeDownload(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(Stub.TRANSACTION_resumeDownload, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().resumeDownload(id);
            return;
          }
          reply.readException();

        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerListener(int id, int a, IDownloadAidlListener listener, int b, boolean isListenerBinded) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(a);
          // Fields go out in the order id, a, listener binder, b, flag; the Stub reads them back
          // as downloadId, listenerType, listener, behavior and isBind.
          data.writeStrongBinder((listener != null ? listener.asBinder() : null));
          data.writeInt(b);
          data.writeInt(isListenerBinded ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_registerListener, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().registerListener(id, a, listener, b, isListenerBinded);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregisterListener(int id, int a, IDownloadAidlListener listener, int b, boolean isListenerBinded) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(a);
          data.writeStrongBinder((listener != null ? listener.asBinder() : null));
          data.writeInt(b);
          data.writeInt(isListenerBinded ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_unregisterListener, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().unregisterListener(id, a, listener, b, isListenerBinded);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerListenerWithFlags(int id, int a, IDownloadAidlListener listener, int b, boolean isListenerBinded, boolean isAutoRemove) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(a);
          data.writeStrongBinder((listener != null ? listener.asBinder() : null));
          data.writeInt(b);
          data.writeInt(isListenerBinded ? 1 : 0);
          // The extra boolean goes last, after isListenerBinded, which is exactly where the Stub
          // reads its isRead flag.
          data.writeInt(isAutoRemove ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_registerListenerWithFlags, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().registerListenerWithFlags(id, a, listener, b, isListenerBinded, isAutoRemove);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean updateTaskInfo(DownloadInfo info) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // A presence flag comes first so a null info can be sent; in that case the Stub passes
          // null to its implementation.
          if ((info != null)) {
            data.writeInt(1);
            // Flag 0 marks this as an argument rather than a return value, unlike the Stub's
            // replies, which use flag 1.
            info.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          boolean status = mRemote.transact(TRANSACTION_updateTaskInfo, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().updateTaskInfo(info);
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * One-way call, so only a data Parcel is obtained; there is no reply to read.
       */
      @Override
      public void showNotification(int id, Notification a) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          if ((a != null)) {
            data.writeInt(1);
            a.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }

          // FLAG_ONEWAY makes transact return once the request is queued. The caller does not wait
          // for the service and sees no exception thrown there, and null is passed as the reply
          // because none comes back.
          boolean status = mRemote.transact(TRANSACTION_showNotification, data, null, IBinder.FLAG_ONEWAY);

          // A default implementation still takes the call when transact returns false, exactly as
          // with two-way calls.
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().showNotification(id, a);
            return;
          }

        } finally {
          data.recycle();
        }
      }

      @Override
      public void setForeground(boolean runInForeground) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(runInForeground ? 1 : 0);
          // Same one-way pattern as showNotification: no reply Parcel and no readException, so
          // failures in the service are not reported here.
          boolean status = mRemote.transact(TRANSACTION_setForeground, data, null, IBinder.FLAG_ONEWAY);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setForeground(runInForeground);
            return;
          }

        } finally {
          data.recycle();
        }
      }

      /**
       * No arguments after the token; the reply carries the status header followed by one boolean
       * int.
       */
      @Override
      public boolean isServiceIdle() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean status = mRemote.transact(TRANSACTION_isServiceIdle, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isServiceIdle();

          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<DownloadInfo> getDownloadInfosByTag(String a) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(a);
          boolean status = mRemote.transact(TRANSACTION_getDownloadInfosByTag, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadInfosByTag(a);
          }
          reply.readException();
          return reply.createTypedArrayList(DownloadInfo.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isTaskExist(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_isTaskExist, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isTaskExist(id);
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void clearTaskCache(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_clearTaskCache, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().clearTaskCache(id);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isAnyTaskRunning() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean status = mRemote.transact(TRANSACTION_isAnyTaskRunning, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isAnyTaskRunning();
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isCompleted(int a) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(a);
          boolean status = mRemote.transact(TRANSACTION_isCompleted, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isCompleted(a);
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setPauseReserved(int id, boolean preserved) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(preserved ? 1 : 0);
          boolean status = mRemote.transact(TRANSACTION_setPauseReserved, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setPauseReserved(id, preserved);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getTaskStatus(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_getTaskStatus, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getTaskStatus(id);
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isTaskValid(DownloadInfo info) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((info != null)) {
            data.writeInt(1);
            info.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          boolean status = mRemote.transact(TRANSACTION_isTaskValid, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isTaskValid(info);
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void saveSegment(DownloadChunk chunk) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((chunk != null)) {
            data.writeInt(1);
            chunk.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          boolean status = mRemote.transact(TRANSACTION_saveSegment, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().saveSegment(chunk);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isPendingTask(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_isPendingTask, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isPendingTask(id);
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void restartTask(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_restartTask, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().restartTask(id);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void updateDownloadBytes(int id, int a, long downloadedBytes) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(a);
          // Written with writeLong so the Stub's readLong consumes exactly these eight bytes.
          data.writeLong(downloadedBytes);
          boolean status = mRemote.transact(TRANSACTION_updateDownloadBytes, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().updateDownloadBytes(id, a, downloadedBytes);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void updateSegmentBytes(int id, int a, int b, long downloadedBytes) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(a);
          data.writeInt(b);
          // Four fields follow the token, id, a, b and the long count, which is the order the Stub
          // reads them.
          data.writeLong(downloadedBytes);
          boolean status = mRemote.transact(TRANSACTION_updateSegmentBytes, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().updateSegmentBytes(id, a, b, downloadedBytes);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void updateSegmentProgress(int id, int a, int b, int downloadedBytes) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeInt(a);
          data.writeInt(b);
          // Sent as a 32-bit int, so only values in int range fit, unlike the long count in
          // updateSegmentBytes.
          data.writeInt(downloadedBytes);
          boolean status = mRemote.transact(TRANSACTION_updateSegmentProgress, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().updateSegmentProgress(id, a, b, downloadedBytes);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void pauseAll() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean status = mRemote.transact(TRANSACTION_pauseAll, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().pauseAll();
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void saveSegments(int a, List<DownloadChunk> value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(a);
          // writeTypedList writes the count and each chunk behind a presence flag; the Stub's
          // createTypedArrayList expects exactly this layout.
          data.writeTypedList(value);
          boolean status = mRemote.transact(TRANSACTION_saveSegments, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().saveSegments(a, value);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void updateSegments(int a, List<DownloadChunk> chunks) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(a);
          data.writeTypedList(chunks);
          boolean status = mRemote.transact(TRANSACTION_updateSegments, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().updateSegments(a, chunks);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerNotificationListener(IDownloadAidlNotificationListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongBinder((listener != null ? listener.asBinder() : null));
          boolean status = mRemote.transact(TRANSACTION_registerNotificationListener, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().registerNotificationListener(listener);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setPriority(int a, int b) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(a);
          data.writeInt(b);
          boolean status = mRemote.transact(TRANSACTION_setPriority, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setPriority(a, b);
            return;
          }
          reply.readException();

        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IDownloadAidlDownloadListener getDownloadListener(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(Stub.TRANSACTION_getDownloadListener, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getDownloadListener(id);
          }
          reply.readException();
          // The reply's binder is turned back into a listener through that type's own
          // Stub.asInterface, after the success header has been checked.
          return IDownloadAidlDownloadListener.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IDownloadAidlChunk getExecutorBinder(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(Stub.TRANSACTION_getExecutorBinder, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getExecutorBinder(id);
          }
          reply.readException();
          // The binder read from the reply is wrapped through IDownloadAidlChunk.Stub.asInterface,
          // so calls on the result go back to the object the service returned.
          return IDownloadAidlChunk.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setDownloadListener(int id, IDownloadAidlDownloadListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          data.writeStrongBinder((listener != null ? listener.asBinder() : null));
          boolean status = mRemote.transact(TRANSACTION_setDownloadListener, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setDownloadListener(id, listener);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public DownloadAidlFileProvider getChunkBinder(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(id);
          boolean status = mRemote.transact(TRANSACTION_getChunkBinder, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().getChunkBinder(id);
          }
          reply.readException();
          // Same pattern for DownloadAidlFileProvider: the result is a live reference into the
          // service's process rather than a copied value.
          return DownloadAidlFileProvider.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isAllTasksFinished() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean status = mRemote.transact(TRANSACTION_isAllTasksFinished, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            return getDefaultImpl().isAllTasksFinished();
          }
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setTotalBytes(int a, long totalBytes) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(a);
          // The total is sent as a long, matching the Stub's readLong.
          data.writeLong(totalBytes);
          boolean status = mRemote.transact(TRANSACTION_setTotalBytes, data, reply, 0);
          if (!status && (getDefaultImpl() != null)) {
            getDefaultImpl().setTotalBytes(a, totalBytes);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }


    }
  }


  /**
   * Service operations. In the Proxy, each one is marshalled under the Stub constant that bears
   * its name.
   */
  void pauseDownload(int id) throws RemoteException;

  void registerMonitor(IDownloadMonitor monitor) throws RemoteException;

  void setNotificationVisible(int id, boolean visible) throws RemoteException;

  boolean isDownloading(int id) throws RemoteException;

  void deleteTask(int id) throws RemoteException;

  void stopDownload(int id) throws RemoteException;

  void cancelAll() throws RemoteException;

  long getCurrentBytes(int id) throws RemoteException;

  int getProgress(int id) throws RemoteException;

  boolean hasTask(int id) throws RemoteException;

  /**
   * May return null; on the wire, null is carried by a presence flag of 0 with no object
   * following.
   */
  DownloadInfo getDownloadInfo(int id) throws RemoteException;

  List<DownloadInfo> getDownloadInfosByName(String downloadInfoName) throws RemoteException;

  List<DownloadChunk> getChunks(int id) throws RemoteException;

  int queryDownloadStatus(String url, String downloadPath) throws RemoteException;

  DownloadInfo getDownloadInfoByUrlAndPath(String url, String SavePath) throws RemoteException;

  List<DownloadInfo> getFinishedDownloadInfos(String downloadInfoName) throws RemoteException;

  List<DownloadInfo> getDownloadInfosByUrl(String downloadInfoName) throws RemoteException;

  List<DownloadInfo> getDownloadedInfos(String downloadInfoName) throws RemoteException;

  List<DownloadInfo> getAllDownloadInfo() throws RemoteException;

  void cancelByIds(List<String> ids) throws RemoteException;

  void pauseByIds(List<String> ids) throws RemoteException;

  void setSupportResume(int id, boolean supportResume) throws RemoteException;

  void setWifiOnly(int id, boolean wifiOnly) throws RemoteException;

  void resumeDownload(int id) throws RemoteException;

  void registerListener(int id, int a, IDownloadAidlListener listener, int b, boolean isListenerBinded) throws RemoteException;

  void unregisterListener(int id, int a, IDownloadAidlListener listener, int b, boolean isListenerBinded) throws RemoteException;

  void registerListenerWithFlags(int id, int a, IDownloadAidlListener listener, int b, boolean isListenerBinded, boolean isAutoRemove) throws RemoteException;

  boolean updateTaskInfo(DownloadInfo info) throws RemoteException;

  /**
   * Sent one-way by the Proxy: it returns without waiting for the service, and exceptions raised
   * there are not seen by the caller.
   */
  void showNotification(int id, Notification a) throws RemoteException;

  /**
   * Also one-way. The parameter is named status here and runInForeground in the Stub and Proxy,
   * but it is the same single boolean.
   */
  void setForeground(boolean status) throws RemoteException;

  boolean isServiceIdle() throws RemoteException;

  List<DownloadInfo> getDownloadInfosByTag(String a) throws RemoteException;

  boolean isTaskExist(int id) throws RemoteException;

  void clearTaskCache(int id) throws RemoteException;

  boolean isAnyTaskRunning() throws RemoteException;

  boolean isCompleted(int a) throws RemoteException;

  void setPauseReserved(int id, boolean preserved) throws RemoteException;

  int getTaskStatus(int id) throws RemoteException;


  void saveSegment(DownloadChunk chunk) throws RemoteException;

  boolean isPendingTask(int id) throws RemoteException;

  void restartTask(int id) throws RemoteException;

  /**
   * The byte count is a long on the wire, so it is written with writeLong and read with readLong.
   */
  void updateDownloadBytes(int id, int a, long downloadedBytes) throws RemoteException;

  void updateSegmentBytes(int id, int a, int b, long downloadedBytes) throws RemoteException;

  /**
   * Unlike updateSegmentBytes, the last value is an int on the wire and is limited to int range.
   */
  void updateSegmentProgress(int id, int a, int b, int downloadedBytes) throws RemoteException;

  void pauseAll() throws RemoteException;

  void saveSegments(int a, List<DownloadChunk> value) throws RemoteException;

  void updateSegments(int a, List<DownloadChunk> chunks) throws RemoteException;

  void registerNotificationListener(IDownloadAidlNotificationListener listener) throws RemoteException;

  void setPriority(int a, int b) throws RemoteException;

  IDownloadAidlDownloadListener getDownloadListener(int id) throws RemoteException;

  IDownloadAidlChunk getExecutorBinder(int id) throws RemoteException;

  void setDownloadListener(int id, IDownloadAidlDownloadListener listener) throws RemoteException;

  DownloadAidlFileProvider getChunkBinder(int id) throws RemoteException;

  boolean isAllTasksFinished() throws RemoteException;

  void setTotalBytes(int a, long totalBytes) throws RemoteException;

  /**
   * Declared last, but its wire code is offset 38, fixed by TRANSACTION_isTaskValid in Stub; a
   * null info is sent with a presence flag of 0.
   */
  boolean isTaskValid(DownloadInfo info) throws RemoteException;
}
