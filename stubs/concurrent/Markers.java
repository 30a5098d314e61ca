// Stand-in for kotlinx.coroutines.internal.DispatchedContinuationKt's REUSABLE_CLAIMED symbol (the
// app calls it concurrent.Markers).
package concurrent;

import app.touch.TouchDetector;

public final class Markers {
    public static final TouchDetector CLAIMED = new TouchDetector(27, "REUSABLE_CLAIMED");
}
