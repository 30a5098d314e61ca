/*
 * Client-side binder proxy for the "com.google.android.gms.dynamite.IDynamiteLoader" interface,
 * with one method per remote call. Each method gets a request parcel from obtainRequest and writes
 * a wrapper, a module name and further arguments into it. It then sends the parcel with
 * transactForReply under a fixed transaction code (2, 8, 4 or 7). The reply parcel is passed to
 * d2_2.h, and that result is returned. The write order must match the order the remote side reads
 * in, so arguments cannot be reordered.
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

public final class DynamiteLoaderProxy  extends BinderProxyBase {
	public DynamiteLoaderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 1);
	}	
	public final RemoteWrapper createModule(LocalWrapper objectWrapper, String name, int version) throws RemoteException {
		Parcel pw = obtainRequest();
		ParcelHelper.writeInterface(pw, objectWrapper);
		pw.writeString(name);
		pw.writeInt(version);
		Parcel pr = transactForReply(pw, 2);
		RemoteWrapper r = d2_2.h(pr);
		return r;
	}
	public final RemoteWrapper createModuleWithFallback(LocalWrapper objectWrapper, String name, int version, LocalWrapper extraWrapper) throws RemoteException {
		Parcel pw = obtainRequest();
		ParcelHelper.writeInterface(pw, objectWrapper);
		pw.writeString(name);
		pw.writeInt(version);
		// The second wrapper goes after the version, so this payload differs from createModule's
		// only by this trailing interface and by transaction code 8.
		ParcelHelper.writeInterface(pw, extraWrapper);
		Parcel pr = transactForReply(pw, 8);
		RemoteWrapper r = d2_2.h(pr);
		return r;
	}
	public final RemoteWrapper createModuleFromCache(LocalWrapper objectWrapper, String name, int version) throws RemoteException {
		Parcel pw = obtainRequest();
		ParcelHelper.writeInterface(pw, objectWrapper);
		pw.writeString(name);
		pw.writeInt(version);
		Parcel pr = transactForReply(pw, 4);
		RemoteWrapper r = d2_2.h(pr);
		return r;
	}
	public final RemoteWrapper createModuleWithTimeout(LocalWrapper objectWrapper, String name, boolean forceCache, long timeout) throws RemoteException {
		Parcel pw = obtainRequest();
		ParcelHelper.writeInterface(pw, objectWrapper);
		pw.writeString(name);
		// The flag travels as an int, so true is written as 1 and false as 0. The long timeout
		// follows it.
		pw.writeInt(forceCache?1:0);
		pw.writeLong(timeout);
		Parcel pr = transactForReply(pw, 7);
		RemoteWrapper r = d2_2.h(pr);
		return r;
	}
}
