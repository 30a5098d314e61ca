/*
 * Callback invoked with an ApiClient and its service interface once connected.
 */
package app.host;

import client.ApiClient;

public interface ServiceCallback {
   void onServiceConnected(ApiClient client, Object iInterface);
}
