// Stand-in for Glide's manager.LifecycleListener (the app calls it app.insets.LifecycleListener).
package app.insets;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
