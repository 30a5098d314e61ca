// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation (fragment = the fragment it moves;
// the app also calls it fragment.PendingOperation): complete() runs its completion listeners once.
package app.callbacks;

public class EffectOperation {
    public f1.v_2 fragment;
    public final java.util.List<Runnable> completionListeners = new java.util.ArrayList<>();
    public boolean isComplete;

    public void complete() {
        if (isComplete) {
            return;
        }
        isComplete = true;
        for (Runnable listener : new java.util.ArrayList<>(completionListeners)) {
            listener.run();
        }
    }

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {fragment = " + fragment + "}";
    }
}
