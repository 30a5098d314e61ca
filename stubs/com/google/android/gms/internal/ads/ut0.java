// Stand-in for the ads SDK's signal type (the app calls it ut0): a is its 1-based kind.
package com.google.android.gms.internal.ads;

public final class ut0 {
    public int a = 1;
}
