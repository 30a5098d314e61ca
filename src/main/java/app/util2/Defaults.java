/*
 * Exposes one shared static gh0 instance, constructed once with the argument 4.
 */
package app.util2;

import com.google.android.gms.internal.ads.gh0;

public abstract class Defaults
{
    public static final gh0 config = new gh0(4);
}
