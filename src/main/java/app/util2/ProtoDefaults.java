/*
 * Holds one shared gh0 built with 12, created once at class load.
 */
package app.util2;

import com.google.android.gms.internal.ads.gh0;

public abstract class ProtoDefaults {
    public static final gh0 DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = new gh0(12);
    }
}
