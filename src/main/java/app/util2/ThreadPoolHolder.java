/*
 * Holds one shared u80 instance, built with argument 6 at class load.
 */
package app.util2;

import com.google.android.gms.internal.ads.u80;

public abstract class ThreadPoolHolder {
    public static final u80 pool = new u80(6);
}
