// Stand-in for the PrivilegedAction inside com.sun.net.httpserver.spi.HttpServerProvider.provider()
// (the app calls it app.privileged.ProviderLoader): loads the JDK's provider once.
package app.privileged;

import com.sun.net.httpserver.spi.HttpServerProvider;

import java.security.PrivilegedAction;

import app.provider.ServerProvider;

public class ProviderLoader implements PrivilegedAction<Object> {
    @Override
    public Object run() {
        ServerProvider p = new ServerProvider(HttpServerProvider.provider());
        ServerProvider.instance = p;
        return p;
    }
}
