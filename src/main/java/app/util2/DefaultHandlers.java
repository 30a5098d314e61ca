/*
 * Holds one shared xu0 instance, created with argument 6.
 */
package app.util2;

import com.google.android.gms.internal.ads.xu0;

public abstract class DefaultHandlers {
    public static final xu0 instance = new xu0(6);
}
