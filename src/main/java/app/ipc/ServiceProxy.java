/*
 * Client-side Binder proxy for the download service. Each transacting method obtains a data
 * parcel, writes the interface token and its arguments, calls transact on remote with a fixed
 * code, and recycles its parcels in finally. Two-way calls also obtain a reply parcel and call
 * readException before decoding any result. registerCallback and setForeground use FLAG_ONEWAY
 * with no reply, so they return without waiting. Codes and argument order must mirror
 * ServiceStub.onTransact.
 */
package app.ipc;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.header.ParcelableHeaders;

public final class ServiceProxy implements FileDownloadService {

    /**
     * Service binder; it must be assigned before any transacting method runs, because each of them
     * dereferences it.
     */
    public IBinder remote;
    @Override
    public void registerCallback(FileDownloadCallback FileDownloadCallback) throws android.os.RemoteException {
        final Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            // A null callback is sent as a null binder. Otherwise its asBinder() goes over the
            // wire, and the stub turns it back into a local object or a CallbackProxy.
            _data.writeStrongBinder((((FileDownloadCallback != null)) ? ((FileDownloadCallback.asBinder())) : (null)));
            // One-way with a null reply parcel, so an exception thrown inside the service is not
            // reported back to this caller.
            remote.transact(1, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

    @Override
    public boolean hasTask(String url, String path) {
        return false;
    }

    @Override
    public void unregisterCallback(FileDownloadCallback FileDownloadCallback) {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public void startDownload(String url, String path, boolean isDirectory, int callbackProgressMinIntervalMillis, int minProgressStep, int maxRetryTimes, boolean isForceReDownload, ParcelableHeaders parcelableHeaders, boolean isWifiRequired) throws android.os.RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            _data.writeString(url);
            _data.writeString(path);
            // Booleans travel as ints, 1 for true and 0 for false; the stub decodes any nonzero
            // int as true.
            _data.writeInt(((isDirectory) ? (1) : (0)));
            _data.writeInt(callbackProgressMinIntervalMillis);
            _data.writeInt(minProgressStep);
            _data.writeInt(maxRetryTimes);
            _data.writeInt(((isForceReDownload) ? (1) : (0)));
            // Presence flag: 1 followed by the header map, or 0 alone, so the reader knows whether
            // header data follows.
            if ((parcelableHeaders !=null)) {
                _data.writeInt(1);
                _data.writeMap(parcelableHeaders.headerMap);
            }
            else {
                _data.writeInt(0);
            }
            _data.writeInt(((isWifiRequired) ? (1) : (0)));
            // Code 4 selects the startDownload case in ServiceStub. Flags of 0 make this a
            // blocking call that waits for the reply.
            remote.transact(4, _data, _reply, 0);
            // Rethrows any exception the service recorded in the reply. It must run before any
            // result is read, because the stub writes that marker first.
            _reply.readException();
        }
        finally {
            // Both parcels are recycled on the success path and the exception path alike.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isTaskAlive(int id) throws android.os.RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        final boolean _result;
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            _data.writeInt(id);
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int decodes as true: 1 gives true, 0 gives false.
            _result = ((0 != _reply.readInt()));
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void pauseAll() throws android.os.RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            // Code 6 carries only the interface token, since pauseAll takes no arguments.
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isDownloading(int id) {
        return false;
    }

    @Override
    public long getTotalBytesOf(int id) {
        return 0;
    }

    @Override
    public long getSpeed(int id) {
        return 0;
    }

    @Override
    public void startForeground(Notification notification, int id) {

    }

    @Override
    public void stopForeground() {

    }

    @Override
    public boolean isForeground() {
        return false;
    }

    @Override
    public byte getByteStatus(int id) throws android.os.RemoteException {
        final android.os.Parcel _data = android.os.Parcel.obtain();
        final android.os.Parcel _reply = android.os.Parcel.obtain();
        final byte _result;
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            _data.writeInt(id);
            remote.transact(10, _data, _reply, 0);
            _reply.readException();
            // Reads a single byte, matching the stub's writeByte for code 10.
            _result = _reply.readByte();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean checkTask(int id) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        final boolean _result;
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            _data.writeInt(id);
            // Code 14 maps to checkTask in ServiceStub, and the boolean comes back as a 1/0 int.
            remote.transact(14, _data, _reply, 0);
            _reply.readException();
            _result = ((0 != _reply.readInt()));
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void setForeground(boolean foregroundMode) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            _data.writeInt(((foregroundMode) ? (1) : (0)));
            // Code 13 is one-way. The stub's case 13 writes nothing to the reply, which fits the
            // null reply parcel here.
            remote.transact(13, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

}
