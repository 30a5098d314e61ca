// Stand-in for androidx.appcompat.view.ActionMode (the app calls it viewsupport.ChangeCallback;
// also m.c_2, app.selection.ChangeListener, app.view.ActionModeHandle), over the framework
// ActionMode that BaseToolbarActivity.startSupportActionMode starts. onChanged() and a() = finish.
package viewsupport;

import android.content.Context;
import android.view.ActionMode;

public class ChangeCallback {
    private final Context context;
    private ActionMode mode;

    public ChangeCallback(Context context) {
        this.context = context;
    }

    /** Set when the framework mode is created. */
    public void setMode(ActionMode mode) {
        this.mode = mode;
    }

    /** finish */
    public void onChanged() {
        if (mode != null) {
            mode.finish();
        }
    }

    /** finish */
    public void a() {
        onChanged();
    }

    public void setTitle(CharSequence title) {
        if (mode != null) {
            mode.setTitle(title);
        }
    }

    public SupportInflater getMenuInflater() {
        return new SupportInflater(context);
    }
}
