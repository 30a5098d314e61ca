// Stand-in for the ads SDK's CSI ticker (the app calls it dh): c records an event at a time with
// its labels.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class dh {
    public final List<Object[]> ticks = new ArrayList<>();

    public void c(bh event, long timeMs, String... labels) {
        ticks.add(new Object[]{event, timeMs, labels});
    }
}
