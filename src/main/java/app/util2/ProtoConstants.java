/*
 * Holds one shared u80, created with argument 29, as CONFIG.
 */
package app.util2;

import com.google.android.gms.internal.ads.u80;

public abstract class ProtoConstants {
    public static final u80 CONFIG = new u80(29);
}
