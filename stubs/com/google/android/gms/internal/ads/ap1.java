// Stand-in for an ads-SDK internal constant holder (g = a shared default instance)
package com.google.android.gms.internal.ads;

public final class ap1 {
    public static final ap1 g = new ap1();
}
