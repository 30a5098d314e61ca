/*
 * Carries a result callback across a Binder boundary as a Parcelable. Reading from a parcel wraps
 * the received binder in the local RemoteCallback, or in a proxy when the binder lives in another
 * process. Writing lazily creates a CallbackStub around this object, so the receiver can call back
 * into onResult.
 */
package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackParcelable implements Parcelable
{
	public RemoteCallback service;
	public static final Parcelable.Creator<CallbackParcelable> CREATOR = new android.support.v4.media.a_2(4);

	public CallbackParcelable(Parcel data)
	{
		IBinder binder = data.readStrongBinder();
		int stubIndex = CallbackStub.DESCRIPTOR_INDEX;
		RemoteCallback remote;
		// A null binder leaves service null; a later writeToParcel on that instance then replaces
		// it with a stub that wraps this object.
		if (binder == null)
		{
			remote = null;
		}
		else
		{
			// use the local implementation when present, otherwise a proxy for the binder
			IInterface local = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR);
			remote = local != null && local instanceof RemoteCallback ? (RemoteCallback) local : new RemoteCallbackProxy(binder);
		}
		this.service = remote;
	}

	@Override
	public final synchronized void writeToParcel(Parcel parcel, int i)
	{
		if (this.service == null)
		{
			this.service = new CallbackStub(this);
		};

		parcel.writeStrongBinder(this.service.asBinder());
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	public void onResult(int i, Bundle data)
	{
	}
}
