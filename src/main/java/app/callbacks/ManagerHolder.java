/*
 * Holds one FragmentStack reference, set once when constructed.
 */
package app.callbacks;

public final class ManagerHolder {
    public final FragmentStack fragmentManager;

    public ManagerHolder(FragmentStack fragmentStack) {
        this.fragmentManager = fragmentStack;
    }
}
