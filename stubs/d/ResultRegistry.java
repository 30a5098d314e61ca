// Stand-in for androidx.activity.result.ActivityResultRegistry (the app calls it d.ResultRegistry):
// hands an activity result to the callback registered for its request code, or parks it.
package d;

import android.content.Intent;

import f.ResultCallback;
import f.ResultEntry;
import f.ResultState;

public class ResultRegistry extends ResultState {
    public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        String key = (String) requestKeys.get(requestCode);
        if (key == null) return false;
        Object result = new f.a_2(resultCode, data);
        ResultEntry entry = (ResultEntry) entries.get(key);
        ResultCallback callback = entry != null ? entry.callback : null;
        if (callback != null && pendingCallbacks.remove(key)) {
            callback.dispatch(result);
            return true;
        }
        pendingKeys.remove(key);
        pendingResults.put(key, result);
        return true;
    }
}
