// Stand-in for the ads SDK's client-side flag holder (zzbeh): k() reads the flag's default
package com.google.android.gms.internal.ads;

public final class wh {
    public static final wh c = new wh(Boolean.FALSE);
    public static final wh e = new wh(Boolean.FALSE);

    private final Object value;

    public wh(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
