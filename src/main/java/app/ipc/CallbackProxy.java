/*
 * Client-side proxy that delivers a ParcelableTask to a remote callback binder. dispatch writes
 * the callback interface token, a 1/0 presence flag and then the task, fires transact code 1
 * one-way, and recycles the parcel in finally. The remote field must be set before dispatch is
 * called; ServiceStub sets it when it wraps a binder from another process.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.task.ParcelableTask;

public final class CallbackProxy implements FileDownloadCallback {

    public IBinder remote;


    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void dispatch(ParcelableTask parcelableTask) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
            if ((parcelableTask!=null)) {
                _data.writeInt(1);
                parcelableTask.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            remote.transact(1, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }
}
