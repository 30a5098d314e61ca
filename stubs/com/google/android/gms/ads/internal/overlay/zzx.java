// Stand-in for the ads SDK's overlay event bridge (com.google.android.gms.ads.internal.overlay.zzx):
// a = the pending payload; a(event) and b(event, params) report an overlay event (there is no
// overlay here); b and e are the overlay's other pending state, cleared on close
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

public class zzx {
    public String a;
    public String b;
    public boolean e;

    public void a(String eventName) {
    }

    public void b(String eventName, Map params) {
    }
}
