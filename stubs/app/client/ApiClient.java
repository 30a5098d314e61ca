// Stand-in for a GMS API client's connection state (the app calls it app.client.ApiClient).
package app.client;

public class ApiClient {
    public boolean connected;
    public int suspendedCause = -1;

    public void onConnectedInternal() {
        connected = true;
    }

    public void onConnectionSuspended(int cause) {
        connected = false;
        suspendedCause = cause;
    }
}
