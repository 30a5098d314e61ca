package com.google.android.gms.internal.ads;

/** A number with an optional object: a field tag for the encoders, a row's popup for the download list. */
public final class jr0 {
    public int E;
    public Object F;
    public final int kind;

    public jr0(int e, int kind) {
        this.E = e;
        this.kind = kind;
    }

    public jr0(int e, int kind, Object f) {
        this(e, kind);
        this.F = f;
    }
}
