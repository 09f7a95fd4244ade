/*
 * Server-side Binder base for the download service: subclasses implement the FileDownloadService
 * methods, and onTransact decodes each incoming code into a call on them. The constructor attaches
 * this object under the interface descriptor, so an in-process queryLocalInterface returns it
 * directly and skips parceling. For each code, the stub checks the interface token, reads
 * arguments in the order the proxy wrote them, and invokes the method. For two-way codes it then
 * writes a no-exception marker followed by any result. Unknown codes fall through to Binder's
 * default handling.
 */
package app.ipc;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.header.ParcelableHeaders;

public abstract class ServiceStub extends Binder implements FileDownloadService {

    /**
     * Evaluates to 0 (FLAG_ONEWAY minus itself), the flag value of an ordinary two-way
     * transaction.
     */
    public static final int NO_FLAGS = FLAG_ONEWAY - FLAG_ONEWAY;

    public ServiceStub() {
        // Attaching under this descriptor lets queryLocalInterface with the same string return
        // this instance to callers in the same process.
        this.attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCService");
    }

    @Override
    public final IBinder asBinder() {
        // The stub is itself the Binder, so it returns this rather than a separate remote
        // reference.
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        final String _descriptor = "com.liulishuo.filedownloader.i.IFileDownloadIPCService";
        switch (code) {
            // Standard descriptor query: it replies with the descriptor string and checks no
            // token.
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString(_descriptor);
                return true;
            }
            case 1: {
                // enforceInterface throws if the caller's token differs from the descriptor, so a
                // mismatched client fails before any argument is read.
                data.enforceInterface(_descriptor);
                FileDownloadCallback _arg0 = null;
                IBinder binder = data.readStrongBinder();
                // A null binder leaves _arg0 null, so registerCallback can receive null.
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    // A callback in the same process yields its local object, which is used as is.
                    // A binder from another process yields no local interface and is wrapped in a
                    // CallbackProxy, so dispatch goes out as code 1 on that binder.
                    if (localInterface != null && localInterface instanceof FileDownloadCallback) {
                        _arg0 = (FileDownloadCallback) localInterface;
                    } else {
                        CallbackProxy proxy = new CallbackProxy();
                        _arg0 = proxy;
                        proxy.remote = binder;
                    }
                }
                // No reply is written; the proxy sends code 1 one-way.
                this.registerCallback(_arg0);
                return true;
            }
            case 2: {
                data.enforceInterface(_descriptor);
                FileDownloadCallback _arg0 = null;
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (localInterface != null && localInterface instanceof FileDownloadCallback) {
                        _arg0 = (FileDownloadCallback) localInterface;
                    } else {
                        CallbackProxy proxy = new CallbackProxy();
                        _arg0 = proxy;
                        proxy.remote = binder;
                    }
                }
                // Decodes the callback exactly as case 1 does, then calls unregisterCallback and
                // writes no reply.
                this.unregisterCallback(_arg0);
                return true;
            }
            case 3: {
                data.enforceInterface(_descriptor);
                final String _arg0;
                _arg0 = data.readString();
                final String _arg1;
                _arg1 = data.readString();
                final boolean _result = this.hasTask(_arg0, _arg1);
                // The no-exception marker precedes the result, so the caller's readException
                // consumes it before reading the 1/0 int.
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 4: {
                data.enforceInterface(_descriptor);
                final String _arg0;
                _arg0 = data.readString();
                final String _arg1;
                _arg1 = data.readString();
                final boolean _arg2;
                // Reads follow the proxy's write order: url, path, directory flag, interval, step,
                // retries, force flag, header presence, headers, Wi-Fi flag. Reordering any read
                // shifts every field after it.
                _arg2 = (0 != data.readInt());
                final int _arg3;
                _arg3 = data.readInt();
                final int _arg4;
                _arg4 = data.readInt();
                final int _arg5;
                _arg5 = data.readInt();
                final boolean _arg6;
                _arg6 = (0 != data.readInt());
                final ParcelableHeaders _arg7;
                // A header flag of 0 yields null headers; a nonzero flag hands the parcel to
                // ParcelableHeaders.CREATOR to read them.
                if (0 != data.readInt()) {
                    _arg7 = ParcelableHeaders.CREATOR.createFromParcel(data);
                } else {
                    _arg7 = null;
                }
                final boolean _arg8;
                _arg8 = (0 != data.readInt());
                this.startDownload(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(_descriptor);
                final int _arg0;
                _arg0 = data.readInt();
                final boolean _result = this.isTaskAlive(_arg0);
                reply.writeNoException();
                // The boolean answer is written as a 1 or 0 int.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 6: {
                data.enforceInterface(_descriptor);
                this.pauseAll();
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface(_descriptor);
                final int _arg0;
                _arg0 = data.readInt();
                final boolean _result = this.isDownloading(_arg0);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 8: {
                data.enforceInterface(_descriptor);
                final int _arg0;
                _arg0 = data.readInt();
                final long _result = this.getTotalBytesOf(_arg0);
                reply.writeNoException();
                // Totals and speeds are written as 64-bit longs.
                reply.writeLong(_result);
                return true;
            }
            case 9: {
                data.enforceInterface(_descriptor);
                final int _arg0;
                _arg0 = data.readInt();
                final long _result = this.getSpeed(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 10: {
                data.enforceInterface(_descriptor);
                final int _arg0;
                _arg0 = data.readInt();
                final byte _result = this.getByteStatus(_arg0);
                reply.writeNoException();
                // The status goes out as a single byte, which the proxy reads with readByte.
                reply.writeByte(_result);
                return true;
            }
            case 11: {
                data.enforceInterface(_descriptor);
                // Code 11 reads no arguments, only the token.
                final boolean _result = this.isForeground();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 12: {
                data.enforceInterface(_descriptor);
                // Code 12 reads the id before the notification, so a sender must write the id
                // first, then a 1/0 presence flag, then the notification.
                final int _arg1;
                _arg1 = data.readInt();
                final Notification _arg0;
                if (0 != data.readInt()) {
                    _arg0 = Notification.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.startForeground(_arg0, _arg1);
                // Code 12 writes nothing to the reply, not even the no-exception marker.
                return true;
            }
            case 13: {
                data.enforceInterface(_descriptor);
                final boolean _arg0;
                _arg0 = (0 != data.readInt());
                this.setForeground(_arg0);
                // Code 13 writes nothing to the reply; this matches the proxy, which sends it
                // one-way with a null reply parcel.
                return true;
            }
            case 14: {
                data.enforceInterface(_descriptor);
                final int _arg0;
                _arg0 = data.readInt();
                final boolean _result = this.checkTask(_arg0);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 15: {
                data.enforceInterface(_descriptor);
                // Code 15 takes no arguments and replies with only the no-exception marker.
                this.stopForeground();
                reply.writeNoException();
                return true;
            }
        }
        // Other codes go to Binder's default onTransact, which handles the remaining system
        // transactions and returns false otherwise.
        return super.onTransact(code, data, reply, flags);
    }


}
