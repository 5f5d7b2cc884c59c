package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the download monitor handed to the download service.
 */
public interface IDownloadMonitor extends IInterface {

    abstract class Stub extends Binder implements IDownloadMonitor {

        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.model.IDownloadMonitor";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object within the same process, a Proxy for a remote binder, null for null.
         */
        public static IDownloadMonitor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadMonitor) {
                return (IDownloadMonitor) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDownloadMonitor {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
