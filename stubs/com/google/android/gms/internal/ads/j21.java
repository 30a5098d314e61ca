// Stand-in for the ads SDK's delegating wrapper (holds the wrapped delegate)
package com.google.android.gms.internal.ads;

public class j21 {
    public final o21 delegate;

    public j21(o21 delegate) {
        this.delegate = delegate;
    }
}
