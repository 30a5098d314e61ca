package app.host;

import app.gms.ConnectionCallbacks;
import client.ClientListener;

/**
 * ClientListener that holds one ConnectionCallbacks, fixed at construction.
 */
public final class ProviderHolder implements ClientListener {
   public final ConnectionCallbacks provider;

   public ProviderHolder(ConnectionCallbacks provider) {
      this.provider = provider;
   }
}
