// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager (handler + connections by key)
package apis;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {
    /**
     * This handler runs on the main looper, unlike gms's own HandlerThread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
}
