// Stand-in for media3's Log as the ads SDK shades it (the app calls it ji0): b = warning,
// e = debug.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ji0 {
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.d(tag, message);
    }
}
