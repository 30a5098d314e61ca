// Stand-in for the Play Billing params builders the app fills by field (QueryPurchasesParams.Builder:
// D = product type; AcknowledgePurchaseParams.Builder: D = purchase token)
package com.google.android.gms.internal.ads;

public final class gw {
    public String D;
    public final Object value;
    public final int kind;

    public gw() {
        this.value = null;
        this.kind = 0;
    }

    public gw(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
