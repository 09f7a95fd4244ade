/*
 * Declares the download service contract used by both ServiceProxy and ServiceStub. It covers
 * callback registration, starting and pausing downloads, per-id queries and foreground control.
 * ServiceStub maps incoming transaction codes to these methods, and ServiceProxy turns calls into
 * transactions. A new method therefore needs a matching code and matching argument order on both
 * sides.
 */
package app.ipc;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

import app.header.ParcelableHeaders;

public interface FileDownloadService extends IInterface {

    public void registerCallback(FileDownloadCallback callback) throws RemoteException;

    public void unregisterCallback(FileDownloadCallback callback);

    boolean hasTask(String url, String path);

    /**
     * Argument order here is the order the proxy writes into the parcel and the stub reads back,
     * so reordering parameters changes the wire format.
     */
    public void startDownload(String url, String path, boolean isDirectory, int callbackProgressMinIntervalMillis, int minProgressStep, int maxRetryTimes, boolean isForceReDownload, ParcelableHeaders parcelableHeaders, boolean isWifiRequired) throws android.os.RemoteException;

    boolean isTaskAlive(int id) throws RemoteException;

    public void pauseAll() throws RemoteException;

    boolean isDownloading(int id);

    long getTotalBytesOf(int id);

    long getSpeed(int id);

    void startForeground(Notification notification, int id);

    void stopForeground();

    boolean isForeground();

    byte getByteStatus(int id) throws RemoteException;

    boolean checkTask(int id) throws RemoteException;

    void setForeground(boolean foregroundMode) throws RemoteException;
}
