// Stand-in for com.sun.net.httpserver.HttpExchange (the app calls it util.HttpRequest,
// app.util2.HttpRequest, app.util2.aa_2, tools.HttpRequest, support.HttpRequest);
// hands on to the JDK's own HttpExchange.
package util;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

import web.HttpHeaders;

public class HttpRequest {
    public final HttpExchange exchange;

    public HttpRequest(HttpExchange exchange) {
        this.exchange = exchange;
    }

    public URI getRequestURI() {
        return exchange.getRequestURI();
    }

    public URI getUri() {
        return exchange.getRequestURI();
    }

    public String getMethod() {
        return exchange.getRequestMethod();
    }

    public InetSocketAddress getRemoteAddress() {
        return exchange.getRemoteAddress();
    }

    public HttpHeaders getRequestHeaders() {
        // Each call wraps the exchange's headers in a new HttpHeaders, so two calls give two
        // different objects that read and write the same Headers.
        return new HttpHeaders(exchange.getRequestHeaders());
    }

    /** request headers under another name */
    public HttpHeaders getHeaders() {
        return new HttpHeaders(exchange.getRequestHeaders());
    }

    public HttpHeaders getResponseHeaders() {
        return new HttpHeaders(exchange.getResponseHeaders());
    }

    /** getResponseHeaders under its short name */
    public HttpHeaders l() {
        return getResponseHeaders();
    }

    public InputStream getRequestBody() {
        return exchange.getRequestBody();
    }

    public InputStream getBody() {
        return exchange.getRequestBody();
    }

    public OutputStream getResponseBody() {
        return exchange.getResponseBody();
    }

    public OutputStream getOutputStream() {
        return exchange.getResponseBody();
    }

    /** getResponseBody under its short name */
    public OutputStream k() {
        return exchange.getResponseBody();
    }

    public void sendResponseHeaders(int code, long length) throws IOException {
        exchange.sendResponseHeaders(code, length);
    }

    /** sendResponseHeaders under other names */
    public void respond(int code, long length) throws IOException {
        exchange.sendResponseHeaders(code, length);
    }

    public void n(int code, long length) throws IOException {
        exchange.sendResponseHeaders(code, length);
    }

    public void close() {
        exchange.close();
    }

    /** close under its short name */
    public void a() {
        exchange.close();
    }
}
