// Stand-in for androidx.work.impl.Processor's foreground part (the app calls it
// app.tracking.ForegroundTrackerImpl): remembers which work runs in the foreground.
package app.tracking;

import java.util.HashMap;
import java.util.Map;

import app.foreground.ForegroundTracker;
import app.work.ForegroundData;

public final class ForegroundTrackerImpl implements ForegroundTracker {

    public final Map<String, ForegroundData> foregroundWork = new HashMap<>();

    @Override
    public synchronized void track(String workSpecId, ForegroundData foregroundData) {
        foregroundWork.put(workSpecId, foregroundData);
    }
}
