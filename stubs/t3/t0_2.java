// Stand-in for androidx.recyclerview.widget.RecyclerView.OnFlingListener (the app calls it t3.t0_2):
// a(velocityX, velocityY) = onFling, true when it handled the fling.
package t3;

public abstract class t0_2 {
    public abstract boolean a(int velocityX, int velocityY);
}
