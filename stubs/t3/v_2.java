// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback (the app calls it t3.v_2).
// The app's subclass declares no drag or swipe handling of its own.
package t3;

public class v_2 {
    public v_2() {
    }
}
