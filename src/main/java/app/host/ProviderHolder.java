package app.host;

import client.ClientListener;

/**
 * ClientListener that holds one ConnectionProvider, fixed at construction.
 */
public final class ProviderHolder implements ClientListener {
   public final ConnectionProvider provider;

   public ProviderHolder(ConnectionProvider provider) {
      this.provider = provider;
   }
}
