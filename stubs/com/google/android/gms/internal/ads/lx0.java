// Stand-in for the ads SDK's diagnostics logger (the app calls it lx0): b = event with text,
// c = event with a latency and exception; both go to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class lx0 {
    public void b(int code, String text) {
        Log.d("Ads", code + ": " + text);
    }

    public void c(int code, long latency, Exception e) {
        Log.d("Ads", code + " (" + latency + " ms)", e);
    }
}
