// Stand-in for the ads SDK's default clock holder (the app calls it mb0): a is the instance.
package com.google.android.gms.internal.ads;

public final class mb0 {
    public static final nn0 a = new nn0();
}
