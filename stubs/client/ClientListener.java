// Stand-in for gms BaseGmsClient.BaseConnectionCallbacks (the app calls it client.ClientListener).
package client;

public interface ClientListener {
}
