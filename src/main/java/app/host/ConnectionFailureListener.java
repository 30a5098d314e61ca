package app.host;

import availability.ConnectionStatus;

/**
 * Receives the status describing why a connection attempt failed.
 */
public interface ConnectionFailureListener {
   void onConnectionFailure(ConnectionStatus status);
}
