/*
 * Holds one shared u80 instance, built with argument 27 at class load.
 */
package app.util2;

import com.google.android.gms.internal.ads.u80;

public abstract class TimeoutHolder {
    public static final u80 timeout = new u80(27);
}
