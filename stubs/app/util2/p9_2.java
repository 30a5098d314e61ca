// Stand-in for androidx.core.view.ViewPropertyAnimatorListenerAdapter (the app calls it
// app.util2.p9_2; c = onAnimationStart, b = onAnimationEnd)
package app.util2;

public class p9_2 {
    public void b() {
    }

    public void c() {
    }
}
