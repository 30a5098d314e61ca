// Stand-in for android.support.v4.os.IResultReceiver.Stub.Proxy (the app calls it
// remote.RemoteCallbackProxy): sends send(resultCode, data) to a ResultReceiver in another process.
package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteCallbackProxy implements RemoteCallback {
    public final IBinder remote;

    public RemoteCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void send(int resultCode, Bundle data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            parcel.writeInt(resultCode);
            if (data != null) {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
