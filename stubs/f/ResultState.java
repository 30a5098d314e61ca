// Stand-in for the maps of androidx.activity.result.ActivityResultRegistry (the app calls the
// registry's state f.ResultState): request code -> key, key -> callback, keys with a live
// callback waiting, keys of launched requests, and results parked until a callback registers.
package f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ResultState {
    /** mRcToKey */
    public final HashMap requestKeys = new HashMap();
    /** mKeyToCallback */
    public final HashMap entries = new HashMap();
    /** mLaunchedKeys */
    public final ArrayList pendingCallbacks = new ArrayList();
    public final HashSet pendingKeys = new HashSet();
    /** mPendingResults */
    public final HashMap pendingResults = new HashMap();
}
