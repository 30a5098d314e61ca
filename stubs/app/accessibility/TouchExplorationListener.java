// Stand-in for androidx.core's AccessibilityManagerCompat.TouchExplorationStateChangeListener (the
// app calls it app.accessibility.TouchExplorationListener).
package app.accessibility;

public interface TouchExplorationListener {
    void onTouchExplorationStateChanged(boolean enabled);
}
