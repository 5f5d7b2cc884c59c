/*
 * Binder interface for the Lenovo ZUI device id service. ZuiStub.asInterface reuses a same-process
 * implementation or wraps the binder in ZuiProxy. ZuiProxy issues raw transactions tagged with the
 * interface descriptor: code 1 for getOaid and code 3 for isTrackLimited. Both methods catch
 * RemoteException and map it to a default result.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 联想 oaid 返回对象
 */
public interface IZuiDeviceIdService extends IInterface {
    String getOaid();

    boolean isTrackLimited();

    public abstract class ZuiStub extends Binder implements IZuiDeviceIdService {
        public static IZuiDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");

            // Falls back to the proxy whenever the local interface is missing or is of another
            // type.
            return (iInterface == null || !(iInterface instanceof IZuiDeviceIdService)) ? new ZuiProxy(iBinder) : (IZuiDeviceIdService) iInterface;
        }

        static class ZuiProxy implements IZuiDeviceIdService {
            public IBinder remote;

            public ZuiProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOaid() {
                Parcel _data;
                Parcel _reply;
                // Remains null when the transaction fails, so callers must handle a null oaid.
                String string2 = null;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, _data, _reply, 0);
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

            @Override
            public boolean isTrackLimited() {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");

                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();

                    // Any nonzero reply int counts as limited; for example, 0 gives false and 1
                    // gives true.
                    return _reply.readInt() != 0;
                } catch (RemoteException e) {
                    e.printStackTrace();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Reached only after a caught RemoteException, so a failed query reports tracking
                // as limited.
                return true;

            }

        }
    }
}
