// Stand-in for com.sun.net.httpserver.HttpHandler (the app calls it wa.ResponseCallback).
package wa;

import util.HttpRequest;

public interface ResponseCallback {
    void onRequest(HttpRequest request);
}
