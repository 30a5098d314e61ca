// Stand-in for com.sun.net.httpserver.HttpServer (the app calls it app.server.WebServer and s4.f_2);
// hands on to the JDK's own HttpServer.
package app.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import util.HttpRequest;
import wa.ResponseCallback;

public class WebServer {
    public final HttpServer server;

    /** binds at once, as HttpServer.create(address, 0) */
    public WebServer(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
    }

    /** createContext */
    public void addHandler(String path, ResponseCallback handler) {
        server.createContext(path, exchange -> handler.onRequest(new HttpRequest(exchange)));
    }

    public void start() {
        server.start();
    }

    /** stop(0) under its short name */
    public void z() {
        server.stop(0);
    }
}
