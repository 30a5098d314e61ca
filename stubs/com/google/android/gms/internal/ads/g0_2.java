// Stand-in for media3's ExtractorInput as the ads SDK shades it (the app calls it g0_2):
// l = peekFully, k = skipFully.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface g0_2 {
    boolean l(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void k(int length) throws IOException;
}
