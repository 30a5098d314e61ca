// Stand-in for androidx.lifecycle.DefaultLifecycleObserver (the app calls it
// androidx.lifecycle.f_2; d = onCreate, a = onResume, b = onPause).
package androidx.lifecycle;

public interface f_2 {

    /** onCreate */
    default void d(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    /** onResume */
    default void a(LifecycleOwner owner) {
    }

    /** onPause */
    default void b(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
