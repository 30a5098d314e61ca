/*
 * Holds one shared gh0 instance, created with argument 1.
 */
package app.util2;

import com.google.android.gms.internal.ads.gh0;

public abstract class DefaultFactories {
    public static final gh0 instance = new gh0(1);
}
