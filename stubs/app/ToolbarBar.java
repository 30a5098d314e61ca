// Stand-in for androidx.appcompat.app.ToolbarActionBar (the app calls it app.ToolbarBar): the
// action bar over a Toolbar, which hands menu clicks to the window callback.
package app;

import android.view.Window;

public class ToolbarBar {
    public final Window.Callback windowCallback;

    public ToolbarBar(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
