/*
 * Holds one u80 built with 25, created once at class initialization and shared.
 */
package app.util2;

import com.google.android.gms.internal.ads.u80;

public abstract class Holder25 {
    public static final u80 constant = new u80(25);
}
