/*
 * Wraps a permission request so it can run as a Callable: call() always invokes
 * runPermissionRequest and returns null. Mode 0 passes request code 12334 to f0.f_2.e, and every
 * other mode passes 12333. These are the same numbers that PermissionRequestListener accepts as
 * its kind.
 */
package brivelin.app.main;

import android.app.Activity;

import java.util.concurrent.Callable;

public final class PermissionCallable implements Callable {
    public final int mode;
    public final Activity activity;
    public final String[] permissions;

    public PermissionCallable(Activity activity, String[] permissions, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.permissions = permissions;
    }

    public final void runPermissionRequest() {
        int mode = this.mode;
        String[] permissions = this.permissions;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                f0.f_2.e(activity, permissions, 12334);
                break;
            default:
                f0.f_2.e(activity, permissions, 12333);
                break;
        }
    }

    @Override
    public final Object call() {
        // Both switch cases do the same thing, so mode affects only the request code.
        int mode = this.mode;
        switch (mode) {
            case 0:
                this.runPermissionRequest();
                break;
            default:
                this.runPermissionRequest();
                break;
        }

        return null;
    }
}
