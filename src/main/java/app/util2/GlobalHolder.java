/*
 * Holds one shared xu0, built with argument 1, as DEFAULT_HANDLER.
 */
package app.util2;

import com.google.android.gms.internal.ads.xu0;

public abstract class GlobalHolder {

    public static final xu0 DEFAULT_HANDLER = new xu0(1);
}
