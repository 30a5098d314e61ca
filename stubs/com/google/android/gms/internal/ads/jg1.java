// Stand-in for protobuf's InvalidProtocolBufferException as the ads SDK shades it (the app
// calls it jg1): b() is the invalid UTF-8 case.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class jg1 extends IOException {
    public jg1(String message) {
        super(message);
    }

    public static jg1 b() {
        return new jg1("Protocol message had invalid UTF-8.");
    }
}
