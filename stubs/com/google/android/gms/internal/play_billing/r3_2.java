// Stand-in for protobuf's MapFieldLite (shaded in the Play Billing library): D = mutable, b() = ensure mutable
package com.google.android.gms.internal.play_billing;

import java.util.LinkedHashMap;
import java.util.Map;

public class r3_2 extends LinkedHashMap {
    public boolean D = true;

    public r3_2() {
    }

    public r3_2(Map map) {
        super(map);
    }

    public void b() {
        if (!D) {
            throw new UnsupportedOperationException();
        }
    }
}
