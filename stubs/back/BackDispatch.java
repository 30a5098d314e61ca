// Stand-in for androidx.appcompat's Api33Impl back-callback registration (the app calls it
// back.BackDispatch): registers at the overlay priority AppCompat uses.
package back;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackDispatch {
    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
