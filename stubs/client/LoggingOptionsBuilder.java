// Stand-in for com.google.android.gms.common.internal.TelemetryLoggingOptions.Builder
package client;

public final class LoggingOptionsBuilder {
    public String apiName;
}
