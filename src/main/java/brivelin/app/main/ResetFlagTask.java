/*
 * Clears one of AdManager2's loading flags when its Timer fires, on that Timer's thread. Kind 0
 * clears interstitialLoading and any other kind clears rewardedLoading, so the flag no longer
 * blocks the next load call.
 */
package brivelin.app.main;

import java.util.TimerTask;

public final class ResetFlagTask extends TimerTask {
    public final AdManager2 owner;
    public final int kind;

    public ResetFlagTask(AdManager2 owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AdManager2 manager = this.owner;
        switch (kind) {
            case 0:
                manager.interstitialLoading = false;
                break;
            default:
                manager.rewardedLoading = false;
                break;
        }
    }
}
