// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks
package clients;

import common.ConnectionStatus;

public interface ConnectionReportCallbacks {
    void onConnectionResult(ConnectionStatus status);
}
