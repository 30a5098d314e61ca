// Stand-in for media3's Format as the ads SDK shades it (the app calls it w1_2): m is the sample
// MIME type.
package com.google.android.gms.internal.ads;

public class w1_2 {
    public String m;
    public String codecs;
}
