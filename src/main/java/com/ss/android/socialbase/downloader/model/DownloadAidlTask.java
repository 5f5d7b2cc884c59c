package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import unnamed.CallbackAidl;
import unnamed.ChunkCntAidlCalculator;
import unnamed.DiskSpaceHandler;
import unnamed.DownloadAidlDepend;
import unnamed.DownloadAidlFileProvider;
import unnamed.DownloadAidlInterceptor;
import unnamed.DownloadCompleteHandler;
import unnamed.ForbiddenHandler;
import unnamed.IDownloadAidlListener;
import unnamed.IDownloadAidlMonitorDepend;
import unnamed.InfoFilterAidl;
import unnamed.SpeedProviderAidl;

/**
 * Binder form of a DownloadTaskHolder: its info, listeners and helpers, each in binder form, made by IpcAdapters.
 */
public interface DownloadAidlTask extends IInterface {
    DownloadInfo getDownloadInfo() throws RemoteException;
    ChunkCntAidlCalculator getChunkCntCalculator() throws RemoteException;
    IDownloadAidlListener getSingleListener(int type) throws RemoteException;
    int getListenerCount(int type) throws RemoteException;
    /**
     * Pairs with getListenerCount(type): index runs from 0 to that count minus 1 for the same
     * type.
     */
    IDownloadAidlListener getListener(int type, int index) throws RemoteException;
    CallbackAidl getCallback() throws RemoteException;
    InfoFilterAidl getInfoFilter() throws RemoteException;
    DownloadAidlInterceptor getInterceptor() throws RemoteException;
    DownloadAidlDepend getDepend() throws RemoteException;
    IDownloadAidlMonitorDepend getMonitorDepend() throws RemoteException;
    ForbiddenHandler getForbiddenHandler() throws RemoteException;
    SpeedProviderAidl getSpeedProvider() throws RemoteException;
    DiskSpaceHandler getDiskSpaceHandler() throws RemoteException;
    DownloadAidlFileProvider getFileProvider() throws RemoteException;
    int getCompleteHandlerCount() throws RemoteException;
    /**
     * Pairs with getCompleteHandlerCount(): index runs from 0 to that count minus 1.
     */
    DownloadCompleteHandler getCompleteHandler(int index) throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlTask {
        public Stub() {
            // The descriptor registers this object for queryLocalInterface, so a caller in the
            // same process gets it directly instead of a proxy. The string must match on both
            // ends.
            attachInterface(this, "com.ss.android.socialbase.downloader.model.DownloadAidlTask");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
