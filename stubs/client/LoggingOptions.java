// Stand-in for com.google.android.gms.common.internal.TelemetryLoggingOptions
package client;

public final class LoggingOptions {
    public static final LoggingOptions DEFAULT = new LoggingOptions(null);

    public final String apiName;

    public LoggingOptions(String apiName) {
        this.apiName = apiName;
    }
}
