// Stand-in for a Play Billing client setting (an on/off option the app switches on)
package v4;

public final class ClientConfig {
    public boolean enabled;
}
