// Stand-in for an ads-SDK internal class that R8 gave one int-selected body per case (the app
// calls it com.google.android.gms.internal.ads.u80); only its construction is used here.
package com.google.android.gms.internal.ads;

public final class u80 {
    public final int a;

    public u80(int a) {
        this.a = a;
    }
}
