// Stand-in for gms GoogleApiClient.ConnectionCallbacks (the app calls it app.host.ConnectionProvider).
package app.host;

public interface ConnectionProvider {
}
