// Stand-in for com.google.android.gms.ads.internal.client.zzba (flag reader: zzc().a(flag) = the flag's value)
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.pg;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(pg flag) {
        return flag.defaultValue;
    }
}
