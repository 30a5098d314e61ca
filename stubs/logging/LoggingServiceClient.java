// Stand-in for the telemetry logging GmsClient (com.google.android.gms.common.internal.service.zap)
package logging;

import client.BaseServiceClient;

public class LoggingServiceClient extends BaseServiceClient {
}
