/*
 * Exposes one shared xu0 instance, created with the argument 26 when the class loads.
 */
package app.util2;

import com.google.android.gms.internal.ads.xu0;

public abstract class ConstantsHolder {

    public static final xu0 constant = new xu0(26);
}
