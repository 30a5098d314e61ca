// Stand-in for a library callback the app's ValueWrapper implements (the app calls it
// cancel.CancelListener); clear() ends the fragment operation ValueWrapper holds.
package cancel;

public interface CancelListener {
    void clear();
}
