// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation (fragment = the fragment it moves)
package app.callbacks;

public class EffectOperation {
    public f1.v_2 fragment;

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {fragment = " + fragment + "}";
    }
}
