// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (the app calls it wrapper.LocalWrapper
// and wrapper.ObjectWrapperImpl): wraps a local object so it can be passed as an IObjectWrapper.
package wrapper;

import android.os.Binder;
import android.os.IBinder;

public final class LocalWrapper extends Binder implements RemoteWrapper {
    public final Object wrapped;

    public LocalWrapper(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    public static RemoteWrapper wrap(Object object) {
        return new LocalWrapper(object);
    }

    /** The wrapped object of a wrapper made in this process. */
    public static Object unwrap(RemoteWrapper wrapper) {
        if (wrapper instanceof LocalWrapper) {
            return ((LocalWrapper) wrapper).wrapped;
        }
        IBinder binder = wrapper.asBinder();
        if (binder instanceof LocalWrapper) {
            return ((LocalWrapper) binder).wrapped;
        }
        throw new IllegalArgumentException("The wrapper was not made in this process");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
