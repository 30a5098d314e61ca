package http;

/**
 * The outcome of one HttpTask request: the callback action it answers, the reply body or an
 * error text, and the page's own request id.
 */
public final class HttpResult {
    public final String callback;
    public String error;
    public String body;
    public String requestId;

    public HttpResult(String callback) {
        this.callback = callback;
    }
}
