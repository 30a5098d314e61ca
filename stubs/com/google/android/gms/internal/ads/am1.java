// Stand-in for an ads-SDK internal constant holder (V)
package com.google.android.gms.internal.ads;

public final class am1 {
    public static int V;
}
