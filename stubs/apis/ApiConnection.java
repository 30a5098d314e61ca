// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager.zaa (one API's connection)
package apis;

import common.ConnectionStatus;

public class ApiConnection {
    public ConnectionStatus lastFailure;

    public void onConnectionFailed(ConnectionStatus status) {
        lastFailure = status;
    }
}
