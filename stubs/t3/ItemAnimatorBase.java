// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemAnimator (the app calls it
// t3.ItemAnimatorBase): the durations the app sets; no change animation runs here.
package t3;

public class ItemAnimatorBase {
    /** addDuration */
    public long c = 120;
    /** removeDuration */
    public long d = 120;
    /** moveDuration */
    public long e = 250;
    /** changeDuration */
    public long f = 250;

    /** The stand-in RecyclerView applies changes at once, so nothing is ever running. */
    public boolean isRunning() {
        return false;
    }
}
