/*
 * Waits until a Dialog2 is shown and then attaches a click listener to the button that k(-1)
 * returns. The constructor captures the title, start, end and length inputs, the fragment, the
 * media item, the output name and the duration. onShow itself reads only the dialog and passes
 * this listener and the shown dialog interface to c_2 with tag 9.
 */
package app.convert;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.Dialog2;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog2 dialog;
    public final EditText titleInput;
    public final EditText startTimeInput;
    public final EditText endTimeInput;
    public final EditText lengthInput;
    public final Context context;
    public final VideoEditFragment fragment;
    public final boolean enableFlag;
    public final MediaSourceInfo item;
    public final String outputName;
    public final long durationMs;

    public DialogShowListener(Dialog2 dialog, EditText editText, EditText editText2, EditText editText3, EditText editText4,
                              Context context, VideoEditFragment videoEditFragment, boolean enable, MediaSourceInfo mediaSourceInfo,
                              String outputName, long durationMs) {
        this.dialog = dialog;
        this.titleInput = editText;
        this.startTimeInput = editText2;
        this.endTimeInput = editText3;
        this.lengthInput = editText4;
        this.context = context;
        this.fragment = videoEditFragment;
        this.enableFlag = enable;
        this.item = mediaSourceInfo;
        this.outputName = outputName;
        this.durationMs = durationMs;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Setting the listener here replaces whatever click handler that button held when the
        // dialog appeared.
        this.dialog.k(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, 9, dialogInterface));
    }
}
