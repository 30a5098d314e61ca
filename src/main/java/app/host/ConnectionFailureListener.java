/*
 * Callback interface that reports a failed connection with its ConnectionStatus.
 */
package app.host;

import common.ConnectionStatus;

public interface ConnectionFailureListener {
   void onConnectionFailure(ConnectionStatus status);
}
