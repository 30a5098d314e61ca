// Stand-in for Tink's Bytes as the ads SDK shades it (the app calls it ve1): a copy of the
// bytes; a(bytes) copies in, b() copies out.
package com.google.android.gms.internal.ads;

public final class ve1 {
    public final byte[] a;

    private ve1(byte[] bytes) {
        this.a = bytes;
    }

    public static ve1 a(byte[] bytes) {
        return new ve1(bytes.clone());
    }

    public byte[] b() {
        return a.clone();
    }
}
