package r6;

import android.content.DialogInterface;

/**
 * A dialog button that closes its dialog (R8 put this own class into this package): kind 3 the
 * OK of ErrorDialogTask, kind 7 the Cancel of ConvertSpeedDialog.
 */
public final class b_2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object owner;

    public b_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
