/*
 * Holds one shared u80 instance, built with argument 7 at class load.
 */
package app.util2;

import com.google.android.gms.internal.ads.u80;

public abstract class ExecutorHolderTwo {
    public static final u80 executor = new u80(7);
}
