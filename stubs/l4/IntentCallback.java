// Stand-in for a library activity-result listener (the app calls it l4.IntentCallback):
// onResult(resultCode, data).
package l4;

import android.content.Intent;

public interface IntentCallback {
    void onResult(int resultCode, Intent data);
}
