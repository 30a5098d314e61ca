// Stand-in for com.google.android.gms.ads.nonagon.signalgeneration.zzq: zzf gives a signal's
// 1-based type.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.ut0;

public final class zzq {
    public static int zzf(ut0 signal) {
        return signal.a;
    }
}
