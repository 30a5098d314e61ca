// Stand-in for media3's MediaCodecUtil ScoreProvider as the ads SDK shades it (the app calls it
// vq1).
package com.google.android.gms.internal.ads;

public interface vq1 {
    int zza_2(Object value);
}
