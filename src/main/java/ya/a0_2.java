package ya;

import android.content.DialogInterface;

import java.util.concurrent.Callable;

/**
 * A dialog's dismiss listener (R8 put this own class into this package): kind 1 runs the
 * Callable it was given (ConvertSpeedDialog: the editor header hides again).
 */
public final class a0_2 implements DialogInterface.OnDismissListener {

    public final Object owner;
    public final int kind;
    public final Object task;

    public a0_2(Object owner, int kind, Object task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1 && task != null) {
            try {
                ((Callable) task).call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
