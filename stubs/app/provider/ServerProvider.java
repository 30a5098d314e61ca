// Stand-in for com.sun.net.httpserver.spi.HttpServerProvider (the app calls it app.provider.ServerProvider);
// holds the JDK's own provider.
package app.provider;

import com.sun.net.httpserver.spi.HttpServerProvider;

public class ServerProvider {
    public static final Object lock = new Object();
    public static ServerProvider instance;

    public final HttpServerProvider provider;

    public ServerProvider(HttpServerProvider provider) {
        this.provider = provider;
    }
}
