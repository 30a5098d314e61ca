// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback (the app calls it t3.v_2).
// The app's subclass (the download list's) swipes rows left or right to remove them; once a swipe
// has slid its row off, ItemTouchHelper hands it to dispatchSwipe, which the subclass implements
// (the library's postDispatchSwipe task, whose body R8 merged into the app).
package t3;

public class v_2 {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    /** mDefaultSwipeDirs */
    public final int swipeDirs;

    public v_2() {
        this(LEFT | RIGHT);
    }

    public v_2(int swipeDirs) {
        this.swipeDirs = swipeDirs;
    }

    /** A swiped row is off the list: queue onSwiped for when no animation is left. */
    public void dispatchSwipe(ItemTouchHelper helper, RecoverAnimation animation, int direction) {
    }
}
