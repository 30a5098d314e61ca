// Stand-in for the ads SDK's CSI event (the app calls it bh): a named tick.
package com.google.android.gms.internal.ads;

public class bh {
    public final String name;

    public bh(String name) {
        this.name = name;
    }
}
