/*
 * Runs one of three clean-up actions when a dialog is dismissed. The action is fixed by kind at
 * construction. target is cast to a View or a Callable to suit that kind, and owner is used only
 * in the keyboard case, as a Context. DownloadDialog uses kind 0 with its size row.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brivelin.app.main.ProgressButtonBinder;

import java.util.concurrent.Callable;

// kind selects what happens on dismiss: 0 resets the view's tag, 1 runs a callback, otherwise hides the keyboard.
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public DismissHandler(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface parent) {
        switch (this.kind) {
            case 0:
            {
                // A tag, when present, must be a ProgressButtonBinder. Its enabled flag is
                // cleared, and a view with no tag is left alone.
                View view = (View) (this.target);
                Object tag = view.getTag();
                if (tag != null) {
                    ((ProgressButtonBinder) tag).enabled = false;
                }
                break;
            }
            case 1:
            {
                Callable cb = (Callable) (this.target);
                // A null callback is skipped. A failing callback has its exception printed, so the
                // dismissal still completes.
                if (cb != null) {
                    try {
                        cb.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
            {
                // "input_method" is the input method service name. Flag 2 is HIDE_NOT_ALWAYS, so
                // the keyboard is hidden unless the user opened it explicitly.
                InputMethodManager imm = (InputMethodManager) (((Context) this.owner).getSystemService("input_method"));
                View view = (View) (this.target);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                break;
            }
        }
    }
}
