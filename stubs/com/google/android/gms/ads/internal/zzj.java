// Stand-in for the ads SDK's WebView client host (com.google.android.gms.ads.internal.zzj): K = its
// ad-load timing reporter (nothing is reported here)
package com.google.android.gms.ads.internal;

public class zzj {
    public final Timing K = new Timing();

    public static class Timing {
        public void d(int event, long elapsedMs) {
        }

        public void e(int event, long elapsedMs, Object first, Object second, String detail) {
        }
    }
}
