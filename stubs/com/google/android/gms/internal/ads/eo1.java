// Stand-in for an ads-SDK internal constant holder (c = a shared default instance)
package com.google.android.gms.internal.ads;

public final class eo1 {
    public static final eo1 c = new eo1();
}
