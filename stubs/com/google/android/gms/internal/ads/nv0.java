// Stand-in for the ads SDK's event reporter (zzfna): a = add an event, h = flush (nothing is sent)
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class nv0 {
    public final List<jv0> events = new ArrayList<>();

    public void a(jv0 event) {
        events.add(event);
    }

    public void h() {
        events.clear();
    }
}
