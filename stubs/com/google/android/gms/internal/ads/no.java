// Stand-in for media3's ParserException as the ads SDK shades it (the app calls it no): b is a
// malformed container.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class no extends IOException {
    public no(String message) {
        super(message);
    }

    public static no b(String message) {
        return new no(message);
    }
}
