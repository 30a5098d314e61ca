// Stand-in for media3's MediaCodecUtil as the ads SDK shades it (the app calls it wq1): a is its
// profile pattern, b the alternative MIME type of a format (Dolby Vision as HEVC/AVC), or null.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class wq1 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    public static String b(w1_2 format) {
        if ("video/dolby-vision".equals(format.m) && format.codecs != null) {
            if (format.codecs.startsWith("dvhe") || format.codecs.startsWith("dvh1")) {
                return "video/hevc";
            }
            if (format.codecs.startsWith("dvav") || format.codecs.startsWith("dva1")) {
                return "video/avc";
            }
        }
        return null;
    }
}
