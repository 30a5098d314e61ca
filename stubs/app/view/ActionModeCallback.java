// Stand-in for androidx.appcompat.view.ActionMode.Callback (the app calls it
// app.view.ActionModeCallback); the mode is a viewsupport.ChangeCallback.
package app.view;

import android.view.MenuItem;

import menuimpl.MenuModel;
import viewsupport.ChangeCallback;

public interface ActionModeCallback {
    boolean onCreateActionMode(ChangeCallback mode, MenuModel menu);

    boolean onPrepareActionMode(ChangeCallback mode, MenuModel menu);

    boolean onActionItemClicked(ChangeCallback mode, MenuItem item);

    void onDestroyActionMode(ChangeCallback mode);
}
