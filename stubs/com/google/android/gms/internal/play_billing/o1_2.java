// Stand-in for the Play Billing library's internal logger (f = warning)
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o1_2 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
