/*
 * Releases a dialog's video player when the dialog is dismissed. The PlayerView is detached from
 * the player, and then c0() and T() are called on the player.
 */
package brivelin.app.main;

import android.content.DialogInterface;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerView playerView;
    public final ExoPlayer player;

    /**
     * The r1.g0_2 argument is stored in the ExoPlayer field and cast back in onDismiss.
     */
    public PlayerDismissListener(PlayerView playerView, r1.g0_2 player) {
        this.playerView = playerView;
        this.player = player;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PlayerView dialogPlayerView = this.playerView;
        dialogPlayerView.h();
        dialogPlayerView.setPlayer(null);

        r1.g0_2 controller = (r1.g0_2) this.player;
        controller.c0();
        controller.T();
    }
}
