// Stand-in for a zoom layout's engine (the app calls it app.zoom.ZoomEngine): the layout listener
// it keeps on its container's view tree while attached.
package app.zoom;

import android.view.ViewTreeObserver;

public class ZoomEngine {
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ZoomEngine(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
