// Stand-in for com.google.android.gms.common.internal.BaseGmsClient (the connected service's binder
// proxy; there is no Play services process here, so a client never connects)
package client;

import android.os.IInterface;

public abstract class BaseApiClient implements ApiClient {
    protected IInterface service;

    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }
}
