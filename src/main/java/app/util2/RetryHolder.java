/*
 * Holds one shared u80 instance, built with argument 8 at class load.
 */
package app.util2;

import com.google.android.gms.internal.ads.u80;

public abstract class RetryHolder {
    public static final u80 policy = new u80(8);
}
