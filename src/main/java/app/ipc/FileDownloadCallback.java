/*
 * Callback contract with one dispatch method carrying a ParcelableTask; CallbackProxy implements
 * it over Binder.
 */
package app.ipc;

import app.task.ParcelableTask;

public interface FileDownloadCallback extends android.os.IInterface {


    public void dispatch(ParcelableTask parcelableTask) throws android.os.RemoteException;


}
