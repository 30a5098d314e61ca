/*
 * Sets the positive button's click handler once a Dialog2 is shown, and the constructor used
 * decides which handler it gets. In mode 0 the handler is MultiActionClickListener action 3, which
 * receives this listener and the shown DialogInterface. In mode 1 it is ClickListener code 16,
 * which receives this listener.
 */
package brivelin.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ClickListener;
import app.Dialog2;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {

    public final Dialog2 dialog;
    public final View view;
    public final ProgressBar bar;
    public final Context context;
    public final int mode;

    /**
     * Mode 1 keeps a progress bar, a text view and the activity; WebViewTask builds this mode for
     * its restart dialog.
     */
    public DialogShowListener2(Dialog2 dialog, ProgressBar progressBar, TextView textView, WvqwertActivityQw wvqwertActivityQw) {
        this.mode = 1;
        this.dialog = dialog;
        this.bar = progressBar;
        this.view = textView;
        this.context = wvqwertActivityQw;
    }

    /**
     * Mode 0 stores the first seek bar in bar and the second seek bar in view.
     */
    public DialogShowListener2(Dialog2 dialog, SeekBar seekBar, Context context, SeekBar seekBar2) {
        this.mode = 0;
        this.dialog = dialog;
        this.bar = seekBar;
        this.context = context;
        this.view = seekBar2;
    }

    @Override
    public void onShow(DialogInterface di) {
        switch (mode) {
            case 0:
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(this, 3, di));
                break;
            default:
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickListener(16, this));
                break;
        }
    }
}
