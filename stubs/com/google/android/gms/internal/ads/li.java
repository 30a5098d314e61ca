// Stand-in for an ads-SDK client flag holder (the app calls it li): a = verbose debug logging, off.
package com.google.android.gms.internal.ads;

public final class li {
    public static final wh a = new wh(Boolean.FALSE);
}
