// Stand-in for com.google.android.gms.common.ConnectionResult
package common;

/**
 * Holds no resolution PendingIntent, unlike ConnectionResult.
 */
public final class ConnectionStatus {
    public static final ConnectionStatus RESULT_SUCCESS = new ConnectionStatus(0, null);

    public final int statusCode;
    public final String message;

    public ConnectionStatus(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
