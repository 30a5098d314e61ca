// Stand-in for the ads SDK's overlay event bridge (com.google.android.gms.ads.internal.overlay.zzx):
// a = the pending payload; a(event) reports an overlay event (there is no overlay here)
package com.google.android.gms.ads.internal.overlay;

public class zzx {
    public String a;

    public void a(String eventName) {
    }
}
