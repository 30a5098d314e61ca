// Stand-in for androidx.media3.ui.PlayerControlView (the app calls it k3.x_2): the controller
// overlay of a PlayerView; the stand-in has no buttons of its own, only its visibility.
package k3;

import android.content.Context;
import android.widget.FrameLayout;

public class x_2 extends FrameLayout {
    public VideoCallback visibilityListener;

    public x_2(Context context) {
        super(context);
    }

    /** show() */
    public void show() {
        setShown(VISIBLE);
    }

    /** hide() */
    public void g() {
        setShown(GONE);
    }

    private void setShown(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(visibility);
            }
        }
    }
}
