// Stand-in for androidx.work.impl.foreground.ForegroundProcessor (the app calls it
// app.foreground.ForegroundTracker).
package app.foreground;

import app.work.ForegroundData;

public interface ForegroundTracker {
    void track(String workSpecId, ForegroundData foregroundData);
}
