package androidx.appcompat.widget;

import app.purchase.PurchaseFlow;
import common.ConnectionStatus;

/**
 * Runnable posted with (E, kind, F). Kind 19: hands a connection result (F) to
 * PurchaseFlow.notifyResult (E) on the API manager's handler.
 */
public final class k_2 implements Runnable {
    public final Object E;
    public final int kind;
    public final Object F;

    public k_2(Object E, int kind, Object F) {
        this.E = E;
        this.kind = kind;
        this.F = F;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                ((PurchaseFlow) E).notifyResult((ConnectionStatus) F);
                break;
            default:
                break;
        }
    }
}
