// Stand-in for an ads-SDK client flag holder (the app calls it mi): g = exception sample rate, 0.
package com.google.android.gms.internal.ads;

public final class mi {
    public static final wh g = new wh(Double.valueOf(0.0));
}
