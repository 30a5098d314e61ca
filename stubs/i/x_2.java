// Stand-in for AppCompatDelegateImpl's runnable that shows the action-mode popup (the app calls it
// i.x_2): E is the delegate (app.ItemSource).
package i;

import android.view.Gravity;
import android.view.View;

import app.ItemSource;

public final class x_2 implements Runnable {
    public final ItemSource E;

    public x_2(ItemSource delegate) {
        this.E = delegate;
    }

    @Override
    public void run() {
        E.modePopup.showAtLocation(E.modeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        E.modeView.setAlpha(1.0f);
        E.modeView.setVisibility(View.VISIBLE);
    }
}
