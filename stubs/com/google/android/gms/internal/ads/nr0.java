// Stand-in for an ads-SDK FutureCallback built as (kind, listener) (the app calls it nr0); the
// outcome is kept.
package com.google.android.gms.internal.ads;

public final class nr0 implements d51 {
    public final int kind;
    public final Object listener;
    public Object result;
    public Throwable failure;

    public nr0(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void b(Object result) {
        this.result = result;
    }

    @Override
    public void F(Throwable t) {
        this.failure = t;
    }
}
