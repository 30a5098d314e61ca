// Stand-in for the Play Billing params builders the app fills by field (QueryPurchasesParams.Builder:
// D = product type; AcknowledgePurchaseParams.Builder: D = purchase token), merged by R8 with a
// FutureCallback (d51) that logs its message when the future fails
package com.google.android.gms.internal.ads;

public final class gw implements d51 {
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

    @Override
    public void b(Object result) {
    }

    @Override
    public void F(Throwable t) {
        android.util.Log.w("Ads", String.valueOf(value), t);
    }
}
