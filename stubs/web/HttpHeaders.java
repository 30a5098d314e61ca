// Stand-in for com.sun.net.httpserver.Headers (the app calls it web.HttpHeaders, wa.a_2, http.HeaderMap);
// hands on to the JDK's own Headers of the exchange.
package web;

import com.sun.net.httpserver.Headers;

public class HttpHeaders {
    public final Headers headers;

    public HttpHeaders(Headers headers) {
        this.headers = headers;
    }

    public void add(String key, String value) {
        headers.add(key, value);
    }

    /** add under its short name */
    public void a(String key, String value) {
        headers.add(key, value);
    }

    public String getFirst(String key) {
        return headers.getFirst(key);
    }

    /** getFirst under another name */
    public String getHeader(String key) {
        return headers.getFirst(key);
    }
}
