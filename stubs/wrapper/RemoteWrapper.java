// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (the app calls it
// wrapper.RemoteWrapper and wrapper.WrappedObject): an object handed across a binder.
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /** IObjectWrapper.Stub.asInterface: the local wrapper itself, or a proxy for a remote one. */
    static RemoteWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteWrapper) {
            return (RemoteWrapper) local;
        }
        return () -> binder;
    }
}
