// Stand-in for an ads-SDK immutable collection (the app calls it z21): its values in order.
package com.google.android.gms.internal.ads;

import java.util.List;

public class z21 {
    public final List<Object> values;

    public z21(List<Object> values) {
        this.values = values;
    }
}
