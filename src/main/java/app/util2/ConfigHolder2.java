/*
 * Holds one shared gh0 instance, built with the argument 5.
 */
package app.util2;

import com.google.android.gms.internal.ads.gh0;

public abstract class ConfigHolder2 {
    public static final gh0 defaultConfig = new gh0(5);
}
