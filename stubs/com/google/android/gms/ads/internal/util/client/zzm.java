// Stand-in for com.google.android.gms.ads.internal.util.client.zzm (the ads SDK's logger)
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    private static final String TAG = "Ads";

    public static void zze(String msg) {
        Log.d(TAG, msg);
    }

    public static void zzg(String msg) {
        Log.e(TAG, msg);
    }

    public static void zzh(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void zzj(String msg) {
        Log.w(TAG, msg);
    }

    public static void zzk(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void zzl(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
