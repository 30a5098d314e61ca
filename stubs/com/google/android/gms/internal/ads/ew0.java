// Stand-in for the ads SDK's OMID debug flag (the app calls it ew0): a is off.
package com.google.android.gms.internal.ads;

public final class ew0 {
    public static final Boolean a = Boolean.FALSE;
}
