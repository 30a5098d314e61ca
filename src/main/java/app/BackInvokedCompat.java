/*
 * Thin helpers over the platform back-invoked dispatcher: they fetch an activity's dispatcher,
 * register a BackCallback built around an ItemSource, and unregister it again.
 */
package app;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

import back.BackDispatch;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * The dispatcher arrives as Object and is cast. The callback is returned so the caller can
     * later hand that same instance to unregisterCallback. A null owner fails in requireNonNull
     * before anything is registered.
     */
    public static OnBackInvokedCallback registerCallback(Object object, final ItemSource owner) {
        ItemSource itemSource = owner;
        Objects.requireNonNull(itemSource);
        BackCallback callback = new BackCallback(itemSource);
        OnBackInvokedDispatcher onBackInvokedDispatcher = (OnBackInvokedDispatcher) object;
        BackDispatch.register(onBackInvokedDispatcher, callback);
        return callback;
    }

    public static void unregisterCallback(Object object, Object object2) {
        OnBackInvokedCallback onBackInvokedCallback = (OnBackInvokedCallback) object2;
        ((OnBackInvokedDispatcher) object).unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }
}
