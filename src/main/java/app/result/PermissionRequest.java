package app.result;

/**
 * The outcome of AppUtils.fetchWithRedirects: the URL finally fetched, a pending redirect, whether
 * the server answered with a partial (206) body, the part file written and the error text, if any.
 */
public final class PermissionRequest {
    public String url;
    public String redirectLocation;
    public boolean completed;
    public String partPath;
    public String error;

    public PermissionRequest(String url) {
        this.url = url;
    }
}
