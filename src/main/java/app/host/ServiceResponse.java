package app.host;

import android.net.Uri;

/**
 * The answer to a {@code ?transfer=} request of the Wi-Fi transfer server: an error (sent with
 * statusCode), a text message (sent with 200), a Uri to serve instead of the request's, or
 * finished when the request was answered already.
 */
public final class ServiceResponse {
    public String error;
    public int statusCode;
    public String message;
    public Uri redirectUri;
    public boolean finished;
}
