/*
 * Reacts to player callbacks for the video edit screen through the v0_2 interface, where most
 * methods are left empty. Q keeps the play/pause icon, keep-screen-on and the progress display in
 * step with the playing flag, and w reports errors in a message dialog. x acts on states 3 and 4:
 * it either settles the stored position and the pending or stopped-position handling, or calls
 * X(false) and n(5, ...) with the trim start and deactivates the fragment. State is shared through
 * the PlayerProgressController host, its PlaybackStateTracker and the fragment.
 */
package app.convert;

import android.view.View;
import android.widget.ImageView;

import brivelin.app.main.R;

import java.util.List;

import k1.h1_2;
import k1.j1_2;
import k1.m1_2;
import k1.r0_2;
import k1.t0_2;
import k1.u0_2;
import k1.v0_2;
import k1.w0_2;

import app.util2.FileUtils;

public final class PlayerEventHandler implements v0_2 {
    public final VideoEditFragment fragment;
    public final PlayerProgressController host;

    public PlayerEventHandler(PlayerProgressController playerProgressController, VideoEditFragment videoEditFragment) {
        this.host = playerProgressController;
        this.fragment = videoEditFragment;
    }

    @Override // k1.v0_2
    public final void A(boolean flag) {
    }

    @Override // k1.v0_2
    public final void B(int i, int j) {
    }

    @Override // k1.v0_2
    public final void C(j1_2 value) {
    }

    @Override // k1.v0_2
    public final void D(u0_2 value) {
    }

    @Override // k1.v0_2
    public final void E(m1.c_2 value) {
    }

    @Override // k1.v0_2
    public final void F(k1.f_2 value) {
    }

    @Override // k1.v0_2
    public final void G(int i, w0_2 first, w0_2 second) {
    }

    @Override // k1.v0_2
    public final void H(k1.n0_2 value) {
    }

    @Override // k1.v0_2
    public final void I(m1_2 value) {
    }

    @Override // k1.v0_2
    public final void M(k1.i0_2 value, int i) {
    }

    @Override // k1.v0_2
    public final void O(k1.n_2 value) {
    }

    @Override // k1.v0_2
    public final void Q(boolean playing) {
        // updateProgress runs on every change. When playing, seeking is cleared, the screen is
        // kept on, the pause icon is shown and dragMiddle becomes visible.
        PlayerProgressController playerProgressController = this.host;
        PlayerProgressController.updateProgress(playerProgressController);
        ImageView imageView = playerProgressController.playPauseImage;
        VideoEditFragment videoEditFragment = this.fragment;
        if (playing) {
            playerProgressController.seeking = false;
            videoEditFragment.playerView.setKeepScreenOn(true);
            imageView.setImageResource(R.drawable.hvid_ic_action_pause);
            videoEditFragment.dragMiddle.setVisibility(View.VISIBLE);
            return;
        }
        // When not playing, only the keep-screen-on flag and the icon change; dragMiddle and
        // seeking are left as they are.
        videoEditFragment.playerView.setKeepScreenOn(false);
        imageView.setImageResource(R.drawable.hvid_ic_action_play);
    }

    @Override // k1.v0_2
    public final void a(int i) {
    }

    @Override // k1.v0_2
    public final void b(int i) {
    }

    @Override // k1.v0_2
    public final void c(r0_2 value) {
    }

    @Override // k1.v0_2
    public final void d() {
    }

    @Override // k1.v0_2
    public final void i(int i) {
    }

    @Override // k1.v0_2
    public final void k(boolean flag) {
    }

    @Override // k1.v0_2
    public final void l() {
    }

    @Override // k1.v0_2
    public final void o(boolean flag) {
    }

    @Override // k1.v0_2
    public final void p(r1.o_2 value) {
    }

    @Override // k1.v0_2
    public final void q(h1_2 value) {
    }

    @Override // k1.v0_2
    public final void r(List list) {
    }

    @Override // k1.v0_2
    public final void s(int i, boolean flag) {
    }

    @Override // k1.v0_2
    public final void u(int i, boolean flag) {
    }

    @Override // k1.v0_2
    public final void v() {
    }

    @Override // k1.v0_2
    public final void w(r1.o_2 error) {
        // Prints the stack trace and shows the error message in a dialog titled "Error" on the
        // fragment's context.
        error.printStackTrace();
        FileUtils.showMessageDialog(this.fragment.context, "Error", error.getMessage());
    }

    @Override // k1.v0_2
    public final void x(int i) {
        PlayerProgressController playerProgressController = this.host;
        // Only states 3 and 4 do anything; the two checks are separate, but a single value can
        // match only one of them.
        if (i == 3) {
            // An unset lastPosition (0 or less) is filled from MediaSourceInfo.durationMs, and if
            // that is also 0 or less, from player.I() clamped at 0.
            if (playerProgressController.lastPosition <= 0L) {
                r1.g0_2 player = playerProgressController.player;
                if ((playerProgressController.lastPosition = ((MediaSourceInfo) player.b().b.g).durationMs) <= 0L) {
                    playerProgressController.lastPosition = Math.max(0L, player.I());
                }
            }
            PlaybackStateTracker playbackStateTracker = playerProgressController.stateTracker;
            // hasStarted is reset on every state 3. A pending flag is consumed once and calls
            // resume().
            playbackStateTracker.hasStarted = false;
            if (playbackStateTracker.pendingFlag) {
                playbackStateTracker.pendingFlag = false;
                playbackStateTracker.resume();
            } else if (playbackStateTracker.isStopped && playbackStateTracker.isReady) {
                long positionMs = playbackStateTracker.positionMs;
                if (positionMs != playbackStateTracker.lastStopPosition) {
                    playbackStateTracker.lastStopPosition = positionMs;
                    ((k1.h_2) playbackStateTracker.player).n(5, positionMs);
                }
            }
        }
        // State 4 calls X(false) and passes the trim start (0 when there is no MediaSourceInfo) to
        // n(5, ...). It then sets seeking and deactivates the fragment.
        if (i == 4) {
            playerProgressController.player.X(false);
            k1.h_2 player = playerProgressController.player;
            MediaSourceInfo mediaSourceInfo = (MediaSourceInfo) player.b().b.g;
            player.n(5, mediaSourceInfo != null ? mediaSourceInfo.getTrimStart() : 0L);
            playerProgressController.seeking = true;
            this.fragment.setActive(false);
        }
    }

    @Override // k1.v0_2
    public final void y(t0_2 value) {
    }

    @Override // k1.v0_2
    public final void z(k1.l0_2 value) {
    }
}
