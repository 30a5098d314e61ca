// Stand-in for an ads-SDK internal class that R8 gave one int-selected body per case (the app
// calls it com.google.android.gms.internal.ads.gh0); only its construction is used here.
package com.google.android.gms.internal.ads;

public final class gh0 {
    public final int a;

    public gh0(int a) {
        this.a = a;
    }
}
