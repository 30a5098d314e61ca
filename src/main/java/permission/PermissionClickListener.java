package permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import java.util.concurrent.Callable;

/**
 * The "Grant Permission" button of the permission dialogs: kind 1 runs the given request
 * (a Callable), kind 2 asks the activity for the location permission (request 82).
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            try {
                ((Callable) target).call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            f0.f_2.e((Activity) target, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 82);
        }
    }
}
