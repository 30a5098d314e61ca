/*
 * Receives Binder transactions for a RemoteCallback and turns them into onResult calls on the
 * wrapped CallbackParcelable. The constructor attaches the stub under the interface descriptor, so
 * queryLocalInterface in the same process returns the stub itself instead of a proxy.
 */
package remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackStub extends Binder implements RemoteCallback
{
	public static final int DESCRIPTOR_INDEX = 0;
	public final CallbackParcelable callback;

	public CallbackStub(CallbackParcelable callback)
	{
		this.callback = callback;
		this.attachInterface(this, RemoteCallback.DESCRIPTOR);
	}

	@Override
	public final IBinder asBinder()
	{
		return this;
	}

	public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		String descriptor = RemoteCallback.DESCRIPTOR;

		if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
		{
			data.enforceInterface(descriptor);
		};

		if (code == INTERFACE_TRANSACTION)
		{
			reply.writeString(descriptor);
			return true;
		}
		else if (code == IBinder.FIRST_CALL_TRANSACTION)
		{
			// result code followed by an optional bundle
			int d1 = data.readInt();
			// The int before the bundle is a presence flag: zero gives null, and any other value
			// means a Bundle follows in the parcel.
			Bundle d2 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			this.callback.onResult(d1, d2);
			return true;
		};

		return super.onTransact(code, data, reply, flags);
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		return dispatchTransact(code, data, reply, flags);
	}
}
