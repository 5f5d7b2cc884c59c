/*
 * Binder interface for the Asus device identifier. DidStub.asInterface returns the same-process
 * implementation when there is one and otherwise wraps the binder in DidProxy. DidProxy sends each
 * call as a raw transaction tagged with the interface descriptor: code 1 for isSupported and code
 * 3 for getDid. Both methods catch RemoteException and return a default instead of propagating it.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Asus的设备标识符号
 */
public interface IDidService extends IInterface {
    boolean isSupported();

    String getDid();

    abstract class DidStub extends Binder implements IDidService {
        public static IDidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // A missing local interface, or one of another type, means the binder is treated as
            // remote and calls go through the proxy.
            return (iInterface == null || !(iInterface instanceof IDidService)) ? new DidProxy(iBinder) : (IDidService) iInterface;
        }

        public static class DidProxy implements IDidService {
            public IBinder remote;

            public DidProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean isSupported() {

                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();

                    // Any nonzero int means supported; for example, 1 or -1 gives true and 0 gives
                    // false.
                    int n = _reply.readInt();
                    if (n == 0) {
                        return false;
                    }
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Reached only after a caught RemoteException, so a failed call reports the device
                // as unsupported.
                return false;

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDid() {

                Parcel _data;
                Parcel _reply;
                // Stays null unless the reply string is read, so a failed transaction yields null.
                String string2 = null;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();

                    string2 = _reply.readString();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return string2;

            }
        }
    }
}
