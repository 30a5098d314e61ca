// Stand-in for androidx.media3.common.util.Clock (DEFAULT = the system clock)
package playback;

import android.os.SystemClock;

/**
 * Each method reads the platform clock directly.
 */
public class SystemClockSource {
    public static final SystemClockSource DEFAULT = new SystemClockSource();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
