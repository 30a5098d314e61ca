// Stand-in for androidx.savedstate.SavedStateRegistry.SavedStateProvider (the app calls it
// app.savedstate.StateProvider).
package app.savedstate;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
