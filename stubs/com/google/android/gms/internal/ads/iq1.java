// Stand-in for media3's MediaCodecInfo as the ads SDK shades it (the app calls it iq1): b is the
// MIME type; h(format, checkPerformance) says whether it can decode the format.
package com.google.android.gms.internal.ads;

public class iq1 {
    public String b;

    public boolean h(w1_2 format, boolean checkPerformance) {
        return b != null && (b.equals(format.m) || b.equals(wq1.b(format)));
    }
}
