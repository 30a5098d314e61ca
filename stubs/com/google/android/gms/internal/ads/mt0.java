// Stand-in for the ads SDK's ad size spec (the app calls it mt0): a width, b height, c fluid.
package com.google.android.gms.internal.ads;

public final class mt0 {
    public int a;
    public int b;
    public boolean c;
}
