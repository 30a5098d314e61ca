/*
 * Client-side binder proxy for "com.google.android.gms.dynamite.IDynamiteLoaderV2". Both methods
 * write the same payload: a wrapper, name, version and second wrapper. They differ only in the
 * transaction code sent, 2 or 3. The reply parcel is passed to d2_2.h, and that result is
 * returned.
 */
package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import com.google.android.gms.internal.play_billing.d2_2;
import binder.ParcelHelper;
import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public final class DynamiteLoaderV2Proxy extends BinderProxyBase {
	public DynamiteLoaderV2Proxy(IBinder proxy) {
		super(proxy, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
	}
	public final RemoteWrapper createModuleV2(LocalWrapper objectWrapper, String name, int version, LocalWrapper extraWrapper) throws RemoteException {
		Parcel pw = obtainRequest();
		ParcelHelper.writeInterface(pw, objectWrapper);
		pw.writeString(name);
		pw.writeInt(version);
		// The write order must match the remote reader, so the second wrapper stays last.
		ParcelHelper.writeInterface(pw, extraWrapper);
		Parcel pr = transactForReply(pw, 2);
		RemoteWrapper r = d2_2.h(pr);
		return r;
	} 
	public final RemoteWrapper createModuleV2WithFallback(LocalWrapper objectWrapper, String name, int version, LocalWrapper extraWrapper) throws RemoteException {
		Parcel pw = obtainRequest();
		ParcelHelper.writeInterface(pw, objectWrapper);
		pw.writeString(name);
		pw.writeInt(version);
		ParcelHelper.writeInterface(pw, extraWrapper);
		// Code 3 is the only difference from createModuleV2.
		Parcel pr = transactForReply(pw, 3);
		RemoteWrapper r = d2_2.h(pr);
		return r;
	}
}
