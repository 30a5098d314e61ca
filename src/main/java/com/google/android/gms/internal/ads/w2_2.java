package com.google.android.gms.internal.ads;

/**
 * A media file's probed size, duration and tags (R8 put this own class into this package):
 * a width, b height, c duration in ms, d duration text, e title, f artist, g album.
 */
public final class w2_2 {

    public final int kind;
    public int a;
    public int b;
    public long c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public w2_2(int kind) {
        this.kind = kind;
    }
}
