// Stand-in for the ads SDK's remote service proxy (a BaseProxy over the service binder)
package remote;

import android.os.IBinder;

import binder.BaseProxy;

public class RemoteService extends BaseProxy {
    public RemoteService(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }
}
