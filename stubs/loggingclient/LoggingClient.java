// Stand-in for com.google.android.gms.common.internal.TelemetryLoggingClient (nothing is logged here)
package loggingclient;

import android.content.Context;

import client.LoggingOptions;

public class LoggingClient {
    public final Context context;
    public final LoggingOptions options;

    public LoggingClient(Context context, LoggingOptions options) {
        this.context = context;
        this.options = options;
    }
}
