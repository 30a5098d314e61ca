// Stand-in for the ML Kit telemetry logging service proxy (com.google.android.gms.common.internal.service.zai)
package logging;

import android.os.IBinder;

import binder.BinderProxy;

public class LoggingService extends BinderProxy {
    public LoggingService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
