// Stand-in for the ads SDK's trace tag built as (name, kind) (the app calls it ek1).
package com.google.android.gms.internal.ads;

public final class ek1 {
    public final String name;
    public final int kind;

    public ek1(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
