// Stand-in for com.android.billingclient.api.PendingPurchasesParams (and its Builder: the no-argument
// instance is the builder, whose settings build the params)
package v4;

public final class PendingPurchasesParams {
    public boolean enabled;
    public final Object settings;

    /** The builder: its settings are itself, read when the params are built. */
    public PendingPurchasesParams() {
        this.settings = this;
    }

    public PendingPurchasesParams(Object settings) {
        this.settings = settings;
        this.enabled = settings instanceof PendingPurchasesParams && ((PendingPurchasesParams) settings).enabled;
    }
}
