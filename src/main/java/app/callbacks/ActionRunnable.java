/*
 * Runnable that defers one of two actions chosen by mode. Mode 0 passes the argument, cast to a
 * list, to DownloadOption.applyVisibility with the value 4. Any other mode calls executePending on
 * the argument as a GlideRequestManager.
 */
package app.callbacks;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object arg;

    public ActionRunnable(Object obj, int i2, Object obj2) {
        this.mode = i2;
        this.first = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        int iMode = this.mode;
        Object objectArg = this.arg;
        switch (iMode) {
            case 0:
                DownloadOption.applyVisibility((ArrayList) objectArg, 4);
                break;
            default:
                ((GlideRequestManager) objectArg).executePending();
                break;
        }
    }
}
